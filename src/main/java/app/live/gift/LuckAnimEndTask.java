/*
 * Sends code 11 to the panel handler, then posts a NameConfigBean "0" without a gift.
 */
package app.live.gift;

class LuckAnimEndTask implements Runnable {
	final LiveGiftCarPanel owner;

	LuckAnimEndTask(LiveGiftCarPanel panel) {
		this.owner = panel;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(11);
		EventDispatcher.getDefault().post(new NameConfigBean("0",null));
	}
}
