/*
 * Handles one non-blocking socket connection. It registers the socket with the thread from
 * IOThread.Read() for OP_READ, with itself attached. read splits incoming bytes into framed
 * messages for its Client. Send writes length-prefixed messages and queues whatever the socket
 * does not take at once. SendData sets OP_WRITE and write clears it once the queue is empty; both
 * work on the queue under its lock. A read error or a send failure leads to close, which hands the
 * channel once to SwapThread.IT; run then closes the Client and the socket.
 */
package ge.net;

import ge.Config;
import ge.annotation.Core;
import ge.log.Log;
import ge.pthread.IOThread;
import ge.pthread.SwapThread;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentLinkedQueue;

@Core
public class Channel implements Runnable {
    public SocketChannel socketChannel = null;
    public Client client;
    public final String ip;
    public final int port;
    public final int localPort;
    public final String localIp;
    private SelectionKey key;
    private IOThread thread;
    public Channel(SocketChannel socketChannel) throws IOException{
        this.socketChannel = socketChannel;
        socketChannel.configureBlocking(false);
        this.ip = socketChannel.socket().getInetAddress().getHostAddress();
        this.port = socketChannel.socket().getPort();
        this.localIp = socketChannel.socket().getLocalAddress().getHostAddress();
        this.localPort = socketChannel.socket().getLocalPort();
        client = new Client(this);
        this.thread = IOThread.Read();
        key = thread.addChannel(socketChannel, SelectionKey.OP_READ, this);
        Log.System("(++){"+ip+":"+port+"->"+this.localIp+":"+this.localPort+"}");
    }
    /**
     * lenbuf and buffer keep their state between calls, so a header or body split across several
     * reads picks up where it stopped.
     */
    private Buffer lenbuf = new Buffer(4);
    private Buffer buffer = null;
    public void read() {
        try{
            // Header and body are read in turn until a read leaves a buffer unfilled, so one call
            // can handle several frames that have already arrived.
            while(true){
                if(buffer==null){
                    int i = socketChannel.read(lenbuf.getData());
                    if(i==-1){
                        throw new Exception("Exception(len:i == -1)");// 客户端关闭
                    }
                    if(lenbuf.remaining()!=0){
                        return;
                    }
                    // Header layout: byte one goes to client.keyLow, bytes two and three give the
                    // body length, and byte four goes to client.keyHigh. The Client checks both
                    // key bytes against the body.
                    lenbuf.flip();
                    client.keyLow = lenbuf.getByte();
                    int len = lenbuf.getShort();
                    client.keyHigh = lenbuf.getByte();
                    lenbuf.clear();
                    if(len==0){
                        throw new Exception("Exception(len == 0)");// 客户端关闭
                    }
                    // header bytes "po" of a plain-text request: read a fixed-size body
                    if(len==0x6f70){
                    	len = 32;
                    }
                    buffer = new Buffer(len);
                }else{
                    int i = socketChannel.read(buffer.getData());
                    if(i==-1){
                        throw new Exception("Exception(data:i == -1)");// 客户端关闭
                    }
                    if(buffer.remaining()!=0){
                        return;
                    }
                    buffer.flip();
                    client.handler(buffer);
                    // Resetting buffer to null makes the next pass read a new header.
                    buffer=null;
                }
            }
        }catch(Exception e){
            // Any exception ends the connection: end of stream, a zero length, or a failed check
            // in client.handler. The key is cancelled and close schedules the teardown.
            try{
                key.cancel();
            }catch(Exception ee){
                ee.printStackTrace();
            } finally{
                this.close();
            }
        }
    }
    public void write() {
        // Sends the oldest queued buffer as far as the socket accepts it, and drops it only once
        // it is fully written, so the order of data is kept.
        synchronized (queue) {
            Buffer buf = queue.peek();
            if(buf!=null){
                send(buf);
                if(buf.remaining()==0){
                    queue.remove(buf);
                }
            }
            if(queue.isEmpty()){
                key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
            }
        }
    }
    private ConcurrentLinkedQueue<Buffer> queue = new ConcurrentLinkedQueue<Buffer>();
    private void send(Buffer buffer) {
        try {
            int n;
            // Writes until the buffer is drained or the socket takes nothing more (n is 0). A
            // failure closes the channel.
            do{
                n = socketChannel.write(buffer.getData());
            }while (n > 0 && buffer.remaining() > 0);
        } catch (Exception e) {
            Log.System(e.getMessage());
            this.close();
        }
    }
    private void SendData(Buffer buffer) {
        synchronized (queue) {
            // Writes directly only when nothing is queued, so new data never gets ahead of queued
            // data. Any unwritten rest is copied into a new buffer, which lets callers reuse
            // theirs, as Send does with outLenBuf. It then asks for OP_WRITE and wakes the
            // selector so the new interest takes effect.
            if (queue.isEmpty()){
                send(buffer);
            }
            if(buffer.remaining()>0){
                Buffer buf = new Buffer(buffer.remaining());
                buf.putBuffer(buffer);
                buf.flip();
                queue.add(buf);
                key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                thread.selector.wakeup();
            }
        }
    }
    public void Policy() {
        this.SendData(Config.Policy());
    }
    private Buffer outLenBuf = new Buffer(8);
    public synchronized void  Send(Buffer buffer){
        // Length prefix: a length up to 250 is one byte holding it; 251 to 65535 is 0xfb followed
        // by a short; anything larger is 0xfc followed by an int. For example, a 300-byte body
        // gets 0xfb plus the short 300 (three bytes), and a 100-byte body gets only the byte 100.
        int len = buffer.remaining();
        outLenBuf.clear();
        if(len>0xffff){
            outLenBuf.putByte((byte)0xfc);
            outLenBuf.putInt(len);
        }else if(len>250){
            outLenBuf.putByte((byte)0xfb);
            outLenBuf.putShort((short)len);
        }else{
            outLenBuf.putByte((byte)len);
        }
        outLenBuf.flip();
        // Nothing is sent after close. Header and body go out in order under this method's lock,
        // so frames from concurrent callers do not interleave.
        if(healthy){
	        this.SendData(outLenBuf);
	        this.SendData(buffer);
        }
    }
    private boolean healthy = true;
	public void close() {
		// healthy makes close act only once, so the channel is pushed a single time even when read
		// errors and Client.close both call it.
		if(healthy){
			healthy = false;
			SwapThread.IT.push(this);
		}
	}
	@Override
	public void run() {
		Log.System("(--){"+ip+":"+port+"->"+this.localIp+":"+this.localPort+"}");
        // Client.close calls close here again, which does nothing because healthy is already
        // false.
        if(this.client!=null){
            this.client.close();
            this.client=null;
        }
        try {
            if(this.socketChannel!=null){
                this.socketChannel.close();
                this.socketChannel=null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
}
