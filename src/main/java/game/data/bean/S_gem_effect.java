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
 * 表S_gem_effect的Bean类。
 */
@SyncKey({
    S_gem_effect.I.gemId
})
@PrimaryKey({
    S_gem_effect.I.gemId
})
@Types({
    Type.Int,
    Type.Int,
    Type.Int,
    Type.Int
})
@Pos({
    // Four 4-byte ints at offsets 0, 4, 8 and 12 make a 16-byte row.
    0,
    4,
    8,
    12
})
@Size({
    4,
    4,
    4,
    4
})
@Map({
    true,
    true,
    true,
    true
})
@Insert("insert into S_gem_effect values(?,?,?,?)")
@Update("update S_gem_effect set vaule1=?,vaule2=?,time=? where gemId=?")
@Delete("delete from S_gem_effect where gemId=?")
public class S_gem_effect extends Bean {
    public static interface I {
        byte gemId = 0;
        byte vaule1 = 1;
        byte vaule2 = 2;
        byte time = 3;
    }

    public int gemId;
    public int vaule1;
    public int vaule2;
    public int time;
    

    public S_gem_effect(Table<S_gem_effect> table, int gemId,int vaule1,int vaule2,int time) {
        super(table, (gemId),(vaule1),(vaule2),(time));
    }
    protected S_gem_effect() {}
    public S_gem_effect(Table<S_gem_effect> table, int pos) {
        super(table, pos);
    }
    public S_gem_effect(Table<S_gem_effect> table, Object[] v) {
        super(table, v);
    }
    public S_gem_effect(Object[] v, Table<S_gem_effect> table) {
        super(v, table);
    }
}
