/*
 * Maps one row of U_mail_full_get onto a Bean, recording that a player has claimed a given
 * server-wide mail. It pairs userId with u_mail_full_id, the key of a U_mail_full row. All three
 * columns are ints of width 4 at offsets 0, 4 and 8.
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
 * 玩家的全服邮件已领取记录
 */
@Exclude
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Int,})
@Pos(  {0,4,8,})
@Size( {4,4,4,})
@Map(  {false,false,true})
@Insert("insert into U_mail_full_get values(?,?,?)")
@Update("update U_mail_full_get set userId=?,u_mail_full_id=? where id=?")
@Delete("delete from U_mail_full_get where id=?")
public class U_mail_full_get extends Bean{ 
	// Primary key of this record, separate from both userId and the mail id it stores.
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** u_mail_full_id:已领取的全服邮件Id*/
	public int u_mail_full_id;

	public U_mail_full_get(Table<U_mail_full_get> table,int id2,int userId2,int u_mail_full_id2){
		super(table,id2,userId2,u_mail_full_id2);
	}
	protected U_mail_full_get(){}
	public U_mail_full_get(Table<U_mail_full_get> table, int index) {
		super(table, index);
	}
	public U_mail_full_get(Table<U_mail_full_get> table, Object[] ds) {
		super(table, ds);
	}
	public U_mail_full_get(Object[] vs, Table<U_mail_full_get> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte userId= 		1;
		byte u_mail_full_id= 		2;
	}
}
