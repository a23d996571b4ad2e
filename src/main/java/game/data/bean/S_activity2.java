/*
 * Holds one S_activity2 row of nine columns: the key, a name, times, event, sn, type, a reward end
 * time and info. The annotation arrays are parallel in field order and indexed by I. The insert
 * binds every column in order, and the update binds name through info and then activityId.
 * Constructors hand a value list, a position or an array to Bean.
 */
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
 * Key is a short of width 2, and name has width 200, so startTime begins at 202. The single bytes
 * event at 210 and type at 215 account for the odd offsets. info starts at 220 with width 1000,
 * ending at 1220.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short, Type.String, Type.Int, Type.Int, Type.Byte, Type.Int, Type.Byte, Type.Int, Type.String})
@Pos({0, 2, 202, 206, 210, 211, 215, 216, 220})
@Size({2, 200, 4, 4, 1, 4, 1, 4, 1000})
@Map({true, true, true, true, true, true, true, true, true})
@Insert("insert into S_activity2 values(?,?,?,?,?,?,?,?,?)")
@Update("update S_activity2 set name=?,startTime=?,endTime=?,event=?,sn=?,type=?,rewardEndTime=?,info=? where activityId=?")
@Delete("delete from S_activity2 where activityId=?")
public class S_activity2 extends Bean
{
	public short activityId;
	public String name;
	public int startTime;
	public int endTime;
    public byte event;//	-1:其他 0:一直开启（冲等级 冲官职等） 1:更新后开启（设定开始时间，结束时间，活动结束后恢复灰色但依然可以领取，并留有领奖结束时间） 2:定时开启（设定startTime同时根据绝对时间判断状态） 3:定时活动（循环到了时间再激活功能，同时设定有绝对开始于结束时间）
	public int sn;
	public byte type;//		1:等级达到指定等级可获得
	public int rewardEndTime;
	public String info;



	// Column indices 0 to 8, matching @Types and the insert order.
	public interface I
    {
        byte activityId = 0;
        byte name = 1;
        byte startTime = 2;
        byte endTime = 3;
        byte event = 4;
        byte sn = 5;
        byte type = 6;
        byte rewardEndTime = 7;
        byte info = 8;
    }

	// Arguments follow the same order as the columns.
	public S_activity2(Table<S_activity2> table, short activityId, String name, int startTime, int endTime, byte event, int sn, byte type, int rewardEndTime, String info)
    {
        super(table, activityId, name, startTime, endTime, event, sn, type, rewardEndTime, info);
    }

    protected S_activity2()
    {
    }

    public S_activity2(Table<S_activity2> table, int pos)
    {
        super(table, pos);
    }

    public S_activity2(Table<S_activity2> table, Object[] v)
    {
        super(table, v);
    }

    public S_activity2(Object[] v, Table<S_activity2> table)
    {
        super(v, table);
    }
	
}
