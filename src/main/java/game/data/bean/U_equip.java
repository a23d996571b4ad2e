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
 * Each Pos entry is the previous offset plus the previous size, e.g. attribType1 at 17+2=19 and
 * state at 26+2=28; the update binds id as its 15th parameter, after the 14 set columns, whereas
 * the insert binds all 15 in field order.
 */
@Delete("delete from U_equip where id=?")
@Update("update U_equip set userId=?,equipId=?,upgradeLv=?,socketType1=?,socketType2=?,socketType3=?,socketType4=?,"
		+ "attribType1=?,attribValue1=?,attribType2=?,attribValue2=?,attribType3=?,attribValue3=?,state=? where id=?")
@Insert("insert into U_equip values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Map({true,false,true,true,true,true,true,true,true,true,true,true,true,true,true})
@Size({4,4,2,1,2,2,2,2,1,2,1,2,1,2,1})
@Pos({0,4,8,10,11,13,15,17,19,20,22,23,25,26,28})
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Short,Type.Short,Type.Short,Type.Short,Type.Byte,Type.Short,Type.Byte,
		Type.Short,Type.Byte,Type.Short,Type.Byte})// 4+4+2+1+2+2+2+2+1+2+1+2+1+2+1=29
@PrimaryKey(0)
@SyncKey(0)
public class U_equip extends Bean {

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte equipId = 2;
		byte upgradeLv = 3;
		byte socketType1 = 4;
		byte socketType2 = 5;
		byte socketType3 = 6;
		byte socketType4 = 7;
		byte attribType1 = 8;
		byte attribValue1 = 9;
		byte attribType2 = 10;
		byte attribValue2 = 11;
		byte attribType3 = 12;
		byte attribValue3 = 13;
		byte state = 14;	// 装备状态   0穿戴上、1背包
	}
	
	public int id;
	public int userId;
	public short equipId;
	public byte upgradeLv;
	public short socketType1;
	public short socketType2;
	public short socketType3;
	public short socketType4;
	public byte attribType1;
	public short attribValue1;
	public byte attribType2;
	public short attribValue2;
	public byte attribType3;
	public short attribValue3;
	public byte state;
	
	public U_equip(Table<U_equip> table, int id, int userId, short equipId, byte upgradeLv, short socketType1, short socketType2, 
			short socketType3, short socketType4, byte attribType1, short attribValue1, byte attribType2, short attribValue2,
			byte attribType3, short attribValue3, byte state) {
		super(table, id, userId, equipId, upgradeLv, socketType1, socketType2, socketType3, socketType4, attribType1, attribValue1, 
				attribType2, attribValue2, attribType3, attribValue3, state);
	}

	protected U_equip() {}

	public U_equip(Table<U_equip> table, int pos) {
		super(table, pos);
	}

	public U_equip(Table<U_equip> table, Object[] v) {
		super(table, v);
	}

	// Takes the same Object[] as the previous constructor with the parameters reversed, so each of
	// the two reaches a different Bean constructor.
	public U_equip(Object[] v, Table<U_equip> table) {
		super(v, table);
	}

}
