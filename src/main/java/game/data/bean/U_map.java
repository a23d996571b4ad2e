/*
 * Maps one row of U_map, a player's progress on one map, onto a Bean described by its annotations.
 * The nine fields keep one order across the annotation arrays, the insert placeholders, the full
 * constructor and I, and the update lists fields 1 to 8 and binds id last. Offsets are running
 * sums of widths: time sits at 10 with width 4, so the four byte fields sit at 14 to 17 and dieSum
 * at 18.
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

@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Int,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Int,})
@Pos(  {0,4,8,10,14,15,16,17,18,})
@Size( {4,4,2,4,1,1,1,1,4,})
@Map(  {false,false,true,true,true,true,true,true,true})
@Insert("insert into U_map values(?,?,?,?,?,?,?,?,?)")
@Update("update U_map set userId=?,mapId=?,time=?,grade=?,passSum=?,buySum=?,"
		+ "isGetFirstReward=?,dieSum=? where id=?")
@Delete("delete from U_map where id=?")
public class U_map extends Bean{ 
	// Primary key per PrimaryKey(0), bound last in the update and delete statements.
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** mapId:地图Id*/
	public short mapId;
	/** time:今日已经挑战参加次数*/
	public int time;
	/** grade:该地图难度等级 对应xx_map_lv.json中的lv字段*/
	public byte grade;
	/** passSum:该地图当前难度等级次数挑战成功次数*/
	public byte passSum;
	/** buySum:当前挑战次数 (赠送 或 购买 或 享受老玩家双倍奖励次数 模板x0)*/
	public byte buySum;
	/** isGetFirstReward:是否领取了地图首次通关奖*/
	public byte isGetFirstReward;
	/** dieSum:该地图死亡总次数*/
	public int dieSum;

	// grade, passSum, buySum and isGetFirstReward are bytes, so each holds only -128 to 127, while
	// time and dieSum are ints.
	public U_map(Table<U_map> table,int id2,int userId2,short mapId2,int time2,byte grade2,byte passSum2,byte buySum2,byte isGetFirstReward2,int dieSum2){
		super(table,id2,userId2,mapId2,time2,grade2,passSum2,buySum2,isGetFirstReward2,dieSum2);
	}
	protected U_map(){}
	public U_map(Table<U_map> table, int index) {
		super(table, index);
	}
	public U_map(Table<U_map> table, Object[] ds) {
		super(table, ds);
	}
	public U_map(Object[] vs, Table<U_map> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte userId= 		1;
		byte mapId= 		2;
		byte time= 			3;
		byte grade= 		4;
		byte passSum= 		5;
		byte buySum= 		6;
		byte isGetFirstReward=      7;
		byte dieSum= 		8;
	}
}
