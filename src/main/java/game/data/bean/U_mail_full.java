/*
 * Maps one row of U_mail_full, a server-wide mail, onto a Bean described by its annotations;
 * unlike the per-player tables it has no userId column. Offsets follow the widths: title starts at
 * 4 and spans 50, so content starts at 54 and spans 1000, which puts sendTime at 1054.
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
 * 全服邮件数据
 */
@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.String,Type.String,   Type.Int,})
@Pos(  {0,4,     54,    1054,})
@Size( {4,50,    1000,     4,})
@Map(  {true,true,   true,  true,})
@Insert("insert into U_mail_full values(?,?,?,?)")
@Update("update U_mail_full set title=?,content=?,sendTime=? where id=?")
@Delete("delete from U_mail_full where id=?")
public class U_mail_full extends Bean{ 
	// Primary key, which U_mail_full_attachment and U_mail_full_get store in their u_mail_full_id
	// fields.
	public int id;
	/** title:邮件标题*/
	public String title;
	/** content:邮件内容*/
	public String content;
	/** sendTime:邮件发送时间*/
	public int sendTime;

	public U_mail_full(Table<U_mail_full> table,int id2,String title2,String content2,int sendTime2){
		super(table,id2,title2,content2,sendTime2);
	}
	protected U_mail_full(){}
	public U_mail_full(Table<U_mail_full> table, int index) {
		super(table, index);
	}
	public U_mail_full(Table<U_mail_full> table, Object[] ds) {
		super(table, ds);
	}
	public U_mail_full(Object[] vs, Table<U_mail_full> table) {
		super(vs, table);
	}
	
	public interface I{
		byte id=     	0;
		byte title= 	1;
		byte content= 	2;
		byte sendTime= 	3;
	}
}
