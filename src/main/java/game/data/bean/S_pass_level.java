/*
 * Describes the reward row for one cleared level: a byte level key, then five item-and-amount
 * pairs, then a closing mailId. Each pair is a two-byte short followed by a four-byte int, so the
 * pairs start six bytes apart at offsets 1, 7, 13, 19 and 25, and mailId ends the 33-byte record
 * at offset 31. The index constants, @Types, the constructor arguments and the insert placeholders
 * all share this order.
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
@Types({Type.Byte,Type.Short,Type.Int,Type.Short,Type.Int,Type.Short,Type.Int,Type.Short,Type.Int,Type.Short,Type.Int,Type.Short})
@Pos({0,1,3,7,9,13,15,19,21,25,27,31})
@Size({1,2,4,2,4,2,4,2,4,2,4,2})
@Map({true,true,true,true,true,true,true,true,true,true,true,true})
@Insert("insert into S_pass_level values(?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_pass_level set propId1=?,sum1=?,propId2=?,sum2=?,propId3=?,sum3=?,propId4=?,sum4=?,propId5=?,sum5=?,mailId=? where level=?")
@Delete("delete from S_pass_level where level=?")
public class S_pass_level extends Bean
{
	protected S_pass_level(){}
	public S_pass_level(Table<S_pass_level> table,int pos){super(table, pos);}
	public S_pass_level(Table<S_pass_level> table,Object[] v){super(table, v);}
	public S_pass_level(Object[] v, Table<S_pass_level> table){super(v, table);}
	// level is a signed byte, so keys must fit within -128 to 127.
	public S_pass_level(Table<S_pass_level> table
		,byte level
		,short propId1
		,int sum1
		,short propId2
		,int sum2
		,short propId3
		,int sum3
		,short propId4
		,int sum4
		,short propId5
		,int sum5
		,short mailId){super(table, level,propId1,sum1,propId2,sum2,propId3,sum3,propId4,sum4,propId5,sum5,mailId);}



	public static interface I{
		public final static byte level=0;
		public final static byte propId1=1;
		public final static byte sum1=2;
		public final static byte propId2=3;
		public final static byte sum2=4;
		public final static byte propId3=5;
		public final static byte sum3=6;
		public final static byte propId4=7;
		public final static byte sum4=8;
		public final static byte propId5=9;
		public final static byte sum5=10;
		public final static byte mailId=11;
	}

	/**通关等级*/
	public byte level;
	/**道具Id*/
	public short propId1;
	/**数量*/
	public int sum1;
	/**道具Id*/
	public short propId2;
	/**数量*/
	public int sum2;
	/**道具Id*/
	public short propId3;
	/**数量*/
	public int sum3;
	/**道具Id*/
	public short propId4;
	/**数量*/
	public int sum4;
	/**道具Id*/
	public short propId5;
	/**数量*/
	public int sum5;
	/**邮件id*/
	public short mailId;
}
