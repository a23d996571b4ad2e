/*
 * Keeps the session for one connection: the values used to check each incoming frame, the user
 * data after login, and one Application per class, created on demand. The constructor sends the
 * policy plus a call(5, ...) carrying the random v and key, then parks the client in tmps until
 * accept. init registers the client in clients by UserID. handler checks each frame, issues a new
 * v, and passes the body to a Handler. close tears down the channel, the applications and the user
 * data.
 */
package ge.net;

import ge.db.Data;
import ge.log.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Client extends Call {
    /**
     * Logged-in clients keyed by UserID; a second init with the same UserID replaces the earlier
     * entry.
     */
    public static final ConcurrentHashMap<Integer,Client> clients = new ConcurrentHashMap<Integer,Client>();
    private static final ConcurrentLinkedQueue<Client> tmps = new ConcurrentLinkedQueue<Client>();
    private ConcurrentHashMap<String,Application> applications = new ConcurrentHashMap<String,Application>();
    public final String ip;
    public final int port;
    private Data data;
    private Channel channel = null;
    private long time = System.currentTimeMillis();
    private short key = (short) (Math.random()*65535.0); //验证值
    private byte v = (byte) (Math.random()*255.0); //验证值
    byte keyHigh;
    byte keyLow;
    public Client(Channel channel){
        this.channel = channel;
        this.ip = channel.ip;
        this.port = channel.port;
        channel.Policy();
        call(5, v, key, (double)time);
        Client c = tmps.peek();
        // Closes clients at the head of tmps that were created more than 3000 ms before this one.
        // close removes each from tmps through accept, which moves the loop on.
        while(c!=null&&c.time+3000<time){
            c.close();
            c = tmps.peek();
        }
        tmps.add(this);
    }
    public void accept(){
        tmps.remove(this);
    }
    @Override
    public String toString() {
        return this.ip+":"+this.port+"("+this.data+")";
    }
    public void init(Data data) {
        this.data = data;
        clients.put(data.UserID,this);
        Log.Warn("(+)", clients.size(), this.data);
    }
    @Override
    public void Send(Buffer buffer) {
        if(channel!=null)channel.Send(buffer);
    }
    public Data data() {
        return data;
    }
    /**
     * Gives one Application per declaring class's simple name for this client, created on first
     * use with the no-argument constructor and init(this). After close it returns null.
     */
    synchronized Application app(Method method) throws Exception {
        Class<?> clazz = method.getDeclaringClass();
        String className = clazz.getSimpleName();
        Application app = null;
        if (applications != null) {
            app = applications.get(className);
            if (app == null) {
                app =  (Application) clazz.newInstance();
                app.init(this);
                applications.put(className, app);
            }
        }
        return app;
    }
    public void handler(Buffer buffer) throws Exception{
        int u = 0;
        // u is the sum of all body bytes; only its low byte is used below.
        while(buffer.remaining()>0){
            u += buffer.getByte();
        }
        // Each key byte XORed with v and the low byte of u, then halved, must equal the matching
        // header byte. For key 0x1234, v 5 and u 16: 0x34^5^0x10 is 33, halved 16, so keyLow must
        // be 16; 0x12^5^0x10 is 7, halved 3, so keyHigh must be 3.
        if (((key&0xFF)^v^(0xFF&u))/2 != keyLow || ((key>>8&0xFF)^v^(0xFF&u))/2 != keyHigh) {
            Log.Warn("verification error key:"+key+"," +
                     "v:"+v+"," +
                     "k:"+keyLow+"," +
                     "c:"+keyHigh+"," +
                     "u:"+u);
            throw new Exception("Exception(verification error)");
        }
        // A new v is chosen and sent after every frame, so each frame is checked against a fresh
        // value.
        v = (byte) (Math.random()*255.0);
        call(4, v);
        // The summing loop consumed the body; rewinding gives Handler all of it.
        buffer.position(0);
        new Handler(this, buffer);
    }
    public synchronized void close() {
        // channel is cleared first so that later Send calls are ignored.
        Channel ch = channel;
        channel = null;
        if(ch!=null)ch.close();
        this.accept();
        if(applications!=null){
            for(Application app:applications.values()){
                try {
                    app.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            applications.clear();
            applications = null;
        }
        if(this.data!=null){
            clients.remove(this.data.UserID);
            Log.Warn("(-)", clients.size(), data);
            this.data.dismiss();
            this.data=null;
        }
    }
	public synchronized void log(boolean open, int code, Object... params) {
		// Writes only while user data is set, that is between init and close.
		if(data != null){
			data.log.put(open, code, params);
		}
	}
}
