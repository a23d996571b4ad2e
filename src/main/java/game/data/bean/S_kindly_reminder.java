/*
 * Stores one S_kindly_reminder row: a byte id and a text content column up to width 3000, keyed by
 * id. The annotations give the layout and the SQL, and every constructor simply hands its input to
 * Bean.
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
 * content begins right after the one-slot id, at offset 1, so the row spans 1+3000=3001.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte, Type.String})
@Pos({0, 1})
@Size({1, 3000})
@Map({true, true})
@Insert("insert into S_kindly_reminder values(?,?)")
@Update("update S_kindly_reminder set content=? where id=?")
@Delete("delete from S_kindly_reminder where id=?")
public class S_kindly_reminder extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        public byte id = 0;
        public byte content = 1;
    }

    // A byte key allows only the 256 values -128 to 127.
    public byte id;

    public String content;

    public S_kindly_reminder(Table<S_kindly_reminder> owner, byte id, String content) {
        super(owner, id, content);
    }

    protected S_kindly_reminder() {
        super();
    }

    public S_kindly_reminder(Table<S_kindly_reminder> owner, int position) {
        super(owner, position);
    }

    public S_kindly_reminder(Table<S_kindly_reminder> owner, Object[] v) {
        super(owner, v);
    }

    public S_kindly_reminder(Object[] v, Table<S_kindly_reminder> owner) {
        super(v, owner);
    }

}
