/*
 * Click handler for the grade screen's dialog. It closes the dialog for any clicked view, then
 * shows a short toast for each of the two known option ids and does nothing more for other ids.
 */
package app.live.gift;

import android.view.View;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeGradeActivity;

public class GradeDialogClickListener implements View.OnClickListener {

    WoDeGradeActivity activity;

    public GradeDialogClickListener(WoDeGradeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        WoDeGradeActivity.getDialog(activity).dismiss();
        // Because the dismiss comes before the switch, an unknown id still closes the dialog.
        switch (view.getId()) {
            case R.id.win_it_cm_lin:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.win_it_mkf_lin:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
