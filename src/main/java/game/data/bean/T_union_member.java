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

// 联盟成员表
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int})				// 对应java类型
@Pos({0, 4, 24, 25, 26, 30, 34, 38, 42, 46})				// 下标
@Size({4, 20, 1, 1, 4, 4, 4, 4, 4, 4})				// 占用多少个字节（双字节要*2）
@Map({true, true, true, true, true, true, true, true, true, true})
@Insert("insert into T_union_member values(?,?,?,?,?,?,?,?,?,?)")
@Update("update T_union_member set nickname=?,lv=?,post=?,battleValue=?,todayContribute=?,getContributeTime=?,totalContribute=?,offlineTime=?,harm=? where userId=?")
@Delete("delete from T_union_member where userId=?")
public class T_union_member extends Bean {
	public int userId;
	public String nickname;
	// lv and post are single-byte columns at offsets 24 and 25, so the int columns after them
	// start at 26 and step by 4: 26, 30, 34, 38, 42, 46.
	public byte lv;
	public byte post;
	public int battleValue;
	public int todayContribute;
	public int getContributeTime;
	public int totalContribute;
	public int offlineTime;
	// harm sits at offset 46 with width 4, making each record 50 bytes.
	public int harm;

	// Index 9 (harm) is the tenth entry of every annotation array. Adding a column means extending
	// all four arrays, this interface, the constructor and both SQL strings together.
	public interface I {
		byte userId = 0;
		byte nickname = 1;
		byte lv = 2;
		byte post = 3;
		byte battleValue = 4;
		byte todayContribute = 5;
		byte getContributeTime = 6;
		byte totalContribute = 7;
		byte offlineTime = 8;
		byte harm = 9;
	}

	// Ten values in column order; the two byte parameters must stay at positions 2 and 3 to match
	// the Type.Byte entries.
	public T_union_member(Table<T_union_member> table, int userId, String nickname, byte lv, byte post, int battleValue, int todayContribute, int getContributeTime, int totalContribute, int offlineTime, int harm) {
		super(table, userId, nickname, lv, post, battleValue, todayContribute, getContributeTime, totalContribute, offlineTime, harm);
	}

	protected T_union_member() {
		super();
	}

	public T_union_member(Table<T_union_member> table, int pos) {
		super(table, pos);
	}

	public T_union_member(Table<T_union_member> table, Object[] v) {
		super(table, v);
	}
	
	public T_union_member(Object[] v, final Table<T_union_member> table) {
		super(v, table);
	}
}
