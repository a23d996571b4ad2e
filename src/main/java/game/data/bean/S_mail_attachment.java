/*
 * Maps a mail attachment row, an item id and count tied to an attachment id, to a bean whose
 * primary key and sync key are both propId, column 1.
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

@Exclude
@SyncKey(1)
@PrimaryKey(1)
@Types({Type.Short,Type.Short,Type.Int})
@Pos({0,2,4})
@Size({2,2,4})
@Map({true,true,true})
@Insert("insert into S_mail_attachment values(?,?,?)")
@Update("update S_mail_attachment set attachmentId=?,sum=? where propId=?")
@Delete("delete from S_mail_attachment where propId=?")
public class S_mail_attachment extends Bean{
	public interface I{
		byte attachmentId = 0;// 附件ID
		byte propId = 1;// 道具ID
		byte sum = 2;// 道具数量
	}
	public short attachmentId;
	public short propId;
	public int sum;
	public S_mail_attachment(Table<S_mail_attachment> t, short attachmentId, short propId, int sum){
		super(t,attachmentId,propId,sum);
	}
	protected S_mail_attachment(){}
	public S_mail_attachment(Table<S_mail_attachment> t,int i){
		super(t,i);
	}
	public S_mail_attachment(Table<S_mail_attachment> t,Object[] v){
		super(t,v);
	}
	public S_mail_attachment(Object[] v,Table<S_mail_attachment> t){
		super(v,t);
	}
}
