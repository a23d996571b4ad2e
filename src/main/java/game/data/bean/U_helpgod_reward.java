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
 * Offsets are running sums of the sizes, e.g. isGet at 11+2=13 and time at 13+1=14; the update
 * lists six set columns and binds id seventh, and every column except userId is flagged true in
 * Map.
 */
@Delete("delete from U_helpgod_reward where id=?")
@Update("update U_helpgod_reward set userId=?,rewardId=?,x=?,y=?,isGet=?,time=? where id=?")
@Insert("insert into U_helpgod_reward values(?,?,?,?,?,?,?)")
@Map({true,false,true,true,true,true,true})
@Size({4,4,1,2,2,1,4})// sum=18
@Pos({0,4,8,9,11,13,14})
@Types({Type.Int,Type.Int,Type.Byte,Type.Short,Type.Short,Type.Byte,Type.Int})// 4+4+1+2+2+1+4=18
@PrimaryKey(0)
@SyncKey(0)
public class U_helpgod_reward extends Bean{
	
	public interface I{
		byte id = 0;
		byte userId = 1;
		byte rewardId = 2;
		byte x = 3;
		byte y = 4;
		byte isGet = 5;
		byte time = 6;
	}

	public int id;
	public int userId;
	public byte rewardId;	// 奖励表id
	public short x;
	public short y;
	public byte isGet;		// 0-未领取、1-已领取
	public int time;		// x:y 合成时间  转化为小时

		public U_helpgod_reward(Table<U_helpgod_reward> table, int id, int userId, byte rewardId, short x, short y, byte isGet,
				int time) {
			super(table, id, userId, rewardId, x, y, isGet, time );
		}

	protected U_helpgod_reward() {}

	public U_helpgod_reward(Table<U_helpgod_reward> table, int pos) {
		super(table, pos);
	}

	public U_helpgod_reward(Table<U_helpgod_reward> table, Object[] v) {
		super(table, v);
	}

	public U_helpgod_reward(Object[] v, Table<U_helpgod_reward> table) {
		super(v, table);
	}

}
