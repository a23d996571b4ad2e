/*
 * Holds one user's tables and, while a client is attached, sends the loaded tables to it and
 * registers it as a listener on every table not marked exclude. dismiss() detaches the client and
 * writes back. run() saves every persistent table and deletes the user's FDB journal only when all
 * saves succeed; otherwise the journal stays.
 */
package ge.db;

import ge.log.Log;
import ge.log.LogFile;
import ge.net.Client;

/**
 *	一个用户的数据。有客户端时（在线）客户端监听每张不排除的表。
 *	run() = 写回数据库并删除崩溃日志。
 */
public abstract class Data extends TData implements Runnable {
	public final int UserID;
	/** 用户日志（第一次写时才建文件） */
	public final LogFile log;
	protected final FDB fdb;
	/**
	 * Volatile because dismiss() may clear it while other methods read it; each method copies it
	 * to a local before use.
	 */
	private volatile Client client;

	protected Data(int userId, Client client) {
		this.UserID = userId;
		this.client = client;
		this.fdb = new FDB(userId);
		this.log = new LogFile("log/" + userId, "log");
	}

	@Override
	protected void init() {
		super.init();
		Client c = client;
		if (c != null) {
			c.init(this);
			for (Table<?> t : tables()) {
				if (!t.meta.exclude) {
					t.addListener(c);
				}
			}
		}
	}

	/** 加载后把数据库表整张发给客户端 */
	@Override
	public void load() {
		super.load();
		Client c = client;
		if (c != null) {
			for (Table<?> t : tables()) {
				if (!t.meta.exclude && t.persistent) {
					t.Get(c);
				}
			}
		}
	}

	/** 没有客户端（离线或临时数据） */
	public boolean isEmpty() {
		return client == null;
	}

	/** 释放内存；在线（有客户端）时表留着继续用，只在内存的表无从重读 */
	@Override
	public void clear() {
		if (isEmpty()) {
			super.clear();
		}
	}

	/** 客户端断开：不再推送，写回 */
	public void dismiss() {
		Client c = client;
		// Cleared before detaching and run(), so isEmpty() is already true and a later clear()
		// really frees the tables.
		client = null;
		if (c != null) {
			for (Table<?> t : tables()) {
				t.detach(c);
			}
		}
		run();
	}

	@Override
	public void run() {
		for (Table<?> t : tables()) {
			// Persistent tables that report unrecovered() are loaded again before saveAll() runs.
			if (t.persistent && t.unrecovered()) {
				t.load();
			}
		}
		if (saveAll()) {
			fdb.delete();
		} else {
			Log.Error("write-back failed, journal kept: " + UserID);
		}
	}
}
