package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Exclude;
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

// 通知信息表
@Exclude
@SyncKey(0)				// 同步键
@PrimaryKey(0)				// 主键
@Types({Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.String})				// 对应java类型
@Pos({0, 4, 8, 12, 16, 20})				// 下标
@Size({4, 4, 4, 4, 4, 1000})				// 占用多少个字节（双字节要*2）
@Map({true, true, true, true, true, true})
@Insert("insert into T_sys_notice values(?,?,?,?,?,?)")
@Update("update T_sys_notice set nextSendTime=?,maxSum=?,curSum=?,intervalTime=?,msg=? where id=?")
@Delete("delete from T_sys_notice where id=?")
public class T_sys_notice extends Bean {
	public int id;
	public int nextSendTime;
	public int maxSum;
	public int curSum;
	public int intervalTime;
	// With offset 20 and width 1000, msg is the last and largest slot, so one record spans 20 +
	// 1000 = 1020 bytes.
	public String msg;

	// These are column indexes into the Types, Pos and Size arrays; for example msg = 5 selects
	// Type.String, offset 20 and width 1000.
	public interface I {
		byte id = 0;
		byte nextSendTime = 1;
		byte maxSum = 2;
		byte curSum = 3;
		byte intervalTime = 4;
		byte msg = 5;
	}

	// Values reach Bean in column order. Swapping two int arguments would store each in the
	// other's column without any type error.
	public T_sys_notice(Table<T_sys_notice> table, int id, int nextSendTime, int maxSum, int curSum, int intervalTime, String msg) {
		super(table, id, nextSendTime, maxSum, curSum, intervalTime, msg);
	}

	protected T_sys_notice() {
		super();
	}

	public T_sys_notice(Table<T_sys_notice> table, int pos) {
		super(table, pos);
	}

	public T_sys_notice(Table<T_sys_notice> table, Object[] v) {
		super(table, v);
	}
	
	public T_sys_notice(Object[] v, final Table<T_sys_notice> table) {
		super(v, table);
	}
}
