/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing throws.
 */
package app.live.gift;

import java.security.MessageDigest;

public class Md5Util {
	
	final static char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6',
		'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * 获取字符串md5
	 * 
	 * @param src  输入字符
	 * @return  md5字符串，获取失败返回null
	 */
public final static String md5(String src) {

    String digest = null;
    try {
        // getBytes() uses the platform default charset, so non-ASCII input hashes as those bytes.
        byte[] btInput = src.getBytes();
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest mdInst = MessageDigest.getInstance("MD5");
        // 使用指定的字节更新摘要
        mdInst.update(btInput);
        // 获得摘要
        byte[] md = mdInst.digest();
        // 把摘要转换成十六进制的字符串形式
        int j = md.length;
        char str[] = new char[j * 2];
        int k = 0;
        for (int i = 0; i < j; i++) {
            byte byte0 = md[i];
            // The & 0xf drops the sign bits that >>> carries down from a negative byte: byte 0xA3
            // yields 'a', then '3'.
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }

        digest = new String(str);
    } catch (Exception e) {

    }
    return digest;
}
}
