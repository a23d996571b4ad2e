/*
 * Maps the S_equip_socket table, which gives for each equipment quality the lowest and highest
 * crystal socket type. The three columns are 1 byte each, three bytes per record. Quality is both
 * the primary and the sync key, and updates rewrite the two socket type columns by quality.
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

// 装备可镶嵌水晶类型范围
@SyncKey(S_equip_socket.I.quality)
@PrimaryKey(S_equip_socket.I.quality)
@Types({ Type.Byte, Type.Byte, Type.Byte })
@Pos({ 0, 1, 2 })
@Size({ 1, 1, 1 })
@Map({ true, true, true })
@Insert("insert into S_equip_socket values(?,?,?)")
@Update("update S_equip_socket set minSocketType=?,maxSocketType=? where quality=?")
@Delete("delete from S_equip_socket where quality=?")
public class S_equip_socket extends Bean {
	// 品质
	public byte quality;
	// 最小可镶嵌水晶类型
	public byte minSocketType;
	// 最大可镶嵌水晶类型
	public byte maxSocketType;

	public S_equip_socket(Table<S_equip_socket> table, byte quality, byte minSocketType, byte maxSocketType) {
		super(table, quality, minSocketType, maxSocketType);
	}

	protected S_equip_socket() {
	}

	public S_equip_socket(Table<S_equip_socket> table, int pos) {
		super(table, pos);
	}

	public S_equip_socket(Table<S_equip_socket> table, Object[] v) {
		super(table, v);
	}

	public S_equip_socket(Object[] v, Table<S_equip_socket> table) {
		super(v, table);
	}

	// Every column is a byte, so each stored value ranges from -128 to 127.
	public static interface I {
		byte quality = 0;
		byte minSocketType = 1;
		byte maxSocketType = 2;
	}
}
