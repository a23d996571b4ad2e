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
 * 签到
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short})
@Pos({0, 1, 3, 7, 9, 13, 15, 19, 21, 25})
@Size({1, 2, 4, 2, 4, 2, 4, 2, 4, 2})
@Map({true, true, true, true, true, true, true, true, true, true})
@Insert("insert into S_login_reward values(?,?,?,?,?,?,?,?,?,?)")
@Update("update S_login_reward set propId1=?,sum1=?,propId2=?,sum2=?,propId3=?,sum3=?,propId4=?,sum4=?,fashionId=? where loginId=?")
@Delete("delete from S_login_reward where loginId=?")
public class S_login_reward extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /**
         * loginId is column 0, so the four pairs use columns 1 to 8 and fashionId is column 9.
         */
        public byte loginId = 0;
        /** 奖励ID1 */
        public byte propId1 = 1;
        /** 奖励数量1 */
        public byte sum1 = 2;
        /** 奖励ID2 */
        public byte propId2 = 3;
        /** 奖励数量2 */
        public byte sum2 = 4;
        /** 奖励ID3 */
        public byte propId3 = 5;
        /** 奖励数量3 */
        public byte sum3 = 6;
        /** 奖励ID4 */
        public byte propId4 = 7;
        /** 奖励数量4 */
        public byte sum4 = 8;
        /** 奖励技能皮肤 */
        public byte fashionId = 9;
    }

    // A byte key allows only 256 login entries, -128 to 127.
    public byte loginId;

    /**
     * 奖励ID1
     */
    public short propId1;

    /**
     * 奖励数量1
     */
    public int sum1;

    /**
     * 奖励ID2
     */
    public short propId2;

    /**
     * 奖励数量2
     */
    public int sum2;

    /**
     * 奖励ID3
     */
    public short propId3;

    /**
     * 奖励数量3
     */
    public int sum3;

    /**
     * 奖励ID4
     */
    public short propId4;

    /**
     * 奖励数量4
     */
    public int sum4;

    /**
     * 奖励技能皮肤
     */
    public short fashionId;

    // Parameters follow column order: loginId, then each item with its amount, then fashionId.
    public S_login_reward(Table<S_login_reward> owner, byte loginId, short propId1, int sum1, short propId2, int sum2, short propId3, int sum3, short propId4, int sum4, short fashionId) {
        super(owner, loginId, propId1, sum1, propId2, sum2, propId3, sum3, propId4, sum4, fashionId);
    }

    protected S_login_reward() {
        super();
    }

    public S_login_reward(Table<S_login_reward> owner, int position) {
        super(owner, position);
    }

    public S_login_reward(Table<S_login_reward> owner, Object[] v) {
        super(owner, v);
    }

    // This differs from the constructor above only in argument order; the array goes to Bean as
    // given.
    public S_login_reward(Object[] v, Table<S_login_reward> owner) {
        super(v, owner);
    }

}
