/*
 * Describes one first-recharge item row of four columns, packed into 8 bytes at offsets 0, 1, 3
 * and 7. The primary key is goodsId at index 1, while sync uses both careerId and goodsId, and the
 * full constructor still takes careerId first to match the column order.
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
@Types({Type.Byte,Type.Short,Type.Int,Type.Byte})
@Pos({0,1,3,7})
@Size({1,2,4,1})
@Map({true,true,true,true})
@Insert("insert into S_pay_first values(?,?,?,?)")
@Update("update S_pay_first set careerId=?,sum=?,type=? where goodsId=?")
@Delete("delete from S_pay_first where goodsId=?")
public class S_pay_first extends Bean
{
	protected S_pay_first(){}
	public S_pay_first(Table<S_pay_first> table,int pos){super(table, pos);}
	public S_pay_first(Table<S_pay_first> table,Object[] v){super(table, v);}
	public S_pay_first(Object[] v, Table<S_pay_first> table){super(v, table);}
	public S_pay_first(Table<S_pay_first> table
		,byte careerId
		,short goodsId
		,int sum
		,byte type){super(table, careerId,goodsId,sum,type);}



	public static interface I{
		public final static byte careerId=0;
		public final static byte goodsId=1;
		public final static byte sum=2;
		public final static byte type=3;
	}

	/**职业*/
	public byte careerId;
	/**goodsId*/
	public short goodsId;
	/**数量*/
	public int sum;
	/**类型（1：装备，2：时装，3：羽翼，4：坐骑）*/
	public byte type;
}
