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
 * Offsets add up the widths: 0, 2, 4, 5, 6, 8, 10 and 14, so the last int column ends at 14+4=18;
 * a changed width shifts every later offset.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short, Type.Short, Type.Byte, Type.Byte, Type.Short, Type.Short, Type.Int, Type.Int})
@Pos({0, 2, 4, 5, 6, 8, 10, 14})
@Size({2, 2, 1, 1, 2, 2, 4, 4})
@Map({true, true, true, true, true, true, true, true})
@Insert("insert into S_godhood_pray values(?,?,?,?,?,?,?,?)")
@Update("update S_godhood_pray set pic=?,godId=?,type=?,targetId=?,targetValue=?,useGodhood=?,useGold=? where prayId=?")
@Delete("delete from S_godhood_pray where prayId=?")
public class S_godhood_pray extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /** id */
        public byte prayId = 0;
        /** 图标 */
        public byte pic = 1;
        /** 神格id */
        public byte godId = 2;
        /** 值类型 */
        public byte type = 3;
        /** 目标id */
        public byte targetId = 4;
        /** 目标值 */
        public byte targetValue = 5;
        /** 消耗神格 */
        public byte useGodhood = 6;
        /** 消耗钻石 */
        public byte useGold = 7;
    }

    /**
     * id
     */
    public short prayId;

    /**
     * 图标
     */
    public short pic;

    /**
     * 神格id
     */
    public byte godId;

    /**
     * 值类型
     */
    public byte type;

    /**
     * 目标id
     */
    public short targetId;

    /**
     * 目标值
     */
    public short targetValue;

    /**
     * 消耗神格
     */
    public int useGodhood;

    /**
     * 消耗钻石
     */
    public int useGold;

    // Each Java parameter type matches its Types entry in turn: short for Short, byte for Byte and
    // int for Int.
    public S_godhood_pray(Table<S_godhood_pray> owner, short prayId, short pic, byte godId, byte type, short targetId, short targetValue, int useGodhood, int useGold) {
        super(owner, prayId, pic, godId, type, targetId, targetValue, useGodhood, useGold);
    }

    protected S_godhood_pray() {
        super();
    }

    public S_godhood_pray(Table<S_godhood_pray> owner, int position) {
        super(owner, position);
    }

    public S_godhood_pray(Table<S_godhood_pray> owner, Object[] v) {
        super(owner, v);
    }

    public S_godhood_pray(Object[] v, Table<S_godhood_pray> owner) {
        super(v, owner);
    }

}
