/*
 * Maps one row of the S_battle_value table, keyed by the byte attribType, to a short battleValue.
 * The class annotations give each column's type, position, size and SQL, always listed in
 * attribType, battleValue order, and every constructor passes its arguments straight to Bean.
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
 * Index 0 in both key annotations refers to attribType, the first entry of each column list.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({
	Type.Byte, // byte attribType;
	Type.Short, // short battleValue;
})
@Pos({
	0, // byte attribType;
	1, // short battleValue;
})
@Size({
	// Sizes match the widths of a byte and a short.
	1, // byte attribType;
	2, // short battleValue;
})
@Map({
	true, // byte attribType;
	true, // short battleValue;
})

@Insert("insert into S_battle_value values(?,?)")
@Update("update S_battle_value set battleValue=? where attribType=?")
@Delete("delete from S_battle_value where attribType=?")
public class S_battle_value extends Bean {
	public byte attribType;
	public short battleValue;

	// Field values go to Bean in the same order as the insert statement's placeholders.
	public S_battle_value(Table<S_battle_value> $table, byte attribType, short battleValue) {
		super($table, attribType, battleValue);
	}

	protected S_battle_value() {
	}

	public S_battle_value(Table<S_battle_value> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_battle_value(Table<S_battle_value> $table, Object[] v) {
        super($table, v);
    }
	
	public S_battle_value(Object[] v, Table<S_battle_value> $table) {
        super(v, $table);
    }
	
	// These constants are column indices that follow the order of the annotation lists.
	public interface I {
		// table struct
		public static final byte attribType = 0; // attribType
		public static final byte battleValue = 1; // battleValue
    }
}
