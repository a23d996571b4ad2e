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
	Type.Short, // short minRank;
	Type.Short, // short maxRank;
	Type.Int, // int rewardGold;
	Type.Int, // int rewardSoul;
})
@Pos({
	0, // short minRank;
	2, // short maxRank;
	4, // int rewardGold;
	8, // int rewardSoul;
})
@Size({
	2, // short minRank;
	2, // short maxRank;
	4, // int rewardGold;
	4, // int rewardSoul;
})
@Map({
	true, // short minRank;
	true, // short maxRank;
	true, // int rewardGold;
	true, // int rewardSoul;
})
@Insert("insert into S_arena_reward_day values(?,?,?,?)")
@Update("update S_arena_reward_day set maxRank=?,rewardGold=?,rewardSoul=? where minRank=?")
@Delete("delete from S_arena_reward_day where minRank=?")
public class S_arena_reward_day extends Bean {
	public short minRank;
	public short maxRank;
	public int rewardGold;
	public int rewardSoul;

	public S_arena_reward_day(Table<S_arena_reward_day> $table, short minRank, short maxRank, int rewardGold, int rewardSoul) {
		super($table, minRank, maxRank, rewardGold, rewardSoul);
	}

	protected S_arena_reward_day() {
	}

	public S_arena_reward_day(Table<S_arena_reward_day> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_arena_reward_day(Table<S_arena_reward_day> $table, Object[] v) {
        super($table, v);
    }
	
	public S_arena_reward_day(Object[] v, Table<S_arena_reward_day> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte minRank = 0; // minRank
		public static final byte maxRank = 1; // maxRank
		public static final byte rewardGold = 2; // rewardGold
		public static final byte rewardSoul = 3; // rewardSoul
    }
}
