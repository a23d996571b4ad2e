/*
 * Holds one T_union_apply row as a Bean keyed and synced on userId (column 0). The annotations
 * give the five columns' types, offsets and widths. The insert binds all five in order, while the
 * update binds the four others first and userId last.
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

// 联盟申请表
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int})				// 对应java类型
@Pos({0, 4, 24, 25, 26})				// 下标
@Size({4, 20, 1, 1, 4})				// 占用多少个字节（双字节要*2）
@Map({true, true, true, true, true})
@Insert("insert into T_union_apply values(?,?,?,?,?)")
@Update("update T_union_apply set nickname=?,careerId=?,lv=?,battleValue=? where userId=?")
@Delete("delete from T_union_apply where userId=?")
public class T_union_apply extends Bean {
	public int userId;
	public String nickname;
	public byte careerId;
	public byte lv;
	// The last slot starts at 26 and is 4 bytes wide, so a record takes 30 bytes.
	public int battleValue;

	// These are column numbers in Types order; careerId = 2 and lv = 3 are both 1-byte Type.Byte
	// slots, at offsets 24 and 25.
	public interface I {
		byte userId = 0;
		byte nickname = 1;
		byte careerId = 2;
		byte lv = 3;
		byte battleValue = 4;
	}

	// Arguments are handed to Bean in column order, matching the insert's five placeholders one to
	// one.
	public T_union_apply(Table<T_union_apply> table, int userId, String nickname, byte careerId, byte lv, int battleValue) {
		super(table, userId, nickname, careerId, lv, battleValue);
	}

	protected T_union_apply() {
		super();
	}

	public T_union_apply(Table<T_union_apply> table, int pos) {
		super(table, pos);
	}

	public T_union_apply(Table<T_union_apply> table, Object[] v) {
		super(table, v);
	}
	
	public T_union_apply(Object[] v, final Table<T_union_apply> table) {
		super(v, table);
	}
}
