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

/**
 * Column 0, userId, is both sync key and primary key; the update binds it last, after nickname,
 * careerId and unionId.
 */
@SyncKey(0)				// 同步键
@PrimaryKey(0)				// 主键
@Types({Type.Int, Type.String, Type.Byte, Type.Int})				// 对应java类型
@Pos({0, 4, 24, 25})				// 下标
@Size({4, 20, 1, 4})				// 占用多少个字节（双字节要*2）
@Map({true, true, true, true})
@Insert("insert into T_userId values(?,?,?,?)")
@Update("update T_userId set nickname=?,careerId=?,unionId=? where userId=?")
@Delete("delete from T_userId where userId=?")
public class T_userId extends Bean {
	public int userId;
	public String nickname;
	public byte careerId;
	// Offset 25 plus 4 bytes gives a 29-byte record.
	public int unionId;

	public interface I {
		byte userId = 0;
		byte nickname = 1;
		byte careerId = 2;
		byte unionId = 3;
	}

	// Values pass to Bean in column order: int, String, byte, int, as Types lists them.
	public T_userId(Table<T_userId> table, int userId, String nickname, byte careerId, int unionId) {
		super(table, userId, nickname, careerId, unionId);
	}

	protected T_userId() {
		super();
	}

	public T_userId(Table<T_userId> table, int pos) {
		super(table, pos);
	}

	public T_userId(Table<T_userId> table, Object[] v) {
		super(table, v);
	}
	
	public T_userId(Object[] v, final Table<T_userId> table) {
		super(v, table);
	}
}
