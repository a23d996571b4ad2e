/*
 * Maps one row of U_mission, a player's progress on one mission, onto a Bean described by its
 * annotations. type picks the mission kind from the values in its field comment, and star applies
 * to kind 2. The six fields keep one order across the annotation arrays, the insert placeholders,
 * the full constructor and I. The offsets 0, 4, 8, 10, 11, 12 come from the widths 4, 4, 2, 1, 1,
 * 1.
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
 * 任务表(临时赏金 奖励任务 战功)
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Byte,Type.Byte,})
@Pos(  {0,4,8,10,11,12})
@Size( {4,4,2,1,1,1})
@Map(  {false,false,true,true,   true,true})
@Insert("insert into U_mission values(?,?,?,?,?,?)")
@Update("update U_mission set userId=?,missionId=?,type=?,finishSum=?,"
		+ "star=? where id=?")
@Delete("delete from U_mission where id=?")
public class U_mission extends Bean{ 
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** missionId:任务(mission)模板Id*/
	public short missionId;
	/** type:任务类型 0临时赏金 1奖励任务(热血要塞) 2战功*/
	public byte type;
	/** finishSum:完成次数*/
	public byte finishSum;
	/** star:战功任务星级*/
	public byte star;

	// finishSum2 is a byte, so a completion count above 127 wraps around when it is cast from an
	// int.
	public U_mission(Table<U_mission> table,int id2,int userId2,short missionId2,byte type2,byte finishSum2,byte star2){
		super(table,id2,userId2,missionId2,type2,finishSum2,star2);
	}
	protected U_mission(){}
	public U_mission(Table<U_mission> table, int index) {
		super(table, index);
	}
	public U_mission(Table<U_mission> table, Object[] ds) {
		super(table, ds);
	}
	public U_mission(Object[] vs, Table<U_mission> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte userId= 		1;
		byte missionId= 		2;
		byte type= 			3;
		byte finishSum= 			4;
		byte star= 	5;
	}
}
