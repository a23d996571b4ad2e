/*
 * Maps the S_equip_suit table: a suit id followed by three attribute type/value pairs, each type
 * one byte and each value a two-byte short. Offsets alternate. For example, attribType1 sits at 1
 * and attribValue1 at 2 spans two bytes, so attribType2 starts at 4, and the last value at 8
 * closes a 10-byte record. Updates write the six pair columns in order and match on suitId.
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

// 装备套装属性数据
@SyncKey(S_equip_suit.I.suitId)
@PrimaryKey(S_equip_suit.I.suitId)
@Types({ Type.Byte, Type.Byte, Type.Short, Type.Byte, Type.Short, Type.Byte, Type.Short })
@Pos({ 0, 1, 2, 4, 5, 7, 8 })
@Size({ 1, 1, 2, 1, 2, 1, 2 })
@Map({ true, true, true, true, true, true, true })
@Insert("insert into S_equip_suit values(?,?,?,?,?,?,?)")
@Update("update S_equip_suit set attribType1=?,attribValue1=?,attribType2=?,attribValue2=?,"
		+ "attribType3=?,attribValue3=?" + " where suitId=?")
@Delete("delete from S_equip_suit where suitId=?")
public class S_equip_suit extends Bean {
	// 套装id
	public byte suitId;
	// 属性类型1
	public byte attribType1;
	// 属性值1
	public short attribValue1;
	// 属性类型2
	public byte attribType2;
	// 属性值2
	public short attribValue2;
	// 属性类型3
	public byte attribType3;
	// 属性值3
	public short attribValue3;

	public S_equip_suit(Table<S_equip_suit> table, byte suitId, byte attribType1, short attribValue1, byte attribType2,
			short attribValue2, byte attribType3, short attribValue3) {
		super(table, suitId, attribType1, attribValue1, attribType2, attribValue2, attribType3, attribValue3);
	}

	protected S_equip_suit() {
	}

	public S_equip_suit(Table<S_equip_suit> table, int pos) {
		super(table, pos);
	}

	public S_equip_suit(Table<S_equip_suit> table, Object[] v) {
		super(table, v);
	}

	public S_equip_suit(Object[] v, Table<S_equip_suit> table) {
		super(v, table);
	}

	// Odd indexes are attribute types, and each even index after 0 is the value of the type just
	// before it.
	public static interface I {
		byte suitId = 0;
		byte attribType1 = 1;
		byte attribValue1 = 2;
		byte attribType2 = 3;
		byte attribValue2 = 4;
		byte attribType3 = 5;
		byte attribValue3 = 6;
	}
}
