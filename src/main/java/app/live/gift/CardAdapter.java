/*
 * Shows a list of card entries, each with a number text, a password text and two tap targets that
 * copy one of them to the system clipboard. getView binds each row through a ViewHolder and
 * attaches new CopyCardNoListener and CopyCardPwdListener instances, which call back into
 * copyToClipboard with the holder's text view. The adapter fills its own ArrayList from the
 * constructor argument, so later adds or removes on the caller's list do not change the rows
 * shown.
 */
package app.live.gift;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseAdapter {
    Activity activity;
    private List<SubmitOrderCardRes.CardsBean> cards = new ArrayList<>();
    private LayoutInflater inflater;
    public boolean copyEnabled = false;

    public CardAdapter(Activity activity, List<SubmitOrderCardRes.CardsBean> cards) {
        // When CommonUtil.isEmpty reports the list empty, nothing is copied and the adapter starts
        // with zero rows.
        if (!CommonUtil.isEmpty(cards)) {
            this.cards.clear();
            this.cards.addAll(cards);
        }
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_kami, null);
            holder.cardNoView = (TextView) view.findViewById(R.id.tv_hao);
            holder.cardPwdView = (TextView) view.findViewById(R.id.tv_mi);
            holder.copyNoBtn = (TextView) view.findViewById(R.id.tv_copy_hao);
            holder.copyPwdBtn = (TextView) view.findViewById(R.id.tv_copy_mi);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SubmitOrderCardRes.CardsBean card = cards.get(position);
        holder.cardNoView.setText(String.valueOf(card.getCard_no()));
        holder.cardPwdView.setText(String.valueOf(card.getCard_mi()));
        // New listeners are created on every bind and hold the holder rather than the position, so
        // a click copies whatever text the recycled row shows at that moment.
        holder.copyNoBtn.setOnClickListener(new CopyCardNoListener(this, holder));
        holder.copyPwdBtn.setOnClickListener(new CopyCardPwdListener(this, holder));
        return view;
    }

    /**
     * Copies the text currently shown in textView as a plain-text clip with no label, then
     * confirms with a toast showing msg on the same activity.
     */
    public void copyToClipboard(TextView textView, String msg) {
        boolean isValid = (textView == null) | (textView.getText() == null);
        if (isValid) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, textView.getText()));
        ToastUtil.showToast(activity, msg);

    }

    /**
     * Caches the four child views of one inflated row so recycled rows skip findViewById; the copy
     * listeners read the number and password views from it directly.
     */
    class ViewHolder {
        TextView cardNoView;
        TextView cardPwdView;
        TextView copyPwdBtn;
        TextView copyNoBtn;
    }
}
