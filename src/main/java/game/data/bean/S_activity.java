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
 * name is 255 wide, so mapType sits at 1+255=256. After the byte needLv at 273, the four shorts
 * take 274, 276, 278 and 280, and info starts at 282 with width 3000, ending the row at 3282.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.String, Type.Byte, Type.Int,Type.Int,Type.Int, Type.Int, Type.Byte, Type.Short, Type.Short, Type.Short, Type.Short, Type.String})
@Pos({0, 1, 256, 257, 261, 265, 269, 273, 274, 276, 278, 280, 282})
@Size({1, 255, 1, 4, 4, 4, 4, 1, 2, 2, 2, 2, 3000})
@Map({true, true, true,  true, true, true, true, true, true, true, true, true, true})
@Insert("insert into S_activity values(?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_activity set name=?,mapType=?,startTime=?,endTime=?,sendNoticeTime1=?,sendNoticeTime2=?,needLv=?,propId1=?,propId2=?,propId3=?,propId4=?,info=? where activityId=?")
@Delete("delete from S_activity where activityId=?")
public class S_activity extends Bean
{
	public byte activityId;
	public String name;
	public byte mapType; // 1大C 2BOSS
	public int startTime; // ##:##:##
	public int endTime;
	public int sendNoticeTime1; // 第一次公告时间
	public int sendNoticeTime2; // 第二次公告时间
	public byte needLv; // 需要等级
	public short propId1; // 奖励道具
	public short propId2;
	public short propId3;
	public short propId4;
	public String info;

	// Column indices 0 to 12. propId1 to propId4 are 8 to 11 and info is last.
	public interface I
	{
		byte activityId = 0;
		byte name = 1;
		byte mapType = 2;
		byte startTime = 3;
		byte endTime = 4;
		byte sendNoticeTime1 = 5;
		byte sendNoticeTime2 = 6;
		byte needLv = 7;
		byte propId1 = 8;
		byte propId2 = 9;
		byte propId3 = 10;
		byte propId4 = 11;
		byte info = 12;
	}

	// Takes the thirteen values in the exact @Types order and passes them to Bean unchanged.
	public S_activity(Table<S_activity> table, byte activityId, String name, byte mapType, int startTime, int endTime, int sendNoticeTime1, int sendNoticeTime2, 
			byte needLv, short propId1, short propId2, short propId3, short propId4, String info)
	{
		super(table, activityId, name, mapType, startTime, endTime, sendNoticeTime1, sendNoticeTime2, needLv, propId1, propId2, propId3, propId4, info);
	}

	protected S_activity()
	{
	}

	public S_activity(Table<S_activity> table, int pos)
	{
		super(table, pos);
	}

	public S_activity(Table<S_activity> table, Object[] v)
	{
		super(table, v);
	}

	public S_activity(Object[] v, Table<S_activity> table)
	{
		super(v, table);
    }
	
}
