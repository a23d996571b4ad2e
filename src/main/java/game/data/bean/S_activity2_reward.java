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
 * Offsets come from adding widths in order. For example, conditionType1 at 6 (width 1) puts
 * targetId1 at 7, and targetSum1 at 9 (width 4) puts conditionType2 at 13. The final info string
 * starts at 41 with width 128, so the row ends at 169.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types( { Type.Int, Type.Short, Type.Byte, Type.Short, Type.Int, Type.Byte, Type.Short, Type.Int, Type.Byte, Type.Short, Type.Int, Type.Short, Type.Int,Type.Short,Type.Int, Type.Short, Type.String } )
@Pos( { 0, 4, 6, 7, 9, 13, 14, 16, 20, 21, 23, 27, 29 , 33, 35, 39, 41} )
@Size( { 4, 2, 1, 2, 4, 1, 2, 4, 1, 2, 4, 2, 4,2,4,2, 128 } )
@Map( { true, true, true, true, true, true, true, true, true, true, true, true, true,true,true,true, true } )
@Insert("insert into S_activity2_reward values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_activity2_reward set activityId=?,conditionType1=?,targetId1=?,targetSum1=?,conditionType2=?,targetId2=?,targetSum2=?,isCurDayGet=?,propId1=?,sum1=?,propId2=?,sum2=?,propId3=?,sum3=?,equipId=?,info=? where rewardId=?")
@Delete("delete from S_activity2_reward where rewardId=?")
public class S_activity2_reward extends Bean
{
	public int rewardId;
	public short activityId;
	public byte conditionType1;	// 条件类型1
	public short targetId1;    	// 目标ID1
	public int targetSum1;    	// 目标数量1
	public byte conditionType2;	// 条件类型2
	public short targetId2;    	// 目标ID2
	public int targetSum2;   	// 目标数量2
	public byte isCurDayGet;	// 当天只能获取一次
	public short propId1;    	// 勋章ID
	public int sum1;    		// 勋章数量
	public short propId2;    	// 勋章ID
	public int sum2;    		// 勋章数量
	public short propId3;    	// 勋章ID
	public int sum3;    		// 勋章数量
	public short equipId;		//装备ID
	public String info;    		// 描述
	
    
	// Column indices 0 to 16. rewardId is 0 and activityId is 1, so the update binds indices 1 to
	// 16 and then rewardId.
	public interface I
    {
        byte rewardId = 0;
        byte activityId = 1;
        byte conditionType1 = 2;
        byte targetId1 = 3;
        byte targetSum1 = 4;
        byte conditionType2 = 5;
        byte targetId2 = 6;
        byte targetSum2 = 7;
        byte isCurDayGet = 8;
        byte propId1 = 9;
        byte sum1 = 10;
        byte propId2 = 11;
        byte sum2 = 12;
        byte propId3 = 13;
        byte sum3 = 14;
        byte equipId = 15;
        byte info = 16;
    }

    // All seventeen values go to Bean positionally. The many short and int arguments alternate, so
    // an argument out of place can still compile.
    public S_activity2_reward(Table<S_activity2_reward> table, int rewardId, short activityId, byte conditionType1, short targetId1, int targetSum1, byte conditionType2, short targetId2, int targetSum2, byte isCurDayGet, short propId1, int sum1,short propId2, int sum2, short propId3, int sum3,short equipId,String info)
    {
        super(table, rewardId, activityId, conditionType1, targetId1, targetSum1, conditionType2, targetId2, targetSum2, isCurDayGet, propId1, sum1,propId2, sum2, propId3, sum3,equipId,info);
    }

    protected S_activity2_reward()
    {
    }

    public S_activity2_reward(Table<S_activity2_reward> table, int pos)
    {
        super(table, pos);
    }

    public S_activity2_reward(Table<S_activity2_reward> table, Object[] v)
    {
        super(table, v);
    }

    public S_activity2_reward(Object[] v, Table<S_activity2_reward> table)
    {
        super(v, table);
    }
	
}
