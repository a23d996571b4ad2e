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
@Types({
	Type.Byte, // byte arenaLv;
	Type.String, // String name;
	Type.Byte, // byte pic;
	Type.Byte, // byte pic2;
	Type.Int, // int arenaExp;
})
@Pos({
	0, // byte arenaLv;
	1, // String name;
	51, // byte pic;
	52, // byte pic2;
	53, // int arenaExp;
})
@Size({
	1, // byte arenaLv;
	50, // String name;
	1, // byte pic;
	1, // byte pic2;
	4, // int arenaExp;
})
@Map({
	true, // byte arenaLv;
	true, // String name;
	true, // byte pic;
	true, // byte pic2;
	true, // int arenaExp;
})

@Insert("insert into S_arena values(?,?,?,?,?)")
@Update("update S_arena set name=?,pic=?,pic2=?,arenaExp=? where arenaLv=?")
@Delete("delete from S_arena where arenaLv=?")
public class S_arena extends Bean {
	public byte arenaLv;
	public String name;
	public byte pic;
	public byte pic2;
	public int arenaExp;

	public S_arena(Table<S_arena> $table, byte arenaLv, String name, byte pic, byte pic2, int arenaExp) {
		super($table, arenaLv, name, pic, pic2, arenaExp);
	}

	protected S_arena() {
	}

	public S_arena(Table<S_arena> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_arena(Table<S_arena> $table, Object[] v) {
        super($table, v);
    }
	
	public S_arena(Object[] v, Table<S_arena> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte arenaLv = 0; // arenaLv
		public static final byte name = 1; // name
		public static final byte pic = 2; // pic
		public static final byte pic2 = 3; // pic2
		public static final byte arenaExp = 4; // arenaExp
    }
}
