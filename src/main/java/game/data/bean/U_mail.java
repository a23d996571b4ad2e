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
 * 玩家邮件(标题)数据
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,   Type.String,Type.String,    Type.Int,Type.Byte,Type.Byte,})
@Pos(  {0,4,8,10,60,1060,1064,1065})
@Size( {4,4,2, 50,1000,   4,1,1,})
@Map(  {true,false,true,true,  true, true,true,true})
@Insert("insert into U_mail values(?,?,?,?,?,?,?,?)")
@Update("update U_mail set userId=?,mailId=?,title=?,content=?,sendTime=?,isView=?,isGet=? where id=?")
@Delete("delete from U_mail where id=?")
public class U_mail extends Bean{ 
	public int id;
	/** userId:玩家id*/
	public int userId;
	/** mailId:邮件(coolie)模板Id*/
	public short mailId;
	/** title:邮件标题*/
	public String title;
	/** content:邮件内容*/
	public String content;
	/** sendTime:邮件发送时间*/
	public int sendTime;
	/** isView:邮件阅读过没有 0未读 1已读*/
	public byte isView;
	/** isGet:物品附件是否领取: 0未领取 1已领取*/
	public byte isGet;

	public U_mail(Table<U_mail> table,int id2,int userId2,short mailId2,String title2,String content2,int sendTime2,byte isView2,byte isGet2){
		super(table,id2,userId2,mailId2,title2,content2,sendTime2,isView2,isGet2);
	}
	protected U_mail(){}
	public U_mail(Table<U_mail> table, int index) {
		super(table, index);
	}
	public U_mail(Table<U_mail> table, Object[] ds) {
		super(table, ds);
	}
	public U_mail(Object[] vs, Table<U_mail> table) {
		super(vs, table);
	}
	
	// These are field indexes; the update binds indexes 1 to 7 first and id last.
	public interface I{
		byte id=     	0;
		byte userId= 	1;
		byte mailId= 	2;
		byte title= 	3;
		byte content= 	4;
		byte sendTime= 	5;
		byte isView= 	6;
		byte isGet= 	7;
	}
}
