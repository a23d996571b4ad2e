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
 * Widths 4,4,2,2,4,4,4 accumulate to offsets 0,4,8,10,12,16,20, so the row ends at 24. Map is
 * false only for userId, at index 1.
 */
@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Short,Type.Int,Type.Int,Type.Int,})
@Pos({0,4,8,10,12,16,20,})
@Size({4,4,2,2,4,4,4,})
@Map({true, false, true, true, true, true, true,})
@Insert("insert into H_module_prop_use values(?,?,?,?,?,?,?)")
@Update("update H_module_prop_use set userId=?,moduleType=?,propId=?,sum=?,useCount=?,time=? where id=?")
@Delete("delete from H_module_prop_use where id=?")
public class H_module_prop_use extends Bean
{
	public int id;//唯一id
	public int userId;//用户id
	public short moduleType;//模块类型
	public short propId;//道具id
	public int sum;//总次数
	public int useCount;//剩余使用次数
	public int time;

	// Column indices 0 to 6. They must stay in step with the arrays above and the constructor
	// order.
	public interface I
	{
		byte id = 0;
		byte userId = 1;
		byte moduleType = 2;
		byte propId = 3;
		byte sum = 4;
		byte useCount = 5;
		byte time = 6;

	}
	
	// Passes the seven values to Bean in column order.
	public H_module_prop_use(Table<H_module_prop_use> table, int id,int userId,short moduleType,short propId,int sum,int useCount,int time)
	{
		super(table, id,userId,moduleType,propId,sum,useCount,time);
	}
	
	protected H_module_prop_use(){}
	public H_module_prop_use(Table<H_module_prop_use> table, int pos)
	{
		super(table, pos);
	}
	
	public H_module_prop_use(Table<H_module_prop_use> table, Object[] v)
	{
		super(table, v);
	}
	
	public H_module_prop_use(Object[] v, Table<H_module_prop_use> table)
	{
		super(v, table);
	}
}
