/*
 * Maps a mail template row, made of an int id plus title and content strings, to a bean keyed by
 * mailId.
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
 * Strings take fixed widths here. The title occupies bytes 4 to 131 and the content starts at 132
 * with 255 bytes, for a 387-byte row.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.String,Type.String})
@Pos({0,4,132})
@Size({4,128,255})
@Map({true,true,true})
@Insert("insert into S_mail values(?,?,?)")
@Update("update S_mail set title=?,content=? where mailId=?")
@Delete("delete from S_mail where mailId=?")
public class S_mail extends Bean{
	public interface I{
		byte mailId = 0;// 邮件ID
		byte title = 1;// 邮件标题
		byte content = 2;// 邮件内容
	}
	public int mailId;
	public String title;
	public String content;
	// Values are passed in column order: id, title, content.
	public S_mail(Table<S_mail> t, int mailId, String title, String content){
		super(t,mailId,title,content);
	}
	protected S_mail(){}
	public S_mail(Table<S_mail> t,int i){
		super(t,i);
	}
	public S_mail(Table<S_mail> t,Object[] v){
		super(t,v);
	}
	public S_mail(Object[] v,Table<S_mail> t){
		super(v,t);
	}
}
