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
 * 全服邮件附件数据
 */
@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,     Type.Int,})
@Pos( {0,4,8,10,})
@Size({4,4,  2,    4,})
@Map( {true,true,true,  true,})
@Insert("insert into U_mail_full_attachment values(?,?,?,?)")
@Update("update U_mail_full_attachment set u_mail_full_id=?,propId=?,sum=? where id=?")
@Delete("delete from U_mail_full_attachment where id=?")
public class U_mail_full_attachment extends Bean{ 
	// Own primary key, distinct from the parent mail id held in u_mail_full_id.
	public int id;
	/** u_mail_full_id:所属邮件数据*/
	public int u_mail_full_id;
	/** propId:附件道具Id (xxaward.json中配置)*/
	public short propId;
	/** sum:道具数量*/
	public int sum;

	// propId2 is a short, so item ids outside -32768 to 32767 cannot be passed.
	public U_mail_full_attachment(Table<U_mail_full_attachment> table,int id2,int u_mail_full_id2,short propId2,int sum2){
		super(table,id2,u_mail_full_id2,propId2,sum2);
	}
	protected U_mail_full_attachment(){}
	public U_mail_full_attachment(Table<U_mail_full_attachment> table, int index) {
		super(table, index);
	}
	public U_mail_full_attachment(Table<U_mail_full_attachment> table, Object[] ds) {
		super(table, ds);
	}
	public U_mail_full_attachment(Object[] vs, Table<U_mail_full_attachment> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     		0;
		byte u_mail_full_id= 		1;
		byte propId= 		2;
		byte sum= 			3;
	}
}
