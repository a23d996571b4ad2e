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
	Type.Short, // short id;
	Type.Short, // short mapId;
	Type.Byte, // byte type;
	Type.Byte, // byte hit;
	Type.Short, // short x;
	Type.Short, // short y;
	Type.Short, // short width;
	Type.Short, // short height;
	Type.Short, // short dropId;
	Type.Int, // int sum;
})
@Pos({
	0, // short id;
	2, // short mapId;
	4, // byte type;
	5, // byte hit;
	6, // short x;
	8, // short y;
	10, // short width;
	12, // short height;
	14, // short dropId;
	16, // int sum;
})
@Size({
	2, // short id;
	2, // short mapId;
	1, // byte type;
	1, // byte hit;
	2, // short x;
	2, // short y;
	2, // short width;
	2, // short height;
	2, // short dropId;
	4, // int sum;
})
@Map({
	true, // short id;
	true, // short mapId;
	true, // byte type;
	true, // byte hit;
	true, // short x;
	true, // short y;
	true, // short width;
	true, // short height;
	true, // short dropId;
	true, // int sum;
})

@Insert("insert into S_barrier values(?,?,?,?,?,?,?,?,?,?)")
@Update("update S_barrier set mapId=?,type=?,hit=?,x=?,y=?,width=?,height=?,dropId=?,sum=? where id=?")
@Delete("delete from S_barrier where id=?")
public class S_barrier extends Bean {
	public short id;
	public short mapId;
	public byte type;
	public byte hit;
	public short x;
	public short y;
	public short width;
	public short height;
	public short dropId;
	public int sum;

	public S_barrier(Table<S_barrier> $table, short id, short mapId, byte type, byte hit, short x, short y, short width, short height, short dropId, int sum) {
		super($table, id, mapId, type, hit, x, y, width, height, dropId, sum);
	}

	protected S_barrier() {
	}

	public S_barrier(Table<S_barrier> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_barrier(Table<S_barrier> $table, Object[] v) {
        super($table, v);
    }
	
	public S_barrier(Object[] v, Table<S_barrier> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte id = 0; // id
		public static final byte mapId = 1; // mapId
		public static final byte type = 2; // type
		public static final byte hit = 3; // hit
		public static final byte x = 4; // x
		public static final byte y = 5; // y
		public static final byte width = 6; // width
		public static final byte height = 7; // height
		public static final byte dropId = 8; // dropId
		public static final byte sum = 9; // sum
    }
}
