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
 * A String column has a fixed width here: name takes 50 and info 255. So pic starts at 3+50=53,
 * and the row ends at 61+255=316. The key is the short achievementId at offset 0.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short, Type.Byte, Type.String, Type.Short, Type.Byte, Type.Int, Type.Byte, Type.String })
@Pos({0, 2, 3, 53, 55, 56, 60, 61 })
@Size({2, 1,50, 2, 1, 4, 1, 255, })
@Map({true, true, true, true, true, true, true, true, })
@Insert("insert into S_achievement values(?,?,?,?,?,?,?,?)")
@Update("update S_achievement set type=?,name=?,pic=?,targetType=?,targetSum=?,getAchievement=?,info=? where achievementId=?")
@Delete("delete from S_achievement where achievementId=?")
public class S_achievement extends Bean
{
	public short achievementId; // 成就ID
	public byte type;
	public String name; 		// 称号
	public short pic; 			// 图标
	public byte targetType;  	//奖励类型
	public int targetSum; 		// 完成今数量
	public byte getAchievement;	// 是否需要获得
	public String info; 		// 描述

	public interface I
	{
		byte achievementId = 0;
		byte type = 1;
		byte name = 2;
		byte pic = 3;
		byte targetType = 4;
		byte targetSum = 5;
		byte getAchievement = 6;
		byte info = 7;
	}

	// Values are passed positionally. Swapping two same-typed arguments, such as pic and
	// targetType, would not be caught by the type checker here, because they are short and byte.
	public S_achievement(Table<S_achievement> table, short achievementId, byte type, String name, short pic, byte targetType, int targetSum, byte getAchievement, String info)
	{
		super(table, achievementId, type, name, pic, targetType, targetSum, getAchievement, info);
	}

	protected S_achievement()
	{
	}

	public S_achievement(Table<S_achievement> table, int pos)
	{
		super(table, pos);
	}

	public S_achievement(Table<S_achievement> table, Object[] v)
	{
		super(table, v);
	}

	public S_achievement(Object[] v, Table<S_achievement> table)
	{
		super(v, table);
	}

	
}
