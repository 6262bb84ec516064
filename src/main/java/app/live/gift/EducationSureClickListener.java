/*
 * Click handler for the education picker popup. Every click closes it. Only education_sure stores
 * the popup's education on the activity and writes it into the education view.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class EducationSureClickListener implements View.OnClickListener {
    final SubmittedPersonalDataActivity activity;
    public EducationSureClickListener(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        SubmittedPersonalDataActivity.getEducationWindow(activity).dismiss();
        switch (view.getId()) {
            case R.id.education_sure:
                // The value is read from the popup after dismiss, so the popup must still hold its
                // selection at this point.
                SubmittedPersonalDataActivity.setSelectedEducation(activity,SubmittedPersonalDataActivity.getEducationWindow(activity).getEducation());
                // The + "" turns the stored value into text, giving "null" when nothing was
                // picked.
                SubmittedPersonalDataActivity.getEducationView(activity).setText(SubmittedPersonalDataActivity.getSelectedEducation(activity) + "");
                break;
            default:
                break;
        }
    }
}
