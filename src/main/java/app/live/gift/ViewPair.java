/*
 * Holds a left view, a right view and a GiftInfo. The views can be set only through the
 * constructor.
 */
package app.live.gift;

import android.view.View;

public class ViewPair {
	private View leftView;
	private View rightView;
	private GiftInfo listener;

	public GiftInfo getListener() {
		return listener;
	}

	public void setListener(GiftInfo listener) {
		this.listener = listener;
	}

	/**
	 * Leaves both views and the GiftInfo null, and only the GiftInfo can be set afterwards.
	 */
	public ViewPair() {
		super();
	}

	public ViewPair(View leftView, View rightView, GiftInfo listener) {
		super();
		this.leftView = leftView;
		this.rightView = rightView;
		this.listener = listener;
	}

	public View getRightView() {
		return rightView;
	}

	public View getLeftView() {
		return leftView;

	}
}
