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
	Type.Short, // short poolId;
	Type.Short, // short propId;
	Type.Int, // int sum;
	Type.Int, // int randomValue;
})
@Pos({
	0, // short poolId;
	2, // short propId;
	4, // int sum;
	8, // int randomValue;
})
@Size({
	2, // short poolId;
	2, // short propId;
	4, // int sum;
	4, // int randomValue;
})
@Map({
	true, // short poolId;
	true, // short propId;
	true, // int sum;
	true, // int randomValue;
})

@Insert("insert into S_box_pool values(?,?,?,?)")
@Update("update S_box_pool set poolId=?,sum=?,randomValue=? where propId=?")
@Delete("delete from S_box_pool where propId=?")
public class S_box_pool extends Bean {
	public short poolId;
	public short propId;
	public int sum;
	public int randomValue;

	public S_box_pool(Table<S_box_pool> $table, short poolId, short propId, int sum, int randomValue) {
		super($table, poolId, propId, sum, randomValue);
	}

	protected S_box_pool() {
	}

	public S_box_pool(Table<S_box_pool> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_box_pool(Table<S_box_pool> $table, Object[] v) {
        super($table, v);
    }
	
	public S_box_pool(Object[] v, Table<S_box_pool> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte poolId = 0; // poolId
		public static final byte propId = 1; // propId
		public static final byte sum = 2; // sum
		public static final byte randomValue = 3; // randomValue
    }
}
