/*
 * Describes one online reward row as five columns packed at offsets 0, 1, 3, 4 and 8, so each
 * record is 12 bytes, with rewardId serving as both primary and sync key. The annotations keep
 * types, offsets, sizes and SQL in the same column order that the inner index constants and the
 * full constructor use, and the update binds the four non-key columns before rewardId.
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

@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte,Type.Short,Type.Byte,Type.Int,Type.Int})
@Pos({0,1,3,4,8})
@Size({1,2,1,4,4})
@Map({true,true,true,true,true})
@Insert("insert into S_online_reward values(?,?,?,?,?)")
@Update("update S_online_reward set goodsId=?,goodsType=?,goodsSum=?,needTime=? where rewardId=?")
@Delete("delete from S_online_reward where rewardId=?")
public class S_online_reward extends Bean
{
	protected S_online_reward(){}
	public S_online_reward(Table<S_online_reward> table,int pos){super(table, pos);}
	public S_online_reward(Table<S_online_reward> table,Object[] v){super(table, v);}
	public S_online_reward(Object[] v, Table<S_online_reward> table){super(v, table);}
	public S_online_reward(Table<S_online_reward> table
		,byte rewardId
		,short goodsId
		,byte goodsType
		,int goodsSum
		,int needTime){super(table, rewardId,goodsId,goodsType,goodsSum,needTime);}



	public static interface I{
		public final static byte rewardId=0;
		public final static byte goodsId=1;
		public final static byte goodsType=2;
		public final static byte goodsSum=3;
		public final static byte needTime=4;
	}

	public byte rewardId;//在线领奖Id
	public short goodsId;//物品Id
	// goodsType is a single signed byte at offset 3, so its codes must stay within -128 to 127.
	public byte goodsType;//物品类型（1装备，2经验丹，3训练丹，4时装，5羽翼，6修炼符，7符文碎片）
	public int goodsSum;//物品数量
	public int needTime;//所需时长（秒）
}
