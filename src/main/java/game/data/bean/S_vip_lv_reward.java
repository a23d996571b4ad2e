/*
 * Describes one row of the S_vip_lv_reward table as a Bean subclass, keyed by id at index 0. The
 * six columns are laid out by the class annotations and indexed by I, and the constructors hand
 * everything to Bean.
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

@Map({true, true, true, true, true, true})
@Types({Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Short, Type.Int})
@Size({1, 1, 1, 1, 2, 4})
@Pos({0, 1, 2, 3, 4, 6})
@Insert("insert into S_vip_lv_reward values(?,?,?,?,?,?)")
@Update("update S_vip_lv_reward set vipLv=?,careerId=?,goodsType=?,goodsId=?,goodsSum=? where id=?")
@Delete("delete from S_vip_lv_reward where id=?")
@SyncKey(0)
@PrimaryKey(0)
public class S_vip_lv_reward extends Bean {
	
	public static interface I {
		byte id = 0;
		byte vipLv = 1;
		byte careerId = 2;
		byte goodsType = 3;
		byte goodsId = 4;
		byte goodsSum = 5;
	}
	
	public byte id;
	public byte vipLv;
	public byte careerId;
	public byte goodsType;
	public short goodsId;
	public int goodsSum;
	
	protected S_vip_lv_reward() {
		
	}

	public S_vip_lv_reward(Table<S_vip_lv_reward> table, byte id, byte vipLv, byte careerId, byte goodsType, short goodsId, int goodsSum) {
		super(table, id, vipLv, careerId, goodsType, goodsId, goodsSum);
	}
	
	public S_vip_lv_reward(Table<S_vip_lv_reward> table, Object[] vs) {
		super(table, vs);
	}
	
	// Takes an int even though the id field is a byte.
	public S_vip_lv_reward(Table<S_vip_lv_reward> table, int id) {
		super(table, id);
	}

	// Same argument types as the other Object[] constructor in swapped order, which keeps the
	// overloads distinct.
	public S_vip_lv_reward(Object[] vs, Table<S_vip_lv_reward> table) {
		super(vs, table);
	}
			
}
