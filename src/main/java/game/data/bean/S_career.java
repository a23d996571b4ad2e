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

@SyncKey({0,1})
@PrimaryKey(1)
@Types({
	Type.Byte, // byte careerId;
	Type.Byte, // byte lv;
	Type.Short, // short atk;
	Type.Short, // short def;
	Type.Int, // int hp;
	Type.Short, // short dodge;
	Type.Short, // short mp;
	Type.Short, // short hit;
	Type.Short, // short crit;
})
@Pos({
	0, // byte careerId;
	1, // byte lv;
	2, // short atk;
	4, // short def;
	6, // int hp;
	10, // short dodge;
	12, // short mp;
	14, // short hit;
	16, // short crit;
})
@Size({
	1, // byte careerId;
	1, // byte lv;
	2, // short atk;
	2, // short def;
	4, // int hp;
	2, // short dodge;
	2, // short mp;
	2, // short hit;
	2, // short crit;
})
@Map({
	true, // byte careerId;
	true, // byte lv;
	true, // short atk;
	true, // short def;
	true, // int hp;
	true, // short dodge;
	true, // short mp;
	true, // short hit;
	true, // short crit;
})

@Insert("insert into S_career values(?,?,?,?,?,?,?,?,?)")
@Update("update S_career set careerId=?,atk=?,def=?,hp=?,dodge=?,mp=?,hit=?,crit=? where lv=?")
@Delete("delete from S_career where lv=?")
public class S_career extends Bean {
	public byte careerId;
	public byte lv;
	public short atk;
	public short def;
	public int hp;
	public short dodge;
	public short mp;
	public short hit;
	public short crit;

	public S_career(Table<S_career> $table, byte careerId, byte lv, short atk, short def, int hp, short dodge, short mp, short hit, short crit) {
		super($table, careerId, lv, atk, def, hp, dodge, mp, hit, crit);
	}

	protected S_career() {
	}

	public S_career(Table<S_career> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_career(Table<S_career> $table, Object[] v) {
        super($table, v);
    }
	
	public S_career(Object[] v, Table<S_career> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte careerId = 0; // careerId
		public static final byte lv = 1; // lv
		public static final byte atk = 2; // atk
		public static final byte def = 3; // def
		public static final byte hp = 4; // hp
		public static final byte dodge = 5; // dodge
		public static final byte mp = 6; // mp
		public static final byte hit = 7; // hit
		public static final byte crit = 8; // crit
    }
}
