/*
 * Maps one row of U_lv_reward, a player's claimed level-reward record, onto a Bean subclass whose
 * annotations carry the column types, offsets, widths and SQL. The order id, userId, lvId is
 * shared by every annotation array, the full constructor and the constants in I.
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
 * 玩家的升级(等级达到X级)奖励记录
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Byte,})
@Pos(  {0,4,8,})
@Size( {4,4,1,})
@Map(  {false,false,true})
@Insert("insert into U_lv_reward values(?,?,?)")
@Update("update U_lv_reward set userId=?,lvId=? where id=?")
@Delete("delete from U_lv_reward where id=?")
public class U_lv_reward extends Bean{ 
	// Primary key, index 0 per PrimaryKey(0), and the value bound last in the update and delete
	// statements.
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** lvId:领取奖励lv.json中的外键Id*/
	public byte lvId;

	public U_lv_reward(Table<U_lv_reward> table,int id2,int userId2,byte lvId2){
		super(table,id2,userId2,lvId2);
	}
	protected U_lv_reward(){}
	public U_lv_reward(Table<U_lv_reward> table, int index) {
		super(table, index);
	}
	public U_lv_reward(Table<U_lv_reward> table, Object[] ds) {
		super(table, ds);
	}
	// Takes the same parameter types as the constructor above in swapped order, and that order
	// alone picks this overload.
	public U_lv_reward(Object[] vs, Table<U_lv_reward> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     	0;
		byte userId= 	1;
		byte lvId= 		2;
	}
}
