/*
 * Click handler for a box in ShopBoxScrollAdapter. It first tells the adapter's SelectListener
 * about the item, then records this position as selected and calls notifyChanged so the highlight
 * in bindView can follow the new selection.
 */
package app.live.gift;

import android.view.View;

class ShopBoxClickListener implements View.OnClickListener {
    final ShopBoxScrollAdapter adapter;
    final IssueState item;
    final int position;

    ShopBoxClickListener(ShopBoxScrollAdapter adapter, IssueState item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.selectListener != null){
            adapter.selectListener.onItemSelected(item);
        }
        adapter.selectedPosition = position;
        adapter.notifyChanged();
    }
}
