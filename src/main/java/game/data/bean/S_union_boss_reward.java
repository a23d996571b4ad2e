/*
 * Maps one S_union_boss_reward row for the ge.db layer: a mapId and rank with three reward
 * prop/sum pairs and a mail id. Unlike the other classes here, it also carries @Exclude.
 */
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
@SyncKey({0, 1})
@PrimaryKey(1)
@Types({Type.Short, Type.Byte, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short})
@Pos({0, 2, 3, 5, 9, 11, 15, 17, 21})
@Size({2, 1, 2, 4, 2, 4, 2, 4, 2})
@Map({true, true, true, true, true, true, true, true, true})
@Insert("insert into S_union_boss_reward values(?,?,?,?,?,?,?,?,?)")
@Update("update S_union_boss_reward set mapId=?,rewardPropId1=?,sum1=?,rewardPropId2=?,sum2=?,rewardPropId3=?,sum3=?,mailId=? where rank=?")
@Delete("delete from S_union_boss_reward where rank=?")
public class S_union_boss_reward extends Bean {
	public interface I {
		byte mapId = 0;
		byte rank = 1;
		byte rewardPropId1 = 2;
		byte sum1 = 3;
		byte rewardPropId2 = 4;
		byte sum2 = 5;
		byte rewardPropId3 = 6;
		byte sum3 = 7;
		byte mailId = 8;
	}
	public short mapId;
	public byte rank;
	public short rewardPropId1;
	public int sum1;
	public short rewardPropId2;
	public int sum2;
	public short rewardPropId3;
	public int sum3;
	public short mailId;
	// Arguments follow I's order, with mapId before rank, even though rank is the primary key.
	public S_union_boss_reward(Table<S_union_boss_reward> table, short mapId, byte rank, short rewardPropId1, int sum1, short rewardPropId2, int sum2, short rewardPropId3, int sum3, short mailId) {
		super(table, Short.valueOf(mapId), Byte.valueOf(rank), Short.valueOf(rewardPropId1), Integer.valueOf(sum1), Short.valueOf(rewardPropId2), Integer.valueOf(sum2), Short.valueOf(rewardPropId3), Integer.valueOf(sum3), Short.valueOf(mailId));
	}
	protected S_union_boss_reward() {
		super();
	}
	public S_union_boss_reward(Table<S_union_boss_reward> table, int pos) {
		super(table, pos);
	}
	public S_union_boss_reward(Table<S_union_boss_reward> table, Object[] v) {
		super(table, v);
	}
	public S_union_boss_reward(Object[] v, Table<S_union_boss_reward> table) {
		super(v, table);
	}
}
