/*
 * Describes one crafting rule: propId at offset 0, the required count as a byte at offset 2, and
 * targetPropId at offset 3, for five bytes per row. propId is both the primary and sync key, and
 * the update binds sum and targetPropId before it.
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
@Types({Type.Short,Type.Byte,Type.Short})
@Pos({0,2,3})
@Size({2,1,2})
@Map({true,true,true})
@Insert("insert into S_prop_synthetic values(?,?,?)")
@Update("update S_prop_synthetic set sum=?,targetPropId=? where propId=?")
@Delete("delete from S_prop_synthetic where propId=?")
public class S_prop_synthetic extends Bean
{
	protected S_prop_synthetic(){}
	public S_prop_synthetic(Table<S_prop_synthetic> table,int pos){super(table, pos);}
	public S_prop_synthetic(Table<S_prop_synthetic> table,Object[] v){super(table, v);}
	public S_prop_synthetic(Object[] v, Table<S_prop_synthetic> table){super(v, table);}
	public S_prop_synthetic(Table<S_prop_synthetic> table
		,short propId
		,byte sum
		,short targetPropId){super(table, propId,sum,targetPropId);}



	public static interface I{
		public final static byte propId=0;
		/**
		 * sum is a signed byte, so a rule can require at most 127 items.
		 */
		public final static byte sum=1;
		public final static byte targetPropId=2;
	}

	/**道具id*/
	public short propId;
	/**所需数量*/
	public byte sum;
	/**所合成的道具id*/
	public short targetPropId;
}
