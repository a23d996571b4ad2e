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

@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({
	Type.Byte, // byte rank;
	Type.Int, // int rewardGold;
	Type.Short, // short rewardPropId;
	Type.Short, // short rewardPropSum;
	Type.Short, // short mailId;
})
@Pos({
	0, // byte rank;
	1, // int rewardGold;
	5, // short rewardPropId;
	7, // short rewardPropSum;
	9, // short mailId;
})
@Size({
	1, // byte rank;
	4, // int rewardGold;
	2, // short rewardPropId;
	2, // short rewardPropSum;
	2, // short mailId;
})
@Map({
	true, // byte rank;
	true, // int rewardGold;
	true, // short rewardPropId;
	true, // short rewardPropSum;
	true, // short mailId;
})

@Insert("insert into S_boss_rank values(?,?,?,?,?)")
@Update("update S_boss_rank set rewardGold=?,rewardPropId=?,rewardPropSum=?,mailId=? where rank=?")
@Delete("delete from S_boss_rank where rank=?")
public class S_boss_rank extends Bean {
	public byte rank;
	public int rewardGold;
	public short rewardPropId;
	public short rewardPropSum;
	public short mailId;

	public S_boss_rank(Table<S_boss_rank> $table, byte rank, int rewardGold, short rewardPropId, short rewardPropSum, short mailId) {
		super($table, rank, rewardGold, rewardPropId, rewardPropSum, mailId);
	}

	protected S_boss_rank() {
	}

	public S_boss_rank(Table<S_boss_rank> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_boss_rank(Table<S_boss_rank> $table, Object[] v) {
        super($table, v);
    }
	
	public S_boss_rank(Object[] v, Table<S_boss_rank> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte rank = 0; // rank
		public static final byte rewardGold = 1; // rewardGold
		public static final byte rewardPropId = 2; // rewardPropId
		public static final byte rewardPropSum = 3; // rewardPropSum
		public static final byte mailId = 4; // mailId
    }
}
