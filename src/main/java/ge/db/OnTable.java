/*
 * Base for server-side table listeners. The constructor selects the insert, delete and per-column
 * update callbacks, and each callback does nothing unless overridden.
 */
package ge.db;

import ge.net.Handler;

/**
 *	表的服务器端监听者：insert/delete 决定是否收到 onInsert/onDelete，fields 为要收到 onUpdate 的列。
 *	从数据库加载的行、clear() 去掉的行不通知。
 */
public abstract class OnTable<T extends Bean> {
	final boolean insert;
	final boolean delete;
	/**
	 * Indexed by the column byte read as unsigned, so -128..-1 map to 128..255.
	 */
	private final boolean[] fields = new boolean[256];

	protected OnTable(boolean insert, boolean delete, byte... fields) {
		this.insert = insert;
		this.delete = delete;
		for (byte f : fields) {
			this.fields[f & 0xFF] = true;
		}
	}

	public void onInsert(T bean) {
	}

	public void onDelete(T bean) {
	}

	/** oldValue = 修改前的值（与列同类型的包装对象） */
	public void onUpdate(byte index, T bean, Object oldValue) {
	}

	/** 当前执行的是否是协议号为 code 的远程方法 */
	protected boolean method(int code) {
		return Handler.code() == code;
	}

	boolean listens(int index) {
		return fields[index];
	}
}
