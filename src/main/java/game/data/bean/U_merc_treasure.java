/*
 * Maps one row of U_merc_treasure, a player's treasure and the mercenary wearing it, onto a Bean
 * described by its annotations. mercId is a byte, matching the byte mercId of U_merc. The five
 * fields keep one order across the annotation arrays, the insert placeholders, the full
 * constructor and I, and the offsets 0, 4, 8, 10, 11 are running sums of the widths 4, 4, 2, 1, 1.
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
 * 佣兵宝物 穿戴在哪个佣兵身上和宝物的状态
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Byte,})
@Pos(  {0,4,8,10,11})
@Size( {4,4,2,1,1})
@Map(  {true,false,true,true,true})
@Insert("insert into U_merc_treasure values(?,?,?,?,?)")
@Update("update U_merc_treasure set userId=?,treasureId=?,upgradeLv=?,"
		+ "mercId=? where id=?")
@Delete("delete from U_merc_treasure where id=?")
public class U_merc_treasure extends Bean{ 
	// Primary key, bound last in the update and delete statements.
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** treasureId:佣兵宝物Id*/
	public short treasureId;
	/** upgradeLv:升级等级 默认为1*/
	public byte upgradeLv;
	/** mercId:穿戴在哪个佣兵身上*/
	public byte mercId;

	// Pass upgradeLv2 as 1 for a new treasure to keep the default that the field comment gives.
	public U_merc_treasure(Table<U_merc_treasure> table,int id2,int userId2,short treasureId2,byte upgradeLv2,byte mercId2){
		super(table,id2,userId2,treasureId2,upgradeLv2,mercId2);
	}
	protected U_merc_treasure(){}
	public U_merc_treasure(Table<U_merc_treasure> table, int index) {
		super(table, index);
	}
	public U_merc_treasure(Table<U_merc_treasure> table, Object[] ds) {
		super(table, ds);
	}
	public U_merc_treasure(Object[] vs, Table<U_merc_treasure> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte userId= 		1;
		byte treasureId= 		2;
		byte upgradeLv= 		3;
		byte mercId= 		4;
	}
}
