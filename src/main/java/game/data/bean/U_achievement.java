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
 * Sync key 2 is targetType, which differs from the primary key, column 0 (id).
 */
@SyncKey(2)				// 同步键
@PrimaryKey(0)				// 主键
@Types({Type.Int, Type.Int, Type.Byte, Type.Int})				// 对应java类型
@Pos({0, 4, 8, 9})				// 下标
@Size({4, 4, 1, 4})				// 占用多少个字节（双字节要*2）
@Map({false, false, true, true})
@Insert("insert into U_achievement values(?,?,?,?)")
@Update("update U_achievement set userId=?,targetType=?,targetSum=? where id=?")
@Delete("delete from U_achievement where id=?")
public class U_achievement extends Bean {
	// Map marks id and userId false and the two target columns true.
	public int id;
	public int userId;
	public byte targetType;
	// Offsets 0, 4, 8 and 9 follow from widths 4, 4, 1 and 4. The 1-byte targetType pushes
	// targetSum to 9, and the record ends at 13 bytes.
	public int targetSum;

	public interface I {
		byte id = 0;
		byte userId = 1;
		byte targetType = 2;
		byte targetSum = 3;
	}

	// Arguments must follow the Types order, with targetType as the single byte value.
	public U_achievement(Table<U_achievement> table, int id, int userId, byte targetType, int targetSum) {
		super(table, id, userId, targetType, targetSum);
	}

	protected U_achievement() {
		super();
	}

	public U_achievement(Table<U_achievement> table, int pos) {
		super(table, pos);
	}

	public U_achievement(Table<U_achievement> table, Object[] v) {
		super(table, v);
	}
	
	public U_achievement(Object[] v, final Table<U_achievement> table) {
		super(v, table);
	}
}
