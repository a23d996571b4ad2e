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
 * Each Pos entry is the previous Pos plus the previous Size: 0, 0+4=4, 4+2=6, 6+1=7, 7+2=9, so the
 * row spans 9+4=13.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.Short, Type.Byte, Type.Short, Type.Int})
@Pos({0, 4, 6, 7, 9})
@Size({4, 2, 1, 2, 4})
@Map({true, true, true, true, true})
@Insert("insert into S_gift_bag values(?,?,?,?,?)")
@Update("update S_gift_bag set bagId=?,targetType=?,targetId=?,sum=? where id=?")
@Delete("delete from S_gift_bag where id=?")
public class S_gift_bag extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        public byte id = 0;
        public byte bagId = 1;
        public byte targetType = 2;
        public byte targetId = 3;
        public byte sum = 4;
    }

    public int id;

    public short bagId;

    public byte targetType;

    public short targetId;

    public int sum;

    public S_gift_bag(Table<S_gift_bag> owner, int id, short bagId, byte targetType, short targetId, int sum) {
        super(owner, id, bagId, targetType, targetId, sum);
    }

    protected S_gift_bag() {
        super();
    }

    public S_gift_bag(Table<S_gift_bag> owner, int position) {
        super(owner, position);
    }

    public S_gift_bag(Table<S_gift_bag> owner, Object[] v) {
        super(owner, v);
    }

    public S_gift_bag(Object[] v, Table<S_gift_bag> owner) {
        super(v, owner);
    }

}
