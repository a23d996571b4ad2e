/*
 * Maps the S_convoy_rank table, one gold reward per rank id. It holds a 1-byte rankId at offset 0
 * and a 4-byte rewardGold at offset 1, five bytes per record. Rows are updated and deleted through
 * rankId.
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

// 护镖排名奖励数据
@SyncKey(S_convoy_rank.I.rankId)
@PrimaryKey(S_convoy_rank.I.rankId)
@Types({ Type.Byte, Type.Int })
@Pos({ 0, 1 })
@Size({ 1, 4 })
@Map({ true, true })
@Insert("insert into S_convoy_rank values(?,?)")
@Update("update S_convoy_rank set rewardGold=? where rankId=?")
@Delete("delete from S_convoy_rank where rankId=?")
public class S_convoy_rank extends Bean {
	// The key is a byte, so at most 256 distinct rank ids fit.
	public byte rankId;
	public int rewardGold;

	// Arguments follow index order: rankId, then rewardGold.
	public S_convoy_rank(Table<S_convoy_rank> table, byte rankId, int rewardGold) {
		super(table, rankId, rewardGold);
	}

	protected S_convoy_rank() {
	}

	public S_convoy_rank(Table<S_convoy_rank> table, int pos) {
		super(table, pos);
	}

	public S_convoy_rank(Table<S_convoy_rank> table, Object[] v) {
		super(table, v);
	}

	public S_convoy_rank(Object[] v, Table<S_convoy_rank> table) {
		super(v, table);
	}

	// These are the positions of the two columns in the annotation arrays.
	public static interface I {
		byte rankId = 0;
		byte rewardGold = 1;
	}
}
