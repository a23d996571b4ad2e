/*
 * Describes one reward attached to a cumulative recharge tier, in five columns spanning 12 bytes
 * at offsets 0, 4, 6, 7 and 11. The primary key is rewardId at index 1, and sync uses indexes 0
 * and 1 together. The update binds columns 0, 2, 3 and 4 before rewardId, so its parameter order
 * differs from the index order.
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

@SyncKey({0,1})
@PrimaryKey(1)
@Types({Type.Int,Type.Short,Type.Byte,Type.Int,Type.Byte})
@Pos({0,4,6,7,11})
@Size({4,2,1,4,1})
@Map({true,true,true,true,true})
@Insert("insert into S_pay_total_reward values(?,?,?,?,?)")
@Update("update S_pay_total_reward set id=?,rewardType=?,rewardSum=?,flag=? where rewardId=?")
@Delete("delete from S_pay_total_reward where rewardId=?")
public class S_pay_total_reward extends Bean
{
	protected S_pay_total_reward(){}
	public S_pay_total_reward(Table<S_pay_total_reward> table,int pos){super(table, pos);}
	public S_pay_total_reward(Table<S_pay_total_reward> table,Object[] v){super(table, v);}
	public S_pay_total_reward(Object[] v, Table<S_pay_total_reward> table){super(v, table);}
	// The constructor puts the int column at index 0 ahead of rewardId, following @Types rather
	// than the key.
	public S_pay_total_reward(Table<S_pay_total_reward> table
		,int id
		,short rewardId
		,byte rewardType
		,int rewardSum
		,byte flag){super(table, id,rewardId,rewardType,rewardSum,flag);}



	public static interface I{
		public final static byte id=0;
		public final static byte rewardId=1;
		public final static byte rewardType=2;
		public final static byte rewardSum=3;
		public final static byte flag=4;
	}

	/**累计Id*/
	public int id;
	/**奖励Id*/
	public short rewardId;
	/**奖励类型（1：Gold，2：Hp，3：Honor，4：Vip）*/
	public byte rewardType;
	/**奖励数量*/
	public int rewardSum;
	/**标记（0，未领取，1已领取）*/
	public byte flag;
}
