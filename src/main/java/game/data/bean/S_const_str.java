/*
 * Maps the S_const_str table of short strings, each grouped by a byte type and keyed by a byte id,
 * in 1 + 1 + 50 = 52 bytes per record. The sync key combines type and id. The primary key, and so
 * the update and delete statements, use id alone.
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

// 常量字符串
@SyncKey({ S_const_str.I.type, S_const_str.I.id })
@PrimaryKey(S_const_str.I.id)
@Types({ Type.Byte, Type.Byte, Type.String })
@Pos({ 0, 1, 2 })
@Size({ 1, 1, 50 })
@Map({ true, true, true })
@Insert("insert into S_const_str values(?,?,?)")
@Update("update S_const_str set type=?,str=? where id=?")
@Delete("delete from S_const_str where id=?")
public class S_const_str extends Bean {
	// 类型
	public byte type;
	// 主键id
	public byte id;
	// This column is 50 bytes wide and starts at offset 2.
	public String str;

	public S_const_str(Table<S_const_str> table, byte type, byte id, String str) {
		super(table, type, id, str);
	}

	protected S_const_str() {
	}

	public S_const_str(Table<S_const_str> table, int pos) {
		super(table, pos);
	}

	public S_const_str(Table<S_const_str> table, Object[] v) {
		super(table, v);
	}

	// Takes the same values as the constructor above with the arguments swapped, which selects a
	// different Bean constructor.
	public S_const_str(Object[] v, Table<S_const_str> table) {
		super(v, table);
	}

	// Indexes 0 and 1 are the two sync key columns, and id at index 1 is also the primary key.
	public static interface I {
		byte type = 0;
		byte id = 1;
		byte str = 2;
	}
}
