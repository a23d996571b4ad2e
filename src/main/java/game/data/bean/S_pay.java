/*
 * Holds one recharge tier row keyed by paySum, an int at offset 0. Four single-byte columns follow
 * at offsets 4 to 7, then the int returnRmb at 8 and sn at 12, making 13 bytes in all. The index
 * constants, the full constructor and the insert placeholders follow that column order.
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
@Types({Type.Int,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Int,Type.Byte})
@Pos({0,4,5,6,7,8,12})
@Size({4,1,1,1,1,4,1})
@Map({true,true,true,true,true,true,true})
@Insert("insert into S_pay values(?,?,?,?,?,?,?)")
@Update("update S_pay set type=?,maxPic=?,minPic=?,leftPic=?,returnRmb=?,sn=? where paySum=?")
@Delete("delete from S_pay where paySum=?")
public class S_pay extends Bean
{
	protected S_pay(){}
	public S_pay(Table<S_pay> table,int pos){super(table, pos);}
	public S_pay(Table<S_pay> table,Object[] v){super(table, v);}
	public S_pay(Object[] v, Table<S_pay> table){super(v, table);}
	public S_pay(Table<S_pay> table
		,int paySum
		,byte type
		,byte maxPic
		,byte minPic
		,byte leftPic
		,int returnRmb
		,byte sn){super(table, paySum,type,maxPic,minPic,leftPic,returnRmb,sn);}



	public static interface I{
		public final static byte paySum=0;
		public final static byte type=1;
		public final static byte maxPic=2;
		public final static byte minPic=3;
		public final static byte leftPic=4;
		public final static byte returnRmb=5;
		public final static byte sn=6;
	}

	/**充值*/
	public int paySum;
	/**充值类型(1:现在充值,2:首次充值)*/
	public byte type;
	/**有效期(大于)*/
	public byte maxPic;
	/**小于*/
	public byte minPic;
	/**剩余有效期*/
	public byte leftPic;
	/**返还rmb*/
	public int returnRmb;
	/**码*/
	public byte sn;
}
