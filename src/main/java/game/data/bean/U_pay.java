/*
 * Maps one row of U_pay, a single player payment record, onto a Bean described by its annotations.
 * orderId sits second, before userId, so the update sets orderId, userId, sum and time and binds
 * id last. The 100-wide orderId moves userId to offset 104, then sum to 108 and time to 112.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Exclude;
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
 * 玩家充值记录
 */
@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.String,Type.Int,Type.Int,Type.Int,})
@Pos(  {0,4,104,108,112,})
@Size( {4,100,4,4,4,})
@Map(  {true,true,false,true, true})
@Insert("insert into U_pay values(?,?,?,?,?)")
@Update("update U_pay set orderId=?,userId=?,sum=?,time=? where id=?")
@Delete("delete from U_pay where id=?")
public class U_pay extends Bean{ 
	// Primary key, separate from the orderId string.
	public int id;
	/** orderId:编号*/
	public String orderId;
	/** userId:玩家id*/
	public int userId;
	/** sum:充值金额*/
	public int sum;
	/** time:充值时间*/
	public int time;

	// Arguments follow I, with orderId2 before userId2.
	public U_pay(Table<U_pay> table,int id2,String orderId2,int userId2,int sum2,int time2){
		super(table,id2,orderId2,userId2,sum2,time2);
	}
	protected U_pay(){}
	public U_pay(Table<U_pay> table, int index) {
		super(table, index);
	}
	public U_pay(Table<U_pay> table, Object[] ds) {
		super(table, ds);
	}
	public U_pay(Object[] vs, Table<U_pay> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte orderId= 		1;
		byte userId= 		2;
		byte sum= 		 	3;
		byte time= 		  	4;
	}
}
