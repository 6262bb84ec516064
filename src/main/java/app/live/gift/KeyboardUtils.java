/*
 * Shows the soft keyboard for an edit text by focusing it first and then asking the input method
 * manager for the soft input.
 */
package app.live.gift;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 *
 */
public class KeyboardUtils {
	/**
	 * 显示键盘
	 */
	public static void showKeyboard(EditText et) {
		et.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current state.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
