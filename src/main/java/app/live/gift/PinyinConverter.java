/*
 * Each character is mapped on its own and the results are joined in order: ASCII passes through,
 * any other character is encoded as GB2312, and a two-byte code is looked up in the block table to
 * choose its initial.
 */
package app.live.gift;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into pinyin initials for sorting and searching, e.g. "中国" gives "zg".
 * Only the common characters of GB2312 (level 1, ordered by pinyin there) are known; other
 * characters are kept as they are.
 */
public class PinyinConverter {

    /**
     * GB2312 codes where each initial's block of level-1 characters starts; the last entry ends
     * the level-1 area.
     */
    private static final int[] BLOCK_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297,
            47614, 48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218,
            52698, 52980, 53689, 54481, 55290};

    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    public String getPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            pinyin.append(initialOf(text.charAt(i)));
        }
        return pinyin.toString();
    }

    private char initialOf(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // A character GB2312 cannot encode as exactly two bytes is returned as it is.
        if (bytes.length != 2) {
            return c;
        }
        // Joins the two bytes into one code, high byte first; the & 0xff keeps Java's signed bytes
        // from going negative, e.g. bytes 0xB0 and 0xC5 give 176 * 256 + 197 = 45253.
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        for (int i = 0; i < INITIALS.length; i++) {
            // Each block runs from its start up to the next start, that start excluded, so 45253
            // falls in [45253, 45761) and gives 'b'; a code outside every block falls through and
            // is returned unchanged.
            if (code >= BLOCK_STARTS[i] && code < BLOCK_STARTS[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
