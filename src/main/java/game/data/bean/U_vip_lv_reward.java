/*
 * Describes the U_vip_lv_reward row for the Bean layer: three columns typed, placed and sized by
 * the class annotations and indexed by I. The field-list constructor passes values to Bean in that
 * order. Map flags only vipLv, which is also the SyncKey(2) column.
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

/**
 * vip等级是否领奖的表
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Byte})
@Pos({0, 4, 8})
@Size({4, 4, 1})
@Map({false, false, true})
@Insert("insert into U_vip_lv_reward values(?,?,?)")
@Update("update U_vip_lv_reward set userId=?,vipLv=? where id=?")
@Delete("delete from U_vip_lv_reward where id=?")
public class U_vip_lv_reward extends Bean {
	public interface I{
		//主键
		byte id = 0;
		//用户id
		byte userId = 1;
		//vip等级
		byte vipLv = 2;
	}

	public int id;
    public int userId;
    // vipLv is one byte at offset 8, ending the row at 9 bytes; as a Java byte it holds -128 to
    // 127.
    public byte vipLv;

	protected U_vip_lv_reward() {
	}

	public U_vip_lv_reward(Table<U_vip_lv_reward> table, int id, int userId,
			byte vipLv) {
		super(table, id, userId, vipLv);
	}

	public U_vip_lv_reward(Table<U_vip_lv_reward> table, int pos) {
		super(table, pos);
	}

    public U_vip_lv_reward(Table<U_vip_lv_reward> table, Object[] v) {
        super(table, v);
    }

	public U_vip_lv_reward(Object[] v, Table<U_vip_lv_reward> table) {
		super(v, table);
	}
}
