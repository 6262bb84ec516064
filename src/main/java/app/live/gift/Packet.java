/*
 * Base for protocol messages: it stores the message id and a ByteBuf that its typed read and write
 * helpers use through ByteCodec. Subclasses read fields in parseBody and write fields through the
 * helpers. A buffer must therefore be set before any helper runs, and the order of calls must
 * match the wire layout exactly.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public abstract class Packet {
	
	private int messageId;
    //消息的缓冲引用
	protected ByteBuf buffer;
	
	protected void setMessageId(int messageId) {
		this.messageId = messageId;
	}
    
    public int getMessageId() {
		return messageId;
	}
	
	/** Same as getMessageId (the name some screens use). */
	public int getCommand() {
		return messageId;
	}
	
	/** Same as getMessageId (the name some screens use). */
	public int getCommandId() {
		return messageId;
	}
	
	/** Same as getMessageId (the name some screens use). */
	public int getProtocolId() {
		return messageId;
	}
	
	/** Same as getMessageId (the name some screens use). */
	public int getMessageType() {
		return messageId;
	}
	
	protected byte readByte(){
		return ByteCodec.readByte(buffer);
	}
	
	/**
	 * Consumes one byte, read unsigned, so the result ranges from 0 to 255.
	 */
	protected short readShort(){
		return ByteCodec.readUnsignedByte(buffer);
	}
	
	protected int readUnsignedShort(){
		return ByteCodec.readUnsignedShort(buffer);
	}
	
	protected int readInt(){
		return ByteCodec.readInt(buffer);
	}
	
	protected long readUnsignedInt(){
		return ByteCodec.readUnsignedInt(buffer);
	}
	
	protected BigInteger readBigInteger(){
		return ByteCodec.readBigInteger(buffer);
	}
	
	protected String readString(){
		return ByteCodec.readString(buffer);
	}
	
	protected void writeByte(short value){
		ByteCodec.writeByte(buffer, value);
	}
	
	protected void writeShort(int value){
		ByteCodec.writeShort(buffer, value);
	}
	
	protected void writeInt(long value){
		ByteCodec.writeInt(buffer, value);
	}
	
	protected void writeLong(long value){
		ByteCodec.writeLong(buffer, value);
	}
	
	protected void writeBigInteger(BigInteger value){
		ByteCodec.writeBigInteger(buffer, value);
	}
	
	protected void writeString(String value){
		ByteCodec.writeString(buffer, value);
	}
	
	/**
	 * ProtocolRegistry sets the buffer before parseBody and clears it afterwards, so a parsed
	 * response it returns holds no buffer.
	 */
	public void setBuffer(ByteBuf buffer) {
		this.buffer = buffer;
	}
	
	/**
	 * Implementations read the body through the helpers or from buf; ProtocolRegistry ignores the
	 * returned flag.
	 */
	public abstract boolean parseBody(ByteBuf buf);
    
}
