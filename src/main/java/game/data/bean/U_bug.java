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

@SyncKey(value = 0)
@PrimaryKey(value = 0)
@Types({Type.Int, Type.Int, Type.Byte, Type.String, Type.String, Type.String, Type.Int, Type.Byte})
@Pos({0, 4, 8, 9, 309, 329, 349, 353})
@Size({4, 4, 1, 300, 20, 20, 4, 1})
@Map({true, true, true, true, true, true, true, true})
@Insert("insert into U_bug values(?,?,?,?,?,?,?,?)")
@Update("update U_bug set userId=?,type=?,content=?,qq=?,mobile=?,time=?,state=? where id=?")
@Delete("delete from U_bug where id=?")
public class U_bug extends Bean{
	public int id;
	public int userId; 
	public byte type; 
	public String content;
	public String qq;
	public String mobile;
	public int time; 
	public byte state;

	public U_bug(Table<U_bug> table,int id,int userId,byte type,String content,String qq,String mobile,int time,byte state)
	{
		super(table,id,userId,type,content,qq,mobile,time,state);
	}
	
	protected U_bug()
	{
		
	}
	
	public U_bug(Table<U_bug> table,int excel)
	{
		super(table, excel);
	}
	
	public U_bug(Table<U_bug> table,Object[] v)
	{
		super(table, v);
	}
	
	public U_bug(Object[] v,Table<U_bug> table)
	{
		super(v,table);
	}
	
	public static interface I
	{	
		public static final byte id =0;
		public static final byte userId =1;
		public static final byte type =2;
		public static final byte content =3;
		public static final byte qq =4;
		public static final byte mobile =5;
		public static final byte time =6;
		public static final byte state =7;
	}
}
