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
 * 表S_fund的Bean类。
 */
@SyncKey({
    S_fund.I.id
})
@PrimaryKey({
    S_fund.I.id
})
@Types({
    Type.Byte,
    Type.Short,
    Type.Byte,
    Type.Byte,
    Type.Short,
    Type.Short
})
@Pos({
    // Offsets add up the widths 1, 2, 1, 1, 2, 2, so returnPercent starts at 7 and a row is 9
    // bytes long.
    0,
    1,
    3,
    4,
    5,
    7
})
@Size({
    1,
    2,
    1,
    1,
    2,
    2
})
@Map({
    true,
    true,
    true,
    true,
    true,
    true
})
@Insert("insert into S_fund values(?,?,?,?,?,?)")
@Update("update S_fund set useRmb=?,type=?,returnSum=?,returnRmb=?,returnPercent=? where id=?")
@Delete("delete from S_fund where id=?")
public class S_fund extends Bean {
    public static interface I {
        byte id = 0;
        byte useRmb = 1;
        byte type = 2;
        byte returnSum = 3;
        byte returnRmb = 4;
        byte returnPercent = 5;
    }

    public byte id;
    public short useRmb;
    public byte type;
    // returnSum is a byte while returnRmb and returnPercent are shorts, matching Types entries 3
    // to 5.
    public byte returnSum;
    public short returnRmb;
    public short returnPercent;
    

    public S_fund(Table<S_fund> table, byte id,short useRmb,byte type,byte returnSum,short returnRmb,short returnPercent) {
        super(table, (id),(useRmb),(type),(returnSum),(returnRmb),(returnPercent));
    }
    protected S_fund() {}
    public S_fund(Table<S_fund> table, int pos) {
        super(table, pos);
    }
    public S_fund(Table<S_fund> table, Object[] v) {
        super(table, v);
    }
    public S_fund(Object[] v, Table<S_fund> table) {
        super(v, table);
    }
}
