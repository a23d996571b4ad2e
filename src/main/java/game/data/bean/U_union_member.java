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

/**
 * 工会成员表
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Int, Type.Byte, Type.Int, Type.Int, Type.Int, Type.Int, Type.Byte, Type.Byte,
		Type.Byte, Type.Int, Type.Int, Type.Byte, Type.Int, Type.Byte, Type.Int})
@Pos({0, 4, 8, 12, 13, 17, 21, 25, 29, 30, 31, 32, 36, 40, 41, 45, 46})
@Size({4, 4, 4, 1, 4, 4, 4, 4, 1, 1, 1, 4, 4, 1, 4, 1, 4})
@Map({false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true})
@Insert("insert into U_union_member values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update U_union_member set unionId=?,userId=?,post=?,curContribute=?,todayContribute=?,getContributeTime=?,totalContribute=?,donateGoldSum=?,donateGodhoodSum=?,donateSoulSum=?,donateRmbSum=?,donateTime=?,joinBossSum=?,joinBossTime=?,activateBossSum=?,activateBossTime=? where id=?")
@Delete("delete from U_union_member where id=?")
public class U_union_member extends Bean {
	// Offsets accumulate from the sizes: post is one byte at offset 12, so curContribute starts at
	// 13, and the last column at offset 46 ends the row at 50 bytes.
	public interface I {
		// 主键
		byte id = 0;
		// 所属工会id
		byte unionId = 1;
		// 用户id
		byte userId = 2;
		// 职务
		byte post = 3;
		// 当前贡献
		byte curContribute = 4;
		// 当天贡献
		byte todayContribute = 5;
		// 领取贡献时间
		byte getContributeTime = 6;
		// 总贡献
		byte totalContribute = 7;
		// 捐献金币次数
		byte donateGoldSum = 8;
		// 捐献仙气次数
		byte donateGodhoodSum = 9;
		// 捐献英魂次数
		byte donateSoulSum = 10;
		// 捐献魔钻数
		byte donateRmbSum = 11;
		// 捐献时间
		byte donateTime = 12;
		// boss讨伐次数
		byte joinBossSum = 13;
		// 上次讨伐时间
		byte joinBossTime = 14;
		// 激活boss次数
		byte activateBossSum = 15;
		// 上次激活boss时间
		byte activateBossTime = 16;
	}

	public int id;
    public int unionId;
    public int userId;
    public byte post;
    public int curContribute;
    public int todayContribute;
    public int getContributeTime;
    public int totalContribute;
    // The three donate counters, joinBossSum and activateBossSum are Java bytes stored in one-byte
    // slots, so each holds -128 to 127, and (byte)(127 + 1) gives -128.
    public byte donateGoldSum;
    public byte donateGodhoodSum;
    public byte donateSoulSum;
    public int donateRmbSum;
    public int donateTime;
    public byte joinBossSum;
    public int joinBossTime;
    public byte activateBossSum;
    public int activateBossTime;

	protected U_union_member() {
	}

	public U_union_member(Table<U_union_member> table, int id, int unionId,
			int userId, byte post, int curContribute, int todayContribute,
			int getContributeTime, int totalContribute, byte donateGoldSum,
			byte donateGodhoodSum, byte donateSoulSum, int donateRmbSum,
			int donateTime,byte joinBossSum,int joinBossTime,
			byte activateBossSum,int activateBossTime) {
		super(table, id, unionId, userId, post, curContribute, todayContribute,
				getContributeTime, totalContribute, donateGoldSum,
				donateGodhoodSum, donateSoulSum, donateRmbSum, donateTime,joinBossSum,joinBossTime,activateBossSum,activateBossTime);
	}

	public U_union_member(Table<U_union_member> table, int pos) {
		super(table, pos);
	}

    public U_union_member(Table<U_union_member> table, Object[] v) {
        super(table, v);
    }

	public U_union_member(Object[] v, Table<U_union_member> table) {
		super(v, table);
	}
}
