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
 * Offsets are running sums of the sizes: 0, 0+4=4, 4+1=5, 5+4=9, 9+4=13, so the last column ends
 * at 17. The update binds columns 1 to 4 first and id last, for its where clause.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Byte,Type.Int,Type.Int,Type.Int,})
@Pos({0,4,5,9,13,})
@Size({4,1,4,4,4,})
@Map({true, true, true, true, true,})
@Insert("insert into H_count values(?,?,?,?,?)")
@Update("update H_count set goodsType=?,goodsId=?,sum=?,time=? where id=?")
@Delete("delete from H_count where id=?")
public class H_count extends Bean
{
	public int id;//唯一id
	public byte goodsType;//物品1 英雄2 装备
	public int goodsId;
	public int sum;//总次数
	public int time;

	// Index of each column in the annotation arrays and in the value order, 0 to 4.
	public interface I
	{
		byte id = 0;
		byte goodsType = 1;
		byte goodsId = 2;
		byte sum = 3;
		byte time = 4;

	}
	// Passes the five values to Bean in column order, id first.
	public H_count(Table<H_count> table, int id,byte goodsType,int goodsId,int sum,int time)
	{
		super(table, id,goodsType,goodsId,sum,time);
	}

	protected H_count()
	{
	}
	public H_count(Table<H_count> table, int pos)
	{
		super(table, pos);
	}

	public H_count(Table<H_count> table, Object[] v)
	{
		super(table, v);
	}

	public H_count(Object[] v, Table<H_count> table)
	{
		super(v, table);
	}
}
