/*
 * Growable little-endian byte buffer for writing and then reading typed values. Every put first
 * calls examinePut, which raises the limit to capacity and then doubles capacity, copying the
 * bytes already written, until enough room remains. Reads take bytes from the current position and
 * never grow the buffer, so callers flip after writing before reading. Strings are a short length
 * followed by UTF-8 bytes, and codes use one byte up to SCALE and two bytes above it. The put
 * methods are synchronized on the instance, while most reads are not.
 */
package ge.net;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Buffer {
	/**
	 * Splits one-byte codes from two-byte codes, as used by getCode and putCode.
	 */
	public static final int SCALE=200;
    public ByteBuffer data = null;
    public Buffer(){
        this(1024);
    }
    public Buffer(int capacity){
        allocate(capacity);
    }
    private void allocate(int capacity){
        data = ByteBuffer.allocate(capacity);
        data.order(ByteOrder.LITTLE_ENDIAN);
    }
    synchronized public void flip() { 
        data.flip();
    }
    
    synchronized public void clear() { 
        data.clear();
    } 
    public int capacity(){
        return data.capacity();
    }
    public int limit(){
        return data.limit();
    }
    synchronized public void limit(int newLimit){
        data.limit(newLimit);
    }
    public int position(){
        return data.position();
    }
    synchronized public void position(int pos){
        data.position(pos);
    }
    public int remaining(){
        return data.remaining();
    }
    synchronized public void rewind()   { 
        data.rewind();
    }
    public void mark(){
        mark = position();
    }
    /**
     * Position saved by mark; it starts at 0, so reset before any mark goes to 0.
     */
    private int mark = 0;
    public void reset(){
        position(mark);
    }
    /**
     * Example: capacity 4, position 3, need 4 bytes. The limit already equals capacity, so the
     * bytes are copied into an 8-byte buffer at position 3, leaving 5 remaining.
     */
    private void examinePut(int l){
        while(remaining() < l){
            if (limit() < capacity()) {
                limit(capacity());
            } else {
                ByteBuffer tmp = data;
                allocate(data.capacity() * 2);
                // Flipping sets the old limit to the write position, so only the bytes already
                // written are copied, and the new buffer continues at the same position.
                tmp.flip();
                data.put(tmp);
                tmp.clear();
            }
        }
    }
    /**
     * Example: bytes 201 then 50 give (201-200)*200+50 = 250, and a first byte of 200 or less is
     * the whole code.
     */
    public int getCode() {
        int code = getUByte();
        if(code>SCALE){
        	code = (code-SCALE)*SCALE + getUByte();
        }
        return code;
    }
    public int getUByte(){
        return getByte()&0xFF;
    }
    public boolean getBoolean(){
        // Only the byte 1 reads as true.
        return data.get() == 1;
    }
    public byte getByte() {
        return data.get();
    }
    public short getShort() {
        return data.getShort();
    }
    public int getInt() {
        return data.getInt();
    }
    public float getFloat() {
        return data.getFloat();
    }
    public double getDouble() {
        return data.getDouble();
    }
    public String getUTF() {
        try {
            // The length is read as a signed short, matching the prefix written by putUTF.
            byte[] b = new byte[data.getShort()];
            data.get(b);
            return new String(b, "UTF-8");
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    public ByteBuffer getData(){
        return data;
    }
    public void putCode(int value) {
    	// Example: 250 writes 200+1 = 201, then 250%200 = 50, while 200 itself fits in one byte.
    	if(value>SCALE){
            putByte((byte)(SCALE+value/SCALE));
            putByte((byte)(value%SCALE));
    	}else{
    		putByte((byte)value);
    	}
    }
    synchronized public void putBoolean(boolean value) {
        examinePut(1);
        data.put((byte)(value?1:0));
    }
    synchronized public void putByte(byte value){
    	examinePut(1);
        data.put(value);
    }
    synchronized public void putShort(short value){
    	examinePut(2);
        data.putShort(value);
    }
    synchronized public void putInt(int value){
    	examinePut(4);
        data.putInt(value);
    }
    synchronized public void putFloat(float value){
    	examinePut(4);
        data.putFloat(value);
    }
    synchronized public void putDouble(double value){
    	examinePut(8);
        data.putDouble(value);
    }
    synchronized public void putBytes(byte[] value) {
        examinePut(value.length);
        data.put(value);
    }
    /**
     * Locks both buffers and copies from value's position to its limit, which advances value's
     * position to its limit.
     */
    synchronized public void putBuffer(Buffer value) {
    	synchronized(value) {
    		examinePut(value.remaining());
	        while(value.remaining()>0) {
	        	data.put(value.data.get());
	        }
    	}
    }
    synchronized public void putUTF(String value){
        try {
            byte[] b = value.getBytes("UTF-8");
            int len = b.length;
            // putShort reserves room for the prefix itself, and then examinePut reserves room for
            // the encoded bytes.
            putShort((short)len);
            examinePut(len);
            data.put(b);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    public void putObj(Object o) {
 		if(o instanceof Byte) {
 			putByte((Byte)o);
		} else if(o instanceof Boolean) {
	       	putBoolean((Boolean)o);
	 	} else if(o instanceof Short) {
	        putShort((Short)o);
	 	} else if(o instanceof Integer) {
	        putInt((Integer)o);
	 	} else if(o instanceof Float) {
	        putFloat((Float)o);
	 	} else if(o instanceof Double) {
	        putDouble((Double)o);
	 	} else if(o instanceof String) {
	 		putUTF((String)o);
	 	} else if(o instanceof Buffer) {
	 		putBuffer((Buffer)o);
	 	} else {
	 		// Types outside this list throw an Error rather than writing anything.
	 		throw new Error("不支持的类型："+o.getClass().getName());
		}
	}
    public void putArray(Object[] value) {
		for(Object o:value){
			putObj(o);
		}
	}
}
