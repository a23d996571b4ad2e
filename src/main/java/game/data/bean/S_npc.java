/*
 * Maps one S_npc row onto a fixed-width record of ten columns, keyed and synced on npcId at index
 * 0. Offsets follow from the sizes: name takes 20 bytes from offset 1, so pic lands at 21, and
 * dialogue takes 255 bytes from offset 35, giving 290 bytes per record. The inner constants index
 * the columns in the same order as @Types, the constructor arguments and the insert placeholders.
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
@Types({Type.Byte,Type.String,Type.Byte,Type.Short,Type.Short,Type.Short,Type.Short,Type.Byte,Type.Int,Type.String})
@Pos({0,1,21,22,24,26,28,30,31,35})
@Size({1,20,1,2,2,2,2,1,4,255})
@Map({true,true,true,true,true,true,true,true,true,true})
@Insert("insert into S_npc values(?,?,?,?,?,?,?,?,?,?)")
@Update("update S_npc set name=?,pic=?,high=?,mapId=?,x=?,y=?,type=?,hp=?,dialogue=? where npcId=?")
@Delete("delete from S_npc where npcId=?")
public class S_npc extends Bean
{
	protected S_npc(){}
	public S_npc(Table<S_npc> table,int pos){super(table, pos);}
	public S_npc(Table<S_npc> table,Object[] v){super(table, v);}
	public S_npc(Object[] v, Table<S_npc> table){super(v, table);}
	// Arguments must follow the column index order, because they are passed on in this order to
	// the base constructor.
	public S_npc(Table<S_npc> table
		,byte npcId
		,String name
		,byte pic
		,short high
		,short mapId
		,short x
		,short y
		,byte type
		,int hp
		,String dialogue){super(table, npcId,name,pic,high,mapId,x,y,type,hp,dialogue);}



	public static interface I{
		public final static byte npcId=0;
		public final static byte name=1;
		public final static byte pic=2;
		public final static byte high=3;
		public final static byte mapId=4;
		public final static byte x=5;
		public final static byte y=6;
		public final static byte type=7;
		public final static byte hp=8;
		public final static byte dialogue=9;
	}

	/**NPC编号*/
	public byte npcId;
	/**NPC名字*/
	public String name;
	/**NPC图片*/
	public byte pic;
	/**方向*/
	public short high;
	/**所在地图Id*/
	public short mapId;
	/**坐标x*/
	public short x;
	/**坐标y*/
	public short y;
	/**类型*/
	public byte type;
	/**血量*/
	public int hp;
	/**NPC对话*/
	public String dialogue;
}
