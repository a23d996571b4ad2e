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
 * 表S_gem_synthetic的Bean类。
 */
@SyncKey({
    S_gem_synthetic.I.syntheticId
})
@PrimaryKey({
    S_gem_synthetic.I.syntheticId
})
@Types({
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.Short,
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.Short,
    Type.Short,
    Type.Int,
    Type.Short,
    Type.Byte
})
@Pos({
    // The widths 1, 1, 1, 1, 2 put useGemQuality at 6; after that come usePropId at 10, useSum at
    // 12, the int refineUseGold at 14, refineUsePropId at 18 and refineUseSum at 20, for a 21-byte
    // row.
    0,
    1,
    2,
    3,
    4,
    6,
    7,
    8,
    9,
    10,
    12,
    14,
    18,
    20
})
@Size({
    1,
    1,
    1,
    1,
    2,
    1,
    1,
    1,
    1,
    2,
    2,
    4,
    2,
    1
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
    true,
    true
})
@Insert("insert into S_gem_synthetic values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_gem_synthetic set quality=?,propType=?,gemType=?,resolvePropId=?,resolveSum=?,useGemQuality=?,usePropType=?,useGemType=?,usePropId=?,useSum=?,refineUseGold=?,refineUsePropId=?,refineUseSum=? where syntheticId=?")
@Delete("delete from S_gem_synthetic where syntheticId=?")
public class S_gem_synthetic extends Bean {
    // The index order is the order of the Types, Pos, Size and Map entries and of the Insert
    // values; Update lists thirteen set columns and then syntheticId last.
    public static interface I {
        byte syntheticId = 0;
        byte quality = 1;
        byte propType = 2;
        byte gemType = 3;
        byte resolvePropId = 4;
        byte resolveSum = 5;
        byte useGemQuality = 6;
        byte usePropType = 7;
        byte useGemType = 8;
        byte usePropId = 9;
        byte useSum = 10;
        byte refineUseGold = 11;
        byte refineUsePropId = 12;
        byte refineUseSum = 13;
    }

    public byte syntheticId;
    public byte quality;
    public byte propType;
    public byte gemType;
    public short resolvePropId;
    // resolveSum and refineUseSum are bytes while useSum is a short, so their ranges differ: up to
    // 127 against up to 32767.
    public byte resolveSum;
    public byte useGemQuality;
    public byte usePropType;
    public byte useGemType;
    public short usePropId;
    public short useSum;
    // This is the only int column, 4 bytes wide at offset 14.
    public int refineUseGold;
    public short refineUsePropId;
    public byte refineUseSum;
    

    public S_gem_synthetic(Table<S_gem_synthetic> table, byte syntheticId,byte quality,byte propType,byte gemType,short resolvePropId,byte resolveSum,byte useGemQuality,byte usePropType,byte useGemType,short usePropId,short useSum,int refineUseGold,short refineUsePropId,byte refineUseSum) {
        super(table, (syntheticId),(quality),(propType),(gemType),(resolvePropId),(resolveSum),(useGemQuality),(usePropType),(useGemType),(usePropId),(useSum),(refineUseGold),(refineUsePropId),(refineUseSum));
    }
    protected S_gem_synthetic() {}
    public S_gem_synthetic(Table<S_gem_synthetic> table, int pos) {
        super(table, pos);
    }
    public S_gem_synthetic(Table<S_gem_synthetic> table, Object[] v) {
        super(table, v);
    }
    public S_gem_synthetic(Object[] v, Table<S_gem_synthetic> table) {
        super(v, table);
    }
}
