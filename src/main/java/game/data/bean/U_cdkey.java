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
 * SyncKey points at column 2, which is bagId per I, while the primary key stays at column 0, which
 * is id.
 */
@Exclude
@SyncKey(value = 2)
@PrimaryKey(value = 0)
@Types({Type.Int, Type.Int, Type.Short})
@Pos({0,4,8})
@Size({4, 4, 2})
@Map({false,false,true})
@Insert("insert into U_cdkey values(?,?,?)")
@Update("update U_cdkey set userId=?,bagId=? where id=?")
@Delete("delete from U_cdkey where id=?")
public class U_cdkey extends Bean{
	public int id; 
	public int userId; 
	public short bagId; 

	public U_cdkey(Table<U_cdkey> table,int id,int userId,short bagId)
	{
		super(table,id,userId,bagId);
	}
	
	protected U_cdkey()
	{
		
	}
	
	public U_cdkey(Table<U_cdkey> table,int excel)
	{
		super(table, excel);
	}
	
	public U_cdkey(Table<U_cdkey> table,Object[] v)
	{
		super(table, v);
	}
	
	public U_cdkey(Object[] v,Table<U_cdkey> table)
	{
		super(v,table);
	}
	
	public static interface I
	{	
		public static final byte id =0;
		public static final byte userId =1;
		public static final byte bagId =2;
	}
}
