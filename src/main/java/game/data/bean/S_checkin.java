/*
 * Holds one row of the S_checkin table as a Bean: a check-in id, a name, five item-id/amount pairs
 * and an info text. The annotations describe each column in declaration order: its type, its byte
 * offset, its byte width and the SQL that inserts, updates and deletes a row by checkinId. Each
 * offset is the previous offset plus the previous width. For example, name starts at 1 and is 20
 * bytes wide, so propId1 starts at 21, and info at 51 with width 255 ends the record at 306 bytes.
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

// 签到
@SyncKey(S_checkin.I.checkinId)
@PrimaryKey(S_checkin.I.checkinId)
@Types({ Type.Byte, Type.String, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int,
		Type.Short, Type.Int, Type.String })
@Pos({ 0, 1, 21, 23, 27, 29, 33, 35, 39, 41, 45, 47, 51 })
@Size({ 1, 20, 2, 4, 2, 4, 2, 4, 2, 4, 2, 4, 255 })
@Map({ true, true, true, true, true, true, true, true, true, true, true, true, true })
@Insert("insert into S_checkin values(?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_checkin set name=?,propId1=?,sum1=?,propId2=?,sum2=?,propId3=?,sum3=?,propId4=?,sum4=?,"
		+ "propId5=?,sum5=?,info=?" + " where checkinId=?")
@Delete("delete from S_checkin where checkinId=?")
public class S_checkin extends Bean {
	// The key is a byte, so ids can only range from -128 to 127.
	public byte checkinId;
	public String name;
	public short propId1;
	public int sum1;
	public short propId2;
	public int sum2;
	public short propId3;
	public int sum3;
	public short propId4;
	public int sum4;
	public short propId5;
	public int sum5;
	public String info;
	
	public S_checkin(Table<S_checkin> table, byte checkinId, String name, short propId1, int sum1, short propId2,
			int sum2, short propId3, int sum3, short propId4, int sum4, short propId5, int sum5, String info) {
		super(table, checkinId, name, propId1, sum1, propId2, sum2, propId3, sum3, propId4, sum4, propId5, sum5, info);
	}

	protected S_checkin() {
	}

	public S_checkin(Table<S_checkin> table, int pos) {
		super(table, pos);
	}

	public S_checkin(Table<S_checkin> table, Object[] v) {
		super(table, v);
	}

	public S_checkin(Object[] v, Table<S_checkin> table) {
		super(v, table);
	}

	// Each constant is the position of its column in Types, Pos and Size. Unlike the insert, the
	// update statement binds checkinId last, after the twelve other columns.
	public static interface I {
		byte checkinId = 0;
		byte name = 1;
		byte propId1 = 2;
		byte sum1 = 3;
		byte propId2 = 4;
		byte sum2 = 5;
		byte propId3 = 6;
		byte sum3 = 7;
		byte propId4 = 8;
		byte sum4 = 9;
		byte propId5 = 10;
		byte sum5 = 11;
		byte info = 12;
	}
}
