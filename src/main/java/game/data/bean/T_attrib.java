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
 * Each annotation array is indexed by column in field order. Each Pos entry is the previous offset
 * plus its Size, so nickname's 20 bytes at offset 4 put careerId at 24, and wingId's 2 bytes at 61
 * end the row at 63 bytes.
 */
@Map({true, true, true, true, true, true, true, true, true, true, true, true, true, true, true})
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Byte, Type.Short, Type.Short})
@Size({4, 20, 1, 1, 4, 4, 4, 4, 4, 4, 4, 4, 1, 2, 2})
@Pos({0, 4, 24, 25, 26, 30, 34, 38, 42, 46, 50, 54, 58, 59, 61})
@Insert("insert into T_attrib values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update T_attrib set nickname=?,careerId=?,lv=?,battleValue=?,atk=?,def=?,hp=?,dodge=?,mp=?,hit=?,crit=?,mercId=?,fashionId=?,wingId=? where id=?")
@Delete("delete from T_attrib where id=?")
@SyncKey(0)
@PrimaryKey(0)
public class T_attrib extends Bean {
	
	// Column indices that match the field order and the position of each column in the annotation
	// arrays.
	public static interface I {
		byte id = 0;
		byte nickname = 1;
		byte careerId = 2;
		byte lv = 3;
		byte battleValue = 4;
		byte atk = 5;
		byte def = 6;
		byte hp = 7;
		byte dodge = 8;
		byte mp = 9;
		byte hit = 10;
		byte crit = 11;
		byte mercId = 12;
		byte fashionId = 13;
		byte wingId = 14;
	}
	
	public int id;
	public String nickname;
	public byte careerId;
	public byte lv;
	public int battleValue;
	public int atk;
	public int def;
	public int hp;
	public int dodge;
	public int mp;
	public int hit;
	public int crit;
	public byte mercId;
	public short fashionId;
	public short wingId;
	
	protected T_attrib() {
		
	}

	public T_attrib(Table<T_attrib> table, int id, String nickname, byte careerId, byte lv, int battleValue, int atk, int def, int hp, int dodge, int mp, int hit, int crit, byte mercId, short fashionId, short wingId) {
		super(table, id, nickname, careerId, lv, battleValue, atk, def, hp, dodge, mp, hit, crit, mercId, fashionId, wingId);
	}
	
	public T_attrib(Table<T_attrib> table, Object[] vs) {
		super(table, vs);
	}
	
	public T_attrib(Table<T_attrib> table, int id) {
		super(table, id);
	}

	public T_attrib(Object[] vs, Table<T_attrib> table) {
		super(vs, table);
	}
			
}
