/*
 * One module of one connected client. It holds its Client, answers data and user lookups through
 * it, and forwards Send to the client only while it is attached and not closed, so a table keeps
 * no live link to a disconnected client.
 */
package ge.net;

import ge.db.Data;

import java.util.Iterator;

/**
 *	一个客户端的一个模块（game.application.*）：由 Client.app 创建，Client.close 时关闭
 */
public abstract class Application extends Call {

	private volatile Client client;
	private volatile boolean closed;

	public Application() {
	}

	void init(Client client) {
		this.client = client;
		init();
	}

	/** 创建后调用（已有 client） */
	protected void init() {
	}

	/** 客户端断开：先 clear()，之后 Send 不再发送（全局表的监听不会再发到这个客户端） */
	void close() {
		// clear() runs while Send still works, and closed is set even if clear throws.
		try {
			clear();
		} finally {
			closed = true;
		}
	}

	/** 已关闭（Table 可据此丢掉这个监听者） */
	public boolean isClosed() {
		return closed;
	}

	/** 关闭时调用（client、data 仍可用） */
	protected void clear() {
	}

	@SuppressWarnings("unchecked")
	public <T extends Data> T data() {
		// The field is read once, so a concurrent change cannot slip in between the null check and
		// the use.
		Client c = client;
		return c == null ? null : (T) c.data();
	}

	public Client client() {
		return client;
	}

	/** 在线玩家的 Client，不在线为 null */
	public Client client(int userId) {
		return Client.clients.get(userId);
	}

	public Iterator<Client> clients() {
		return Client.clients.values().iterator();
	}

	public int UserID() {
		Data d = data();
		// 0 when there is no client or no data yet.
		return d == null ? 0 : d.UserID;
	}

	@Override
	public void Send(Buffer buffer) {
		Client c = client;
		if (c != null && !closed) {
			c.Send(buffer);
		}
	}
}
