/*
 * Maps one row of U_pay_total, a player's running payment total, onto a Bean described by its
 * annotations. The three int fields sit at offsets 0, 4 and 8, and the update sets userId and
 * totalPaySum before binding id.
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
 * 玩家累计充值钻石
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Int})
@Pos(  {0,4,8})
@Size( {4,4,4})
@Map(  {false,false,true})
@Insert("insert into U_pay_total values(?,?,?)")
@Update("update U_pay_total set userId=?,totalPaySum=? where id=?")
@Delete("delete from U_pay_total where id=?")
public class U_pay_total extends Bean{ 
	// Primary key, index 0 per PrimaryKey(0) and I.
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** totalPaySum:累计充值总金额sum*/
	public int totalPaySum ;

	public U_pay_total(Table<U_pay_total> table,int id2,int userId2,int totalPaySum2){
		super(table,id2,userId2,totalPaySum2);
	}
	protected U_pay_total(){}
	public U_pay_total(Table<U_pay_total> table, int index) {
		super(table, index);
	}
	public U_pay_total(Table<U_pay_total> table, Object[] ds) {
		super(table, ds);
	}
	// Takes the same parameter types as the constructor above in swapped order, and that order
	// alone picks this overload.
	public U_pay_total(Object[] vs, Table<U_pay_total> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte userId= 		1;
		byte totalPaySum= 		2;
	}
}
