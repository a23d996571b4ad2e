/*
 * Holds one item definition row of fifteen columns, keyed and synced on propId and packed into 329
 * bytes. The two strings have fixed slots: name takes 50 bytes from offset 2 and info takes 255
 * bytes from offset 74, so every column after name starts at offset 52 or later. The index
 * constants, constructor arguments, @Types and insert placeholders all share one column order, and
 * the update binds the fourteen non-key columns before propId.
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
@Types({Type.Short,Type.String,Type.Short,Type.Byte,Type.Byte,Type.Byte,Type.Short,Type.Int,Type.Short,Type.Int,Type.Byte,Type.Short,Type.Byte,Type.Byte,Type.String})
@Pos({0,2,52,54,55,56,57,59,63,65,69,70,72,73,74})
@Size({2,50,2,1,1,1,2,4,2,4,1,2,1,1,255})
@Map({true,true,true,true,true,true,true,true,true,true,true,true,true,true,true})
@Insert("insert into S_prop values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_prop set name=?,pic=?,quality=?,propType=?,gemType=?,functionType=?,functionSum=?,stackSum=?,sellGold=?,isUse=?,poolId=?,randomSum=?,maxUseSum=?,info=? where propId=?")
@Delete("delete from S_prop where propId=?")
public class S_prop extends Bean
{
	protected S_prop(){}
	public S_prop(Table<S_prop> table,int pos){super(table, pos);}
	public S_prop(Table<S_prop> table,Object[] v){super(table, v);}
	public S_prop(Object[] v, Table<S_prop> table){super(v, table);}
	// Argument order must match the index constants, because the values are passed in this order
	// to the base constructor.
	public S_prop(Table<S_prop> table
		,short propId
		,String name
		,short pic
		,byte quality
		,byte propType
		,byte gemType
		,short functionType
		,int functionSum
		,short stackSum
		,int sellGold
		,byte isUse
		,short poolId
		,byte randomSum
		,byte maxUseSum
		,String info){super(table, propId,name,pic,quality,propType,gemType,functionType,functionSum,stackSum,sellGold,isUse,poolId,randomSum,maxUseSum,info);}



	public static interface I{
		public final static byte propId=0;
		public final static byte name=1;
		public final static byte pic=2;
		public final static byte quality=3;
		public final static byte propType=4;
		public final static byte gemType=5;
		public final static byte functionType=6;
		public final static byte functionSum=7;
		/**
		 * stackSum is a two-byte short at offset 63, which limits a stack to 32767.
		 */
		public final static byte stackSum=8;
		public final static byte sellGold=9;
		public final static byte isUse=10;
		public final static byte poolId=11;
		public final static byte randomSum=12;
		/**
		 * maxUseSum is one signed byte at offset 73, so it can hold at most 127.
		 */
		public final static byte maxUseSum=13;
		public final static byte info=14;
	}

	/**道具id*/
	public short propId;
	/**道具名称*/
	public String name;
	/**道具图片*/
	public short pic;
	/**道具品质（1级-5级,)*/
	public byte quality;
	/**道具类型（1：装备，2：,3：宝石，4：时装，5：羽翼，6：坐骑）*/
	public byte propType;
	/**宝石类型（1：白玉，2：青玉，3：黄玉，4：紫玉）*/
	public byte gemType;
	/**物品功能类型(1：气血恢复)*/
	public short functionType;
	/**功能数量*/
	public int functionSum;
	/**最多堆叠数量*/
	public short stackSum;
	/**道具出售价格（0：不可出售）*/
	public int sellGold;
	/**是否可使用（0：不可用）*/
	public byte isUse;
	/**掉落方式（对应掉落表编号）*/
	public short poolId;
	/**随机数量（0：不随机，大于0：按数量报销数值进行加减产生随机数量）*/
	public byte randomSum;
	/**最大存储数量*/
	public byte maxUseSum;
	/**道具信息*/
	public String info;
}
