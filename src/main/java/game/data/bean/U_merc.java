/*
 * Maps one row of U_merc, a mercenary a player owns, onto a Bean described by its annotations. Its
 * ten fields keep one order across the Types, Pos, Size and Map arrays, the insert placeholders,
 * the full constructor and I. The update binds fields 1 to 9 before id. Each offset is the
 * previous one plus its width, so passiveSkillId at 19 with width 2 puts time at 21.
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
 * 玩家已拥有的佣兵信息
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Byte,Type.Byte,   Type.Int,  Type.Int,  Type.Byte,Type.Short,  Type.Int,   Type.Short,})
@Pos(  {0,4,8,9,10,14,18,19,21,25})
@Size( {4,4,1,1,4,4,1,2,4,2,})
@Map(  {true,false,true,true,  true,true,true,true,  true,true})
@Insert("insert into U_merc values(?,?,?,?,?,?,?,?,?,?)")
@Update("update U_merc set userId=?,mercId=?,lv=?,exp=?,battleValue=?,"
		+ "activeSkillLv=?,passiveSkillId=?,time=?,propId=? where id=?")
@Delete("delete from U_merc where id=?")
public class U_merc extends Bean{ 
	// Primary key, bound last in the update and delete statements.
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** mercId:佣兵Id*/
	public byte mercId;
	/** lv:佣兵等级*/
	public byte lv;
	/** exp:经验值*/
	public int exp;
	/** battleValue:佣兵当前总战斗力*/
	public int battleValue;
	/** activeSkillLv:主动技能等级*/
	public byte activeSkillLv;
	/** passiveSkillId:系统随机赐予的被动技能Id*/
	public short passiveSkillId;
	/** time:时间 */
	public int time;
	/** propId:绑定的道具*/
	public short propId;

	// Argument order must match I; mercId2, lv2 and activeSkillLv2 are bytes limited to -128 to
	// 127.
	public U_merc(Table<U_merc> table,int id2,int userId2,byte mercId2,byte lv2,int exp2,int battleValue2,
			byte activeSkillLv2,short passiveSkillId2,int time2,short propId2){
		super(table,id2,userId2,mercId2,lv2,exp2,battleValue2,activeSkillLv2,passiveSkillId2,time2,propId2);
	}
	protected U_merc(){}
	public U_merc(Table<U_merc> table, int index) {
		super(table, index);
	}
	public U_merc(Table<U_merc> table, Object[] ds) {
		super(table, ds);
	}
	public U_merc(Object[] vs, Table<U_merc> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte userId= 		1;
		byte mercId= 		2;
		byte lv= 			3;
		byte exp= 			4;
		byte battleValue= 		5;
		byte activeSkillLv= 		6;
		byte passiveSkillId= 		7;
		byte time = 8;
		byte propId = 9;
	}
}
