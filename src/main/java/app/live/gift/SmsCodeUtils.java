/*
 * Pulls a six-digit code from an SMS body in two passes: first it matches the hint pattern, then
 * it takes the first six-digit run inside that match.
 */
package app.live.gift;

import android.content.Context;

import com.torrizo.shop.live.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码工具类
 */
public class SmsCodeUtils {

	public static String getSmsCodeHint(Context context) {
		// The resource string is formatted with the six-digit regex, and the result is compiled as
		// a pattern, so its literal parts must be valid regex.
		return context.getString(R.string.wo_reg_sms_text,
				"\\d{6}");
	}

	/**
	 * 根据短信文本提取验证码
	 */
	public static String extractSmsCode(Context context, String body) {

		// If the hint does not match, the inner call returns empty, and the outer pass returns
		// empty too.
		return findFirstMatch(findFirstMatch(body, getSmsCodeHint(context)),
				"\\d{6}");
	}

	/**
	 * 根据正则查找第一个匹配的字符串
	 */
	private static String findFirstMatch(String body, String pattern) {
		Matcher m = Pattern.compile(pattern).matcher(body);
		if (m.find()) {
			return m.group();
		} else {
			return "";
		}
	}
}
