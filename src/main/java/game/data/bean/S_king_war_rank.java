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
 * Each pair takes 2+4=6 slots, so the pairs start at 1, 7 and 13 and the row ends at 15+4=19.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.Int})
@Pos({0, 1, 3, 7, 9, 13, 15})
@Size({1, 2, 4, 2, 4, 2, 4})
@Map({true, true, true, true, true, true, true})
@Insert("insert into S_king_war_rank values(?,?,?,?,?,?,?)")
@Update("update S_king_war_rank set rewardPropId1=?,sum1=?,rewardPropId2=?,sum2=?,rewardPropId3=?,sum3=? where ranking=?")
@Delete("delete from S_king_war_rank where ranking=?")
public class S_king_war_rank extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        public byte ranking = 0;
        /** 道具1 */
        public byte rewardPropId1 = 1;
        /** 道具数量1 */
        public byte sum1 = 2;
        /** 道具2 */
        public byte rewardPropId2 = 3;
        /** 道具数量2 */
        public byte sum2 = 4;
        /** 道具3 */
        public byte rewardPropId3 = 5;
        /** 道具数量3 */
        public byte sum3 = 6;
    }

    // ranking is a byte, so only ranks from -128 to 127 can be keyed.
    public byte ranking;

    /**
     * 道具1
     */
    public short rewardPropId1;

    /**
     * 道具数量1
     */
    public int sum1;

    /**
     * 道具2
     */
    public short rewardPropId2;

    /**
     * 道具数量2
     */
    public int sum2;

    /**
     * 道具3
     */
    public short rewardPropId3;

    /**
     * 道具数量3
     */
    public int sum3;

    // Values go to Bean in column order, so the amount for each item follows that item directly.
    public S_king_war_rank(Table<S_king_war_rank> owner, byte ranking, short rewardPropId1, int sum1, short rewardPropId2, int sum2, short rewardPropId3, int sum3) {
        super(owner, ranking, rewardPropId1, sum1, rewardPropId2, sum2, rewardPropId3, sum3);
    }

    protected S_king_war_rank() {
        super();
    }

    public S_king_war_rank(Table<S_king_war_rank> owner, int position) {
        super(owner, position);
    }

    public S_king_war_rank(Table<S_king_war_rank> owner, Object[] v) {
        super(owner, v);
    }

    public S_king_war_rank(Object[] v, Table<S_king_war_rank> owner) {
        super(v, owner);
    }

}
