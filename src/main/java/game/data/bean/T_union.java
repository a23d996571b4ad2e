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

// 联盟表
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.String, Type.Byte, Type.String, Type.Byte, Type.Int})				// 对应java类型
@Pos({0, 4, 24, 25, 45, 46})				// 下标
@Size({4, 20, 1, 20, 1, 4})				// 占用多少个字节（双字节要*2）
@Map({true, true, true, true, true, true})
@Insert("insert into T_union values(?,?,?,?,?,?)")
@Update("update T_union set name=?,lv=?,nickname=?,memberSum=?,money=? where unionId=?")
@Delete("delete from T_union where unionId=?")
public class T_union extends Bean {
	public int unionId;
	// This is a 20-byte slot at offset 4, so lv starts at 4 + 20 = 24. Per the Size note, a
	// double-byte string takes twice its character count in bytes.
	public String name;
	public byte lv;					// 联盟等级
	public String nickname;			// 盟主昵称
	public byte memberSum;			
	public int money;

	// These index the annotation arrays; for example nickname = 3 picks Type.String at offset 25,
	// 20 bytes wide.
	public interface I {
		byte unionId = 0;
		byte name = 1;
		byte lv = 2;
		byte nickname = 3;
		byte memberSum = 4;
		byte money = 5;
	}

	// The argument order is the column order Bean receives, so it must match Types and the
	// insert's placeholder order.
	public T_union(Table<T_union> table, int unionId, String name, byte lv, String nickname, byte memberSum, int money) {
		super(table, unionId, name, lv, nickname, memberSum, money);
	}

	protected T_union() {
		super();
	}

	public T_union(Table<T_union> table, int pos) {
		super(table, pos);
	}

	public T_union(Table<T_union> table, Object[] v) {
		super(table, v);
	}
	
	public T_union(Object[] v, final Table<T_union> table) {
		super(v, table);
	}
}
