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
 * SyncKey 2 names column 2, which is mapId in I, while the primary key stays column 0. Map is
 * false for id and userId and true for the other two. Offsets are 0, 0+4, 8+0, 8+2, ending at 14.
 */
@Exclude
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Int,})
@Pos({0,4,8,10,})
@Size({4,4,2,4,})
@Map({false, false, true, true,})
@Insert("insert into H_map_die values(?,?,?,?)")
@Update("update H_map_die set userId=?,mapId=?,sum=? where id=?")
@Delete("delete from H_map_die where id=?")
public class H_map_die extends Bean
{
	public int id;//唯一id
	public int userId;//用户id
	public short mapId;//副本id
	public int sum;//总次数

	public interface I
	{
		byte id = 0;
		byte userId = 1;
		byte mapId = 2;
		byte sum = 3;

	}
	
	// Values go to Bean in column order, id first.
	public H_map_die(Table<H_map_die> table, int id,int userId,short mapId,int sum)
	{
		super(table, id,userId,mapId,sum);
	}
	
	protected H_map_die(){}
	public H_map_die(Table<H_map_die> table, int pos)
	{
		super(table, pos);
	}
	
	public H_map_die(Table<H_map_die> table, Object[] v)
	{
		super(table, v);
	}
	
	public H_map_die(Object[] v, Table<H_map_die> table)
	{
		super(v, table);
	}
}
