/*
 * Maps one S_scrol_info row, a short id and a text, to fields. The 2-byte key puts info at offset
 * 2, and info's 255-byte slot makes each record 257 bytes. The update statement sets info first
 * and binds id in its where clause.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Insert;
import ge.annotation.Map;
import ge.annotation.Pos;
import ge.annotation.PrimaryKey;
import ge.annotation.Size;
import ge.annotation.SyncKey;
import ge.annotation.Type;
import ge.annotation.Types;
import ge.annotation.Update;
import ge.db.Bean;
import ge.db.Table;

/** 滚屏消息 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.String })
@Pos({0, 2 }) @Size({2, 255 }) @Map({true, true })
@Insert("insert into S_scrol_info values(?,?)")
@Update("update S_scrol_info set info=? where id=?")
@Delete("delete from S_scrol_info where id=?")
public class S_scrol_info extends Bean {
	/** id */
	public short id;
	/** 信息 */
	public String info;
	
	public S_scrol_info(Table<S_scrol_info> t, short id, String info) {
		super(t, id, info);
	}
	
	protected S_scrol_info() {}
	
	public S_scrol_info(Table<S_scrol_info> t, int modCount) {
		super(t, modCount);
	}
	
	public S_scrol_info(Table<S_scrol_info> t, Object[] values) {
		super(t, values);
	}
	
	// Takes the same Object[] and Table arguments as the constructor above, in reverse order; only
	// that order decides which superclass constructor runs.
	public S_scrol_info(Object[] values, Table<S_scrol_info> t) {
		super(values, t);
	}
	
	public interface I {
		byte id = 0;
		byte info = 1;
	}
}
