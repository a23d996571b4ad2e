/*
 * Describes one row of S_ghost_invade_reward as a Bean subclass keyed by a byte column named
 * value, with a short mailId and two byte columns, percent and copyPercent. It is the only class
 * here marked @Exclude. Its annotations give type, offset, width and row SQL in the same column
 * order as I, the fields and the constructor.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Exclude;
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
 * 表S_ghost_invade_reward的Bean类。
 */
@Exclude
@SyncKey({
    S_ghost_invade_reward.I.value
})
@PrimaryKey({
    S_ghost_invade_reward.I.value
})
@Types({
    Type.Byte,
    Type.Short,
    Type.Byte,
    Type.Byte
})
@Pos({
    // The offsets 0, 1, 3 and 4 follow the widths 1, 2, 1 and 1, for a 5-byte row.
    0,
    1,
    3,
    4
})
@Size({
    1,
    2,
    1,
    1
})
@Map({
    true,
    true,
    true,
    true
})
@Insert("insert into S_ghost_invade_reward values(?,?,?,?)")
@Update("update S_ghost_invade_reward set mailId=?,percent=?,copyPercent=? where value=?")
@Delete("delete from S_ghost_invade_reward where value=?")
public class S_ghost_invade_reward extends Bean {
    public static interface I {
        byte value = 0;
        byte mailId = 1;
        byte percent = 2;
        byte copyPercent = 3;
    }

    // The key column is named value, so Update and Delete match rows with "where value=?".
    public byte value;
    public short mailId;
    // As bytes, percent and copyPercent hold at most 127.
    public byte percent;
    public byte copyPercent;
    

    public S_ghost_invade_reward(Table<S_ghost_invade_reward> table, byte value,short mailId,byte percent,byte copyPercent) {
        super(table, (value),(mailId),(percent),(copyPercent));
    }
    protected S_ghost_invade_reward() {}
    public S_ghost_invade_reward(Table<S_ghost_invade_reward> table, int pos) {
        super(table, pos);
    }
    public S_ghost_invade_reward(Table<S_ghost_invade_reward> table, Object[] v) {
        super(table, v);
    }
    public S_ghost_invade_reward(Object[] v, Table<S_ghost_invade_reward> table) {
        super(v, table);
    }
}
