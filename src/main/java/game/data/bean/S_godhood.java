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
 * The string columns take most of the layout: godName covers offsets 1 to 20, needLv sits at
 * 1+20=21, and info starts at 21+1=22 with width 3000, for 3022 in all.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.String, Type.Byte, Type.String})
@Pos({0, 1, 21, 22})
@Size({1, 20, 1, 3000})
@Map({true, true, true, true})
@Insert("insert into S_godhood values(?,?,?,?)")
@Update("update S_godhood set godName=?,needLv=?,info=? where godId=?")
@Delete("delete from S_godhood where godId=?")
public class S_godhood extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /** 神格id */
        public byte godId = 0;
        /** 神格名称 */
        public byte godName = 1;
        /** 需求主角等级 */
        public byte needLv = 2;
        /** 描述 */
        public byte info = 3;
    }

    /**
     * 神格id
     */
    public byte godId;

    /**
     * 神格名称
     */
    public String godName;

    /**
     * 需求主角等级
     */
    public byte needLv;

    /**
     * 描述
     */
    public String info;

    // godId is a byte, so at most 256 distinct keys (-128 to 127) fit; the values reach Bean in
    // column order.
    public S_godhood(Table<S_godhood> owner, byte godId, String godName, byte needLv, String info) {
        super(owner, godId, godName, needLv, info);
    }

    protected S_godhood() {
        super();
    }

    public S_godhood(Table<S_godhood> owner, int position) {
        super(owner, position);
    }

    public S_godhood(Table<S_godhood> owner, Object[] v) {
        super(owner, v);
    }

    public S_godhood(Object[] v, Table<S_godhood> owner) {
        super(v, owner);
    }

}
