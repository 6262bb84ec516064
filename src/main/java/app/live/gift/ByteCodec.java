/*
 * Static helpers that read and write big-endian fields on a Netty ByteBuf, advancing its reader or
 * writer index; Packet routes every field access through here. Strings travel as a two-byte
 * unsigned length followed by UTF-8 bytes, and 64-bit ids travel as eight bytes that are read back
 * as a non-negative BigInteger.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class ByteCodec {
	
	public static byte readByte(ByteBuf buf){
		return buf.readByte();
	}
	
	public static short readUnsignedByte(ByteBuf buf){
		return buf.readUnsignedByte();
	}
	
	public static short readShort(ByteBuf buf){
		return buf.readShort();
	}
	
	public static int readUnsignedShort(ByteBuf buf){
		return buf.readUnsignedShort();
	}
	
	public static int readInt(ByteBuf buf){
		return buf.readInt();
	}
	
	public static long readUnsignedInt(ByteBuf buf){
		return buf.readUnsignedInt();
	}
	
	public static BigInteger readBigInteger(ByteBuf buf){
		// Reads eight bytes as a signed long; the array below splits it again, most significant
		// byte first.
		long userIdLow = buf.readLong();
		// 首字节为0，使结果按无符号64位解释
		byte[] val = new byte[9];
		val[0] = 0;
		val[1] = (byte)(userIdLow >> 56);
		val[2] = (byte)(userIdLow >> 48);
		val[3] = (byte)(userIdLow >> 40);
		val[4] = (byte)(userIdLow >> 32);
		val[5] = (byte)(userIdLow >> 24);
		val[6] = (byte)(userIdLow >> 16);
		val[7] = (byte)(userIdLow >> 8);
		val[8] = (byte)(userIdLow >> 0);
		// Example: eight FF bytes read as the long -1, become 00 FF FF FF FF FF FF FF FF, and give
		// 18446744073709551615.
		return new BigInteger(val);
	}
	
	public static String readString(ByteBuf buf){
		// The unsigned-short prefix limits a string to 65535 bytes; a zero prefix gives an empty
		// string.
		int length = buf.readUnsignedShort();
		byte[] bytes = new byte[length];
		buf.readBytes(bytes);
		String value = null;
		try {
			value = new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static void writeBuffer(ByteBuf buf, ByteBuf writebuf){
		buf.writeBytes(writebuf);
	}
	
	public static void writeByte(ByteBuf buf, short value){
		buf.writeByte((byte)value);
	}
	
	/**
	 * Writes the low 16 bits high byte first, matching readUnsignedShort; for example, 300 becomes
	 * 0x01 0x2C.
	 */
	public static void writeShort(ByteBuf buf, int value){
		buf.writeByte((byte)(value >> 8));
		buf.writeByte((byte)value >> 0);
	}
	
	/**
	 * Writes the low 32 bits of value high byte first, so values up to 4294967295 round-trip
	 * through readUnsignedInt.
	 */
	public static void writeInt(ByteBuf buf, long value){
		buf.writeByte((byte)(value >> 24));
		buf.writeByte((byte)(value >> 16));
		buf.writeByte((byte)(value >> 8));
		buf.writeByte((byte)(value >> 0));
	}
	
	/** 8 bytes, big-endian. */
	public static void writeLong(ByteBuf buf, long value){
		writeInt(buf, value >> 32);
		writeInt(buf, value);
	}
	
	public static void writeBigInteger(ByteBuf buf, BigInteger value){
		// 固定写出8个字节：不足左侧补0，超出则取低8字节
		byte[] rawBytes = value.toByteArray(); 
		byte[] bytes = new byte[8];
		if (rawBytes.length <= bytes.length) {
			System.arraycopy(rawBytes, 0, bytes, bytes.length
					- rawBytes.length, rawBytes.length);
			rawBytes=bytes;
		}else{
			System.arraycopy(rawBytes, rawBytes.length
					- bytes.length, bytes, 0, bytes.length);
			rawBytes=bytes;
		}
		buf.writeBytes(rawBytes);
	}
	
	public static void writeString(ByteBuf buf, String value){
		// Input that isValidateUtils.isAnyBlank reports is written as a zero-length string rather
		// than skipped, so the reader still finds its two-byte prefix.
		if(ValidateUtils.isAnyBlank(value)){
			value = "";
		}
		try {
			byte[] bytes = value.getBytes("utf-8");
			writeShort(buf, bytes.length);
			buf.writeBytes(bytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
