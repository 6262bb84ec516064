/*
 * Namespace holding the gift panel's action callback interface. It declares no methods of its own,
 * so implementing it requires nothing.
 */
package app.live.gift;

public interface GiftListener {
    /**
     * 礼物view的点击监听
     */
    public interface OnGiftActionListener {
        /**
         * 切换到红包界面
         */
        public void onRedPacket();

        /**
         * 打开充值界面
         */
        public void onRecharge();

        /**
         * 发送礼物
         */
        public void onSendGift();
        
        /**
         * 刷新礼物UI
         */
		public void onRefreshGiftList();
    }
}
