/*
 * Measures text length with double weight for non-ASCII characters, and finds a token made of
 * &mbang, 16 word characters and &.
 */
package app.live.gift;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取文字长度
 */
public class TextCodeUtils {
    public static int getTextLength(String content){
        int codeNum = 0;
        int chNum = 0;
        char[] tempChar = content.toCharArray();
        for(int i=0;i<tempChar.length;i++){
            // Casting to byte and back keeps only chars 0–127 unchanged. Each of those counts 1,
            // and every other char, Latin-1 and CJK included, counts 2. For example, "ab中" gives
            // 1+1+2 = 4.
            if((char)(byte)tempChar[i] != tempChar[i]){
                //汉字
                chNum++;
            }else{
                //字母或数字
                codeNum++;
            }
        }

        return codeNum + chNum*2;
    }

    /**
     * 是否包含正则匹配的字符串
     */
    public static boolean containsMbangToken(String msg) {
        return !TextUtils.isEmpty(msg) &&
                Pattern.compile("&mbang\\w{16}&").matcher(msg).find();

    }

    /**
     * 正则匹配出的字符串
     */
    public static String extractMbangToken(String msg) {
        String result = "";
        if (TextUtils.isEmpty(msg)) return result;
        Pattern p = Pattern.compile("&mbang\\w{16}&");
        Matcher m = p.matcher(msg);
        if (m.find()) {
            String token = m.group();
            // Strips the surrounding & so the result is mbang plus the 16 characters. Only the
            // first token is returned, and the empty string when there is none.
            result = token.substring(1, token.length() - 1);
        }

        return result;
    }
}
