/*
 * Holds one S_union_donate row for the ge.db layer, keyed by donateId and carrying three int costs
 * (useGold, useGodhood, useSoul). The annotations fix layout and SQL, and the constructors forward
 * to Bean.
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
@Types({Type.Byte, Type.Int, Type.Int, Type.Int})
@Pos({0, 1, 5, 9})
@Size({1, 4, 4, 4})
@Map({true, true, true, true})
@Insert("insert into S_union_donate values(?,?,?,?)")
@Update("update S_union_donate set useGold=?,useGodhood=?,useSoul=? where donateId=?")
@Delete("delete from S_union_donate where donateId=?")
public class S_union_donate extends Bean {
	public interface I {
		byte donateId = 0;
		byte useGold = 1;
		byte useGodhood = 2;
		byte useSoul = 3;
	}
	public byte donateId;
	public int useGold;
	public int useGodhood;
	public int useSoul;
	// The three int arguments share a type, so their order must match I (1 gold, 2 godhood, 3
	// soul), or values land in the wrong column without any compile error.
	public S_union_donate(Table<S_union_donate> table, byte donateId, int useGold, int useGodhood, int useSoul) {
		super(table, Byte.valueOf(donateId), Integer.valueOf(useGold), Integer.valueOf(useGodhood), Integer.valueOf(useSoul));
	}
	protected S_union_donate() {
		super();
	}
	public S_union_donate(Table<S_union_donate> table, int pos) {
		super(table, pos);
	}
	public S_union_donate(Table<S_union_donate> table, Object[] v) {
		super(table, v);
	}
	public S_union_donate(Object[] v, Table<S_union_donate> table) {
		super(v, table);
	}
}
