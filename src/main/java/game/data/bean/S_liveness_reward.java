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
 * name fills offsets 3 to 52, then each reward pair takes 2+4=6 slots starting at 53, 59, 65, 71
 * and 77; info begins at 77+6=83 and ends at 83+225=308.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.Short, Type.String, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.String})
@Pos({0, 1, 3, 53, 55, 59, 61, 65, 67, 71, 73, 77, 79, 83})
@Size({1, 2, 50, 2, 4, 2, 4, 2, 4, 2, 4, 2, 4, 225})
@Map({true, true, true, true, true, true, true, true, true, true, true, true, true, true})
@Insert("insert into S_liveness_reward values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_liveness_reward set livenessValue=?,name=?,propId1=?,sum1=?,propId2=?,sum2=?,propId3=?,sum3=?,propId4=?,sum4=?,propId5=?,sum5=?,info=? where livenessId=?")
@Delete("delete from S_liveness_reward where livenessId=?")
public class S_liveness_reward extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /** 活跃度奖励ID */
        public byte livenessId = 0;
        /** 活跃度值 */
        public byte livenessValue = 1;
        /** 活跃名称 */
        public byte name = 2;
        /** 奖励道具1 */
        public byte propId1 = 3;
        /** 道具数量1 */
        public byte sum1 = 4;
        /** 奖励道具2 */
        public byte propId2 = 5;
        /** 道具数量2 */
        public byte sum2 = 6;
        /** 奖励道具3 */
        public byte propId3 = 7;
        /** 道具数量3 */
        public byte sum3 = 8;
        /** 奖励道具4 */
        public byte propId4 = 9;
        /** 道具数量4 */
        public byte sum4 = 10;
        /** 奖励道具5 */
        public byte propId5 = 11;
        /** 道具数量5 */
        public byte sum5 = 12;
        /** 提示描述 */
        public byte info = 13;
    }

    /**
     * 活跃度奖励ID
     */
    public byte livenessId;

    /**
     * 活跃度值
     */
    public short livenessValue;

    /**
     * 活跃名称
     */
    public String name;

    /**
     * 奖励道具1
     */
    public short propId1;

    /**
     * 道具数量1
     */
    public int sum1;

    /**
     * 奖励道具2
     */
    public short propId2;

    /**
     * 道具数量2
     */
    public int sum2;

    /**
     * 奖励道具3
     */
    public short propId3;

    /**
     * 道具数量3
     */
    public int sum3;

    /**
     * 奖励道具4
     */
    public short propId4;

    /**
     * 道具数量4
     */
    public int sum4;

    /**
     * 奖励道具5
     */
    public short propId5;

    /**
     * 道具数量5
     */
    public int sum5;

    /**
     * 提示描述
     */
    public String info;

    // The fourteen values reach Bean in column order, with info last.
    public S_liveness_reward(Table<S_liveness_reward> owner, byte livenessId, short livenessValue, String name, short propId1, int sum1, short propId2, int sum2, short propId3, int sum3, short propId4, int sum4, short propId5, int sum5, String info) {
        super(owner, livenessId, livenessValue, name, propId1, sum1, propId2, sum2, propId3, sum3, propId4, sum4, propId5, sum5, info);
    }

    // This form leaves every field to Bean's no-argument constructor.
    protected S_liveness_reward() {
        super();
    }

    public S_liveness_reward(Table<S_liveness_reward> owner, int position) {
        super(owner, position);
    }

    public S_liveness_reward(Table<S_liveness_reward> owner, Object[] v) {
        super(owner, v);
    }

    public S_liveness_reward(Object[] v, Table<S_liveness_reward> owner) {
        super(v, owner);
    }

}
