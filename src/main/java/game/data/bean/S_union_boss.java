/*
 * Carries one S_union_boss row to the ge.db layer. The row holds a map key, a pic byte, a useRmb
 * amount, three activate prop/sum pairs with a mail id, three kill prop/sum pairs with a mail id,
 * and a notice mail id. Annotations give types, offsets, widths and SQL for all eighteen columns,
 * and the constructors pass values or a row position to Bean.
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
@Types({Type.Short, Type.Byte, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Short})
@Pos({0, 2, 3, 7, 9, 13, 15, 19, 21, 25, 27, 29, 33, 35, 39, 41, 45, 47})
@Size({2, 1, 4, 2, 4, 2, 4, 2, 4, 2, 2, 4, 2, 4, 2, 4, 2, 2})
@Map({true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true})
@Insert("insert into S_union_boss values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_union_boss set pic=?,useRmb=?,activatePropId1=?,activateSum1=?,activatePropId2=?,activateSum2=?,activatePropId3=?,activateSum3=?,activateMailId=?,killPropId1=?,killSum1=?,killPropId2=?,killSum2=?,killPropId3=?,killSum3=?,killMailId=?,noticeMailId=? where mapId=?")
@Delete("delete from S_union_boss where mapId=?")
public class S_union_boss extends Bean {
	// Indices 0 to 17 follow the field and constructor order, and each prop/sum pair sits at
	// adjacent indices (3/4, 5/6, 7/8 and 10/11, 12/13, 14/15).
	public interface I {
		byte mapId = 0;
		byte pic = 1;
		byte useRmb = 2;
		byte activatePropId1 = 3;
		byte activateSum1 = 4;
		byte activatePropId2 = 5;
		byte activateSum2 = 6;
		byte activatePropId3 = 7;
		byte activateSum3 = 8;
		byte activateMailId = 9;
		byte killPropId1 = 10;
		byte killSum1 = 11;
		byte killPropId2 = 12;
		byte killSum2 = 13;
		byte killPropId3 = 14;
		byte killSum3 = 15;
		byte killMailId = 16;
		byte noticeMailId = 17;
	}
	public short mapId;
	public byte pic;
	public int useRmb;
	public short activatePropId1;
	public int activateSum1;
	public short activatePropId2;
	public int activateSum2;
	public short activatePropId3;
	public int activateSum3;
	public short activateMailId;
	public short killPropId1;
	public int killSum1;
	public short killPropId2;
	public int killSum2;
	public short killPropId3;
	public int killSum3;
	public short killMailId;
	public short noticeMailId;
	// Takes all eighteen values in column order, boxes them and passes them to Bean; swapping two
	// adjacent short arguments, such as activateMailId and killPropId1, would compile but put each
	// value in the wrong column.
	public S_union_boss(Table<S_union_boss> table, short mapId, byte pic, int useRmb, short activatePropId1, int activateSum1, short activatePropId2, int activateSum2, short activatePropId3, int activateSum3, short activateMailId, short killPropId1, int killSum1, short killPropId2, int killSum2, short killPropId3, int killSum3, short killMailId, short noticeMailId) {
		super(table, Short.valueOf(mapId), Byte.valueOf(pic), Integer.valueOf(useRmb), Short.valueOf(activatePropId1), Integer.valueOf(activateSum1), Short.valueOf(activatePropId2), Integer.valueOf(activateSum2), Short.valueOf(activatePropId3), Integer.valueOf(activateSum3), Short.valueOf(activateMailId), Short.valueOf(killPropId1), Integer.valueOf(killSum1), Short.valueOf(killPropId2), Integer.valueOf(killSum2), Short.valueOf(killPropId3), Integer.valueOf(killSum3), Short.valueOf(killMailId), Short.valueOf(noticeMailId));
	}
	protected S_union_boss() {
		super();
	}
	public S_union_boss(Table<S_union_boss> table, int pos) {
		super(table, pos);
	}
	public S_union_boss(Table<S_union_boss> table, Object[] v) {
		super(table, v);
	}
	public S_union_boss(Object[] v, Table<S_union_boss> table) {
		super(v, table);
	}
}
