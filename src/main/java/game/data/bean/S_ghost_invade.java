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
 * 表S_ghost_invade的Bean类。
 */
@SyncKey({
    S_ghost_invade.I.id
})
@PrimaryKey({
    S_ghost_invade.I.id
})
@Types({
    Type.Int,
    Type.Short,
    Type.Byte,
    Type.Short,
    Type.Int,
    Type.Short,
    Type.Int,
    Type.Short,
    Type.Int,
    Type.Short,
    Type.Int,
    Type.Short,
    Type.Int
})
@Pos({
    // mapId and needLv end at byte 7, and each prop pair then takes 2+4 = 6 bytes, so pair n
    // starts at 7+6(n-1): the fifth starts at 31, propSum5 sits at 33, and the row is 37 bytes
    // long.
    0,
    4,
    6,
    7,
    9,
    13,
    15,
    19,
    21,
    25,
    27,
    31,
    33
})
@Size({
    4,
    2,
    1,
    2,
    4,
    2,
    4,
    2,
    4,
    2,
    4,
    2,
    4
})
@Map({
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true
})
@Insert("insert into S_ghost_invade values(?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_ghost_invade set mapId=?,needLv=?,propId1=?,propSum1=?,propId2=?,propSum2=?,propId3=?,propSum3=?,propId4=?,propSum4=?,propId5=?,propSum5=? where id=?")
@Delete("delete from S_ghost_invade where id=?")
public class S_ghost_invade extends Bean {
    // Pair n uses indices 2n+1 and 2n+2, so propId3 is 7 and propSum3 is 8.
    public static interface I {
        byte id = 0;
        byte mapId = 1;
        byte needLv = 2;
        byte propId1 = 3;
        byte propSum1 = 4;
        byte propId2 = 5;
        byte propSum2 = 6;
        byte propId3 = 7;
        byte propSum3 = 8;
        byte propId4 = 9;
        byte propSum4 = 10;
        byte propId5 = 11;
        byte propSum5 = 12;
    }

    public int id;
    public short mapId;
    public byte needLv;
    public short propId1;
    public int propSum1;
    public short propId2;
    public int propSum2;
    public short propId3;
    public int propSum3;
    public short propId4;
    public int propSum4;
    public short propId5;
    public int propSum5;
    

    public S_ghost_invade(Table<S_ghost_invade> table, int id,short mapId,byte needLv,short propId1,int propSum1,short propId2,int propSum2,short propId3,int propSum3,short propId4,int propSum4,short propId5,int propSum5) {
        super(table, (id),(mapId),(needLv),(propId1),(propSum1),(propId2),(propSum2),(propId3),(propSum3),(propId4),(propSum4),(propId5),(propSum5));
    }
    protected S_ghost_invade() {}
    public S_ghost_invade(Table<S_ghost_invade> table, int pos) {
        super(table, pos);
    }
    public S_ghost_invade(Table<S_ghost_invade> table, Object[] v) {
        super(table, v);
    }
    public S_ghost_invade(Object[] v, Table<S_ghost_invade> table) {
        super(v, table);
    }
}
