/*
 * Represents one S_guide row keyed by a byte guideId, with a byte type and two string columns,
 * name and info. The annotations give the layout of the four columns and the SQL that writes or
 * removes a row by guideId, and the constructors forward to Bean in that column order.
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
 * name takes 20 slots from offset 2, so info starts at 2+20=22 and, at width 255, ends at 277.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.Byte, Type.String, Type.String})
@Pos({0, 1, 2, 22})
@Size({1, 1, 20, 255})
@Map({true, true, true, true})
@Insert("insert into S_guide values(?,?,?,?)")
@Update("update S_guide set type=?,name=?,info=? where guideId=?")
@Delete("delete from S_guide where guideId=?")
public class S_guide extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /** 引导ID */
        public byte guideId = 0;
        /** 引导类型 */
        public byte type = 1;
        /** 引导条名称 */
        public byte name = 2;
        /** 描述 */
        public byte info = 3;
    }

    /**
     * 引导ID
     */
    public byte guideId;

    /**
     * 引导类型
     */
    public byte type;

    /**
     * 引导条名称
     */
    public String name;

    /**
     * 描述
     */
    public String info;

    // Arguments follow column order: guideId, type, name, info.
    public S_guide(Table<S_guide> owner, byte guideId, byte type, String name, String info) {
        super(owner, guideId, type, name, info);
    }

    protected S_guide() {
        super();
    }

    public S_guide(Table<S_guide> owner, int position) {
        super(owner, position);
    }

    public S_guide(Table<S_guide> owner, Object[] v) {
        super(owner, v);
    }

    public S_guide(Object[] v, Table<S_guide> owner) {
        super(v, owner);
    }

}
