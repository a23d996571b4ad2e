/*
 * Represents a U_count row with four numeric columns, keyed by id. Unlike the beans beside it, it
 * carries @Exclude and uses a SyncKey different from its PrimaryKey.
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
@SyncKey(value = 2)
@PrimaryKey(value = 0)
@Types({Type.Int, Type.Int, Type.Short, Type.Int})
@Pos({0, 4, 8, 10})
@Size({4, 4, 2, 4})
@Map({false, false, true, true})
@Insert("insert into U_count values(?,?,?,?)")
@Update("update U_count set userId=?,type=?,count=? where id=?")
@Delete("delete from U_count where id=?")
public class U_count extends Bean{
	public int id; 
	public int userId; 
	public short type; 
	public int count; 

	public U_count(Table<U_count> table,int id,int userId,short type,int count)
	{
		super(table,id,userId,type,count);
	}
	
	protected U_count()
	{
		
	}
	
	public U_count(Table<U_count> table,int excel)
	{
		super(table, excel);
	}
	
	public U_count(Table<U_count> table,Object[] v)
	{
		super(table, v);
	}
	
	public U_count(Object[] v,Table<U_count> table)
	{
		super(v,table);
	}
	
	public static interface I
	{	
		public static final byte id =0;
		public static final byte userId =1;
		public static final byte type =2;
		public static final byte count =3;
	}
}
