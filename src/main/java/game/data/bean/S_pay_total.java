/*
 * Holds one cumulative recharge threshold row: a byte key at offset 0, the int totalPaySum in
 * bytes 1 to 4, and a byte pic at offset 5, six bytes in all. The index constants, the full
 * constructor and the insert placeholders share this column order, and the update binds the two
 * non-key columns before the key.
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
@Types({Type.Byte,Type.Int,Type.Byte})
@Pos({0,1,5})
@Size({1,4,1})
@Map({true,true,true})
@Insert("insert into S_pay_total values(?,?,?)")
@Update("update S_pay_total set totalPaySum=?,pic=? where id=?")
@Delete("delete from S_pay_total where id=?")
public class S_pay_total extends Bean
{
	protected S_pay_total(){}
	public S_pay_total(Table<S_pay_total> table,int pos){super(table, pos);}
	public S_pay_total(Table<S_pay_total> table,Object[] v){super(table, v);}
	public S_pay_total(Object[] v, Table<S_pay_total> table){super(v, table);}
	public S_pay_total(Table<S_pay_total> table
		,byte id
		,int totalPaySum
		,byte pic){super(table, id,totalPaySum,pic);}



	public static interface I{
		public final static byte id=0;
		public final static byte totalPaySum=1;
		public final static byte pic=2;
	}

	/**编号*/
	public byte id;
	/**累计充值数*/
	public int totalPaySum;
	/**图标编号*/
	public byte pic;
}
