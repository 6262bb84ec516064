/*
 * Handles a tap on a gift row: posts a PayloadBean wrapping the gift on the default EventBus,
 * makes that gift the only entry in the shared checkedGifts map and asks the adapter to redraw so
 * the highlight moves.
 */
package app.live.gift;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final BufferPayload gift;

    GiftClickListener(GiftAdapter adapter, BufferPayload gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PayloadBean(gift));
        GiftAdapter.checkedGifts.clear();
        GiftAdapter.checkedGifts.put(gift.getId(), gift);
        adapter.notifyDataSetChanged();
    }
}
