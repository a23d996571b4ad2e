/*
 * Holds one S_give_flower row as three fields keyed by giveId, with annotations that give each
 * column's type, offset and width and the SQL that writes or removes a row by that key. Every
 * constructor only forwards to Bean, and the value form passes giveId, propId and sum in column
 * order.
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
 * Offsets are running totals of the widths: 0, then 0+2=2, then 2+2=4, so the row ends at 5.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short, Type.Short, Type.Byte})
@Pos({0, 2, 4})
@Size({2, 2, 1})
@Map({true, true, true})
@Insert("insert into S_give_flower values(?,?,?)")
@Update("update S_give_flower set propId=?,sum=? where giveId=?")
@Delete("delete from S_give_flower where giveId=?")
public class S_give_flower extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        public byte giveId = 0;
        public byte propId = 1;
        public byte sum = 2;
    }

    public short giveId;

    public short propId;

    // sum is a byte, so it holds only -128 to 127.
    public byte sum;

    public S_give_flower(Table<S_give_flower> owner, short giveId, short propId, byte sum) {
        super(owner, giveId, propId, sum);
    }

    protected S_give_flower() {
        super();
    }

    public S_give_flower(Table<S_give_flower> owner, int position) {
        super(owner, position);
    }

    public S_give_flower(Table<S_give_flower> owner, Object[] v) {
        super(owner, v);
    }

    public S_give_flower(Object[] v, Table<S_give_flower> owner) {
        super(v, owner);
    }

}
