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
 * The widths 4,4,1,1,4,2,4,4 sum into the offsets 0,4,8,9,10,14,16,20, so time ends at byte 24.
 * The short resultValue takes 2 bytes, which is why returnRmb starts at 16 and not 18.
 */
@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Byte,Type.Byte,Type.Int,Type.Short,Type.Int,Type.Int,})
@Pos({0,4,8,9,10,14,16,20,})
@Size({4,4,1,1,4,2,4,4,})
@Map({true, true, true, true, true, true, true, true,})
@Insert("insert into H_dice values(?,?,?,?,?,?,?,?)")
@Update("update H_dice set userId=?,betType=?,typeValue=?,betRmb=?,resultValue=?,returnRmb=?,time=? where id=?")
@Delete("delete from H_dice where id=?")
public class H_dice extends Bean
{
	public int id;
	public int userId;//用户id
	public byte betType;//哪个场次
	public byte typeValue;//场次类型
	public int betRmb;//押注金额
	public short resultValue;
    public int returnRmb;//返回奖励
    public int time;
	
	// Column indices 0 to 7, matching the field and annotation order.
	public interface I
	{
		byte id = 0;
		byte userId = 1;
		byte betType = 2;
		byte typeValue = 3;
		byte betRmb = 4;
		byte resultValue = 5;
		byte returnRmb = 6;
		byte time = 7;

	}
	
	// Argument order must match @Types, because the values go to Bean by position.
	public H_dice(Table<H_dice> table, int id,int userId,byte betType,byte typeValue,int betRmb,short resultValue,int returnRmb,int time)
	{
		super(table, id,userId,betType,typeValue,betRmb,resultValue,returnRmb,time);
	}
	
	protected H_dice(){}
	public H_dice(Table<H_dice> table, int pos)
	{
		super(table, pos);
	}
	
	public H_dice(Table<H_dice> table, Object[] v)
	{
		super(table, v);
	}
	
	public H_dice(Object[] v, Table<H_dice> table)
	{
		super(v, table);
	}
}
