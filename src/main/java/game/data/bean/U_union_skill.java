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
 * 工会技能表
 *
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Int})
@Pos({0, 4, 8, 9, 10})
@Size({4, 4, 1, 1, 4})
@Map({false, false, true, true, true})
@Insert("insert into U_union_skill values(?,?,?,?,?)")
@Update("update U_union_skill set userId=?,skillId=?,lv=?,skillPoint=? where id=?")
@Delete("delete from U_union_skill where id=?")
public class U_union_skill extends Bean {
	// Offsets run 0, 4, 8, 9, 10 from the sizes 4, 4, 1, 1, 4, so a row is 14 bytes. skillId and
	// lv are single bytes that hold -128 to 127.
	public interface I {
		// 主键
		byte id = 0;
		// 用户id
		byte userId = 1;
		// 工会技能类型
		byte skillId = 2;
		// 等级
		byte lv = 3;
        // 技能经验刻度
        byte skillPoint = 4;
	}

	public int id;
	public int userId;
	public byte skillId;
	public byte lv;
	public int skillPoint;

	protected U_union_skill() {
	}

	public U_union_skill(Table<U_union_skill> table, int id, int userId,
			byte skillId, byte lv,int skillPoint) {
		super(table, id, userId, skillId, lv,skillPoint);
	}

	public U_union_skill(Table<U_union_skill> table, int pos) {
		super(table, pos);
	}

    public U_union_skill(Table<U_union_skill> table, Object[] v) {
        super(table, v);
    }

	public U_union_skill(Object[] v, Table<U_union_skill> table) {
		super(v, table);
	}
}
