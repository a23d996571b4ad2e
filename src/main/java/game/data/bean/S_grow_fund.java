/*
 * Holds one S_grow_fund row: a byte key growFundId, a type with its value, a reward item id and
 * two int reward amounts. The annotations give each column's type, offset and width and the SQL
 * that inserts a row, or updates or deletes it by growFundId, which is bound last in both of
 * those. The constructors forward to Bean in the same column order.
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

/**
 * Offsets run 0, 0+1=1, 1+1=2, 2+2=4, 4+2=6 and 6+4=10, so the row spans 10+4=14.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.Byte, Type.Short, Type.Short, Type.Int, Type.Int})
@Pos({0, 1, 2, 4, 6, 10})
@Size({1, 1, 2, 2, 4, 4})
@Map({true, true, true, true, true, true})
@Insert("insert into S_grow_fund values(?,?,?,?,?,?)")
@Update("update S_grow_fund set type=?,typeValue=?,rewardEquipId=?,rewardRmb=?,rewardGlod=? where growFundId=?")
@Delete("delete from S_grow_fund where growFundId=?")
public class S_grow_fund extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /** 档位id */
        public byte growFundId = 0;
        /** 类型 */
        public byte type = 1;
        /** 类型值 */
        public byte typeValue = 2;
        /** 宝物id */
        public byte rewardEquipId = 3;
        /** 奖励Rmb数量 */
        public byte rewardRmb = 4;
        /** 奖励金币数量 */
        public byte rewardGlod = 5;
    }

    /**
     * 档位id
     */
    public byte growFundId;

    /**
     * 类型
     */
    public byte type;

    /**
     * 类型值
     */
    public short typeValue;

    /**
     * 宝物id
     */
    public short rewardEquipId;

    /**
     * 奖励Rmb数量
     */
    public int rewardRmb;

    /**
     * 奖励金币数量
     */
    public int rewardGlod;

    // growFundId is a byte, so keys are limited to -128 through 127.
    public S_grow_fund(Table<S_grow_fund> owner, byte growFundId, byte type, short typeValue, short rewardEquipId, int rewardRmb, int rewardGlod) {
        super(owner, growFundId, type, typeValue, rewardEquipId, rewardRmb, rewardGlod);
    }

    protected S_grow_fund() {
        super();
    }

    public S_grow_fund(Table<S_grow_fund> owner, int position) {
        super(owner, position);
    }

    public S_grow_fund(Table<S_grow_fund> owner, Object[] v) {
        super(owner, v);
    }

    public S_grow_fund(Object[] v, Table<S_grow_fund> owner) {
        super(v, owner);
    }

}
