/*
 * Holds one monster stat row of eighteen columns. It has a mapId, a type column that serves as the
 * key, and stat values of int, short and byte widths. The annotations list SQL, offsets, sizes and
 * types in one order, and the constructor, the constants and the fields match it.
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

/**
 * The primary key is column 1, type, so delete and update filter on it, while the sync key spans
 * mapId and type. Offsets grow by each size: atk, def and hp have size 4 at 4, 8 and 12. The eight
 * trailing byte columns run from 26 to 33, so the row ends at 34.
 */
@Delete("delete from S_monster_attribute where type=?")
@Update("update S_monster_attribute set mapId=?,booldBarSum=?,atk=?,def=?,hp=?,dodge=?,mp=?,hit=?,crit=?,speed=?,wait=?,atttck=?,move=?,stoicType=?,stoicTime=?,stoicState=?,stoicoOdds=? where type=?")
@Insert("insert into S_monster_attribute values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true})
@Pos({0,2,3,4,8,12,16,18,20,24,26,27,28,29,30,31,32,33})
@Size({2,1,1,4,4,4,2,2,4,2,1,1,1,1,1,1,1,1})
@Types({Type.Short,Type.Byte,Type.Byte,Type.Int,Type.Int,Type.Int,Type.Short,Type.Short,Type.Int,Type.Short,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Byte})
@PrimaryKey(1)
@SyncKey({0,1})
public class S_monster_attribute extends Bean {
	public S_monster_attribute(Table<S_monster_attribute> table,
		short mapId,
		byte type,
		byte booldBarSum,
		int atk,
		int def,
		int hp,
		short dodge,
		short mp,
		int hit,
		short crit,
		byte speed,
		byte wait,
		byte atttck,
		byte move,
		byte stoicType,
		byte stoicTime,
		byte stoicState,
		byte stoicoOdds){
		
		// mapId comes first even though type is the key, because the order must follow the column
		// indexes.
		super(table, mapId,type,booldBarSum,atk,def,hp,dodge,mp,hit,crit,speed,wait,atttck,move,stoicType,stoicTime,stoicState,stoicoOdds);
		
	}
	protected S_monster_attribute(){
			
		}
	public S_monster_attribute(Table<S_monster_attribute> table,int pos) {
		super(table, pos);
	}
	public S_monster_attribute(Table<S_monster_attribute> table,Object[] v) {
		super(table, v);
	}
	public S_monster_attribute(Object[] v,Table<S_monster_attribute> table) {
		super(v, table);
	}
	public interface I{
		static final byte mapId = 0;
		static final byte type = 1;
		static final byte booldBarSum = 2;
		static final byte atk = 3;
		static final byte def = 4;
		static final byte hp = 5;
		static final byte dodge = 6;
		static final byte mp = 7;
		static final byte hit = 8;
		static final byte crit = 9;
		static final byte speed = 10;
		static final byte wait = 11;
		static final byte atttck = 12;
		static final byte move = 13;
		static final byte stoicType = 14;
		static final byte stoicTime = 15;
		static final byte stoicState = 16;
		static final byte stoicoOdds = 17;
	}
	public short mapId  ;
	public byte type  ;
	public byte booldBarSum  ;
	// atk, def, hp and hit are ints. The other stats are shorts or bytes with much smaller ranges;
	// for example, speed tops out at 127.
	public int atk  ;
	public int def  ;
	public int hp  ;
	public short dodge  ;
	public short mp  ;
	public int hit  ;
	public short crit  ;
	public byte speed  ;
	public byte wait  ;
	public byte atttck  ;
	public byte move  ;
	public byte stoicType  ;
	public byte stoicTime  ;
	public byte stoicState  ;
	public byte stoicoOdds  ;
}
