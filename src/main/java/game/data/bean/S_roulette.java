/*
 * Holds one roulette entry row: the byte rouletteId key at offset 0, the byte useVipGold at offset
 * 1 and the int useRmb at offset 2, six bytes per record. The index constants, the full
 * constructor and the insert placeholders follow this column order, and the update binds the two
 * non-key columns before rouletteId.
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
@Types({Type.Byte,Type.Byte,Type.Int})
@Pos({0,1,2})
@Size({1,1,4})
@Map({true,true,true})
@Insert("insert into S_roulette values(?,?,?)")
@Update("update S_roulette set useVipGold=?,useRmb=? where rouletteId=?")
@Delete("delete from S_roulette where rouletteId=?")
public class S_roulette extends Bean
{
	protected S_roulette(){}
	public S_roulette(Table<S_roulette> table,int pos){super(table, pos);}
	public S_roulette(Table<S_roulette> table,Object[] v){super(table, v);}
	public S_roulette(Object[] v, Table<S_roulette> table){super(v, table);}
	public S_roulette(Table<S_roulette> table
		,byte rouletteId
		,byte useVipGold
		,int useRmb){super(table, rouletteId,useVipGold,useRmb);}



	public static interface I{
		public final static byte rouletteId=0;
		/**
		 * useVipGold is a one-byte column, so its values must stay within -128 to 127.
		 */
		public final static byte useVipGold=1;
		public final static byte useRmb=2;
	}

	/**编号*/
	public byte rouletteId;
	/**所需vip等级*/
	public byte useVipGold;
	/**所需人命币*/
	public int useRmb;
}
