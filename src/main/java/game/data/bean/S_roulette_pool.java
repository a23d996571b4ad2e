/*
 * Maps one S_roulette_pool row to public fields. The class annotations give each column's type,
 * byte width and byte offset, plus insert, update and delete statements keyed on id. The Types,
 * Pos, Size and Map arrays run in field order, and each Pos entry is the running sum of the
 * earlier sizes: 0, 0+2=2, 2+1=3, 3+2=5, 5+4=9 and 9+4=13, which ends a 14-byte record.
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

/** roulette_pool */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.Byte, Type.Short, Type.Int, Type.Int, Type.Byte })
@Pos({0, 2, 3, 5, 9, 13 }) @Size({2, 1, 2, 4, 4, 1 }) @Map({true, true, true, true, true, true })
@Insert("insert into S_roulette_pool values(?,?,?,?,?,?)")
@Update("update S_roulette_pool set rouletteId=?,propId=?,sum=?,randomValue=?,state=? where id=?")
@Delete("delete from S_roulette_pool where id=?")
public class S_roulette_pool extends Bean {
	/** 主键 */
	public short id;
	/** 轮盘Id */
	public byte rouletteId;
	/** 道具id */
	public short propId;
	/** 道具数量 */
	public int sum;
	/** 随机值 */
	public int randomValue;
	/** 同随机值物品随到谁，就给谁 状态（1 ,2） */
	public byte state;
	
	// Arguments go in column order, but the update statement binds id last, after state.
	public S_roulette_pool(Table<S_roulette_pool> t, short id, byte rouletteId, short propId, int sum, int randomValue, byte state) {
		super(t, id, rouletteId, propId, sum, randomValue, state);
	}
	
	protected S_roulette_pool() {}
	
	public S_roulette_pool(Table<S_roulette_pool> t, int modCount) {
		super(t, modCount);
	}
	
	public S_roulette_pool(Table<S_roulette_pool> t, Object[] values) {
		super(t, values);
	}
	
	public S_roulette_pool(Object[] values, Table<S_roulette_pool> t) {
		super(values, t);
	}
	
	public interface I {
		byte id = 0;
		byte rouletteId = 1;
		byte propId = 2;
		/**
		 * These are column indexes, not byte offsets: sum is index 3 but starts at byte 5.
		 */
		byte sum = 3;
		byte randomValue = 4;
		byte state = 5;
	}
}
