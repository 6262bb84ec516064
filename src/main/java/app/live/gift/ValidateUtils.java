/*
 * Simple checks on strings, lists and phone numbers.
 */
package app.live.gift;

import java.util.List;
import java.util.regex.Pattern;

public class ValidateUtils {
	/**
	 * 判断是否有NULL地或者是为空
	 */
	public static boolean isAnyBlank(String... args) {
		// True for a null array, any null or whitespace-only argument, or the literal text "null"
		// or "undefined". A call with no arguments returns false.
		if (args == null)
			return true;
		for (String arg : args) {
			if ((null == arg) || (arg.trim().equals("")) || ("null".equals(arg)) || ("undefined".equals(arg)))
				return true;
		}
		return false;
	}

	public static boolean isListEmpty(List info) {
		if (info == null) {
			return true;
		}
		return info.size() == 0;
	}

	/**
	 * 验证手机
	 */
	public static boolean isPhoneNumber(String phone) {
		// The whole string must be 11 digits starting with 13, 15, 17 or 18.
		Pattern p = Pattern.compile("((^(13|15|18|17)[0-9]{9}$))");
		return p.matcher(phone).matches();
	}

}
