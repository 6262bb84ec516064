/*
 * Input filter that caps a field's length, as measured by TextCodeUtils.getTextLength, and strips
 * newlines from all incoming text. When the text would overflow, it is cut to the remaining room
 * by truncateGbk, which counts GBK bytes.
 */
package app.live.gift;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthInputFilter implements InputFilter {

    private int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        //原来的内容
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        // kept is the field text with the range being replaced taken out, so replacing a selection
        // frees its length.
        int length = TextCodeUtils.getTextLength(kept);
        //即将输入的内容
        length += TextCodeUtils.getTextLength(source.toString());
        if (length > maxLength) {
            // The room left is maxLength minus the part of dest outside the range being
            // replaced.
            return truncateGbk(source.toString().replaceAll("\n", ""), maxLength - TextCodeUtils.getTextLength(kept));
        } else {
            // A string is returned even when the text fits, so the newline-free copy replaces what
            // was typed or pasted.
            return source.toString().replaceAll("\n", "");
        }
    }

    public String truncateGbk(String str, int maxGbkLength) {
        String result = "";
        if (str == null) {
            return result;
        }
        try {
            // 默认就截断英文后的长度做为初始长度
            int byteLength = maxGbkLength; //字节长度
            // Every character takes at least one GBK byte, so maxGbkLength characters is the
            // longest candidate; the loop then drops one character at a time. For "中文ab" with 3:
            // "中文a" is 5 bytes, "中文" is 4, and "中" is 2, which fits.
            result = str.substring(0, str.length() < byteLength ? str.length() : byteLength); //按字符截取 注意是字符而非字节
            int resultByteLength = result.getBytes("GBK").length; //实际字节长度
            while (resultByteLength > maxGbkLength) { //如果过长则不断截取直到长度小于预定值
                byteLength--;
                result = str.substring(0, byteLength > str.length() ? str.length() : byteLength);
                resultByteLength = result.getBytes("GBK").length;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A negative limit makes substring throw and ends here, so the empty result rejects
            // the input.
            result = "";
        }
        return result;
    }
}
