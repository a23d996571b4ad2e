/*
 * Holds one S_liveness row keyed by the byte column type, with a byte icon, a name up to width 50,
 * a daily cap and an added value. The annotations give the layout and the SQL, with type bound
 * last in the update statement, and every constructor passes its input straight to Bean.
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
 * name takes offsets 2 to 51, so maxFinishSum sits at 2+50=52 and addLiveness at 53, for a width
 * of 54.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.Byte, Type.String, Type.Byte, Type.Byte})
@Pos({0, 1, 2, 52, 53})
@Size({1, 1, 50, 1, 1})
@Map({true, true, true, true, true})
@Insert("insert into S_liveness values(?,?,?,?,?)")
@Update("update S_liveness set pic=?,name=?,maxFinishSum=?,addLiveness=? where type=?")
@Delete("delete from S_liveness where type=?")
public class S_liveness extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /** 活跃Id */
        public byte type = 0;
        /** 图标 */
        public byte pic = 1;
        /** 名称 */
        public byte name = 2;
        /** 每日完成上限 */
        public byte maxFinishSum = 3;
        /** 增加活跃值 */
        public byte addLiveness = 4;
    }

    /**
     * 活跃Id
     */
    public byte type;

    /**
     * 图标
     */
    public byte pic;

    /**
     * 名称
     */
    public String name;

    /**
     * 每日完成上限
     */
    public byte maxFinishSum;

    /**
     * 增加活跃值
     */
    public byte addLiveness;

    // Arguments follow column order: type, pic, name, maxFinishSum, addLiveness.
    public S_liveness(Table<S_liveness> owner, byte type, byte pic, String name, byte maxFinishSum, byte addLiveness) {
        super(owner, type, pic, name, maxFinishSum, addLiveness);
    }

    protected S_liveness() {
        super();
    }

    public S_liveness(Table<S_liveness> owner, int position) {
        super(owner, position);
    }

    public S_liveness(Table<S_liveness> owner, Object[] v) {
        super(owner, v);
    }

    public S_liveness(Object[] v, Table<S_liveness> owner) {
        super(v, owner);
    }

}
