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

@SyncKey(0)
@PrimaryKey(0)
@Types({
	Type.Byte, // byte arenaLv;
	Type.Int, // int rewardGold;
	Type.Int, // int rewardSoul;
	Type.Short, // short rewardPropId;
})
@Pos({
	0, // byte arenaLv;
	1, // int rewardGold;
	5, // int rewardSoul;
	9, // short rewardPropId;
})
@Size({
	1, // byte arenaLv;
	4, // int rewardGold;
	4, // int rewardSoul;
	2, // short rewardPropId;
})
@Map({
	true, // byte arenaLv;
	true, // int rewardGold;
	true, // int rewardSoul;
	true, // short rewardPropId;
})

@Insert("insert into S_arena_reward_week values(?,?,?,?)")
@Update("update S_arena_reward_week set rewardGold=?,rewardSoul=?,rewardPropId=? where arenaLv=?")
@Delete("delete from S_arena_reward_week where arenaLv=?")
public class S_arena_reward_week extends Bean {
	public byte arenaLv;
	public int rewardGold;
	public int rewardSoul;
	public short rewardPropId;

	public S_arena_reward_week(Table<S_arena_reward_week> $table, byte arenaLv, int rewardGold, int rewardSoul, short rewardPropId) {
		super($table, arenaLv, rewardGold, rewardSoul, rewardPropId);
	}

	protected S_arena_reward_week() {
	}

	public S_arena_reward_week(Table<S_arena_reward_week> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_arena_reward_week(Table<S_arena_reward_week> $table, Object[] v) {
        super($table, v);
    }
	
	public S_arena_reward_week(Object[] v, Table<S_arena_reward_week> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte arenaLv = 0; // arenaLv
		public static final byte rewardGold = 1; // rewardGold
		public static final byte rewardSoul = 2; // rewardSoul
		public static final byte rewardPropId = 3; // rewardPropId
    }
}
