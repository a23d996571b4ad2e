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
 * 表S_fashion的Bean类。
 */
@SyncKey({
    S_fashion.I.fashionId
})
@PrimaryKey({
    S_fashion.I.fashionId
})
@Types({
    Type.Short,
    Type.String,
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Byte,
    Type.String
})
@Pos({
    // Each offset is the previous offset plus the previous @Size entry, so addAtk starts at
    // 2+20+1+1+1 = 25, and info starts at 40 and runs to byte 295.
    0,
    2,
    22,
    23,
    24,
    25,
    27,
    29,
    31,
    33,
    35,
    37,
    39,
    40
})
@Size({
    // Numeric widths match the Java types (Short 2, Byte 1), while the two strings get fixed
    // widths of 20 and 255.
    2,
    20,
    1,
    1,
    1,
    2,
    2,
    2,
    2,
    2,
    2,
    2,
    1,
    255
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
@Insert("insert into S_fashion values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_fashion set name=?,type=?,quality=?,maxUpgradeLv=?,addAtk=?,addDef=?,addHp=?,addDodge=?,addMp=?,addHit=?,addCrit=?,suitId=?,info=? where fashionId=?")
@Delete("delete from S_fashion where fashionId=?")
public class S_fashion extends Bean {
    // fashionId is index 0 and therefore the first Insert value, but the Update statement binds it
    // as the last parameter.
    public static interface I {
        byte fashionId = 0;
        byte name = 1;
        byte type = 2;
        byte quality = 3;
        byte maxUpgradeLv = 4;
        byte addAtk = 5;
        byte addDef = 6;
        byte addHp = 7;
        byte addDodge = 8;
        byte addMp = 9;
        byte addHit = 10;
        byte addCrit = 11;
        byte suitId = 12;
        byte info = 13;
    }

    public short fashionId;
    public java.lang.String name;
    public byte type;
    public byte quality;
    public byte maxUpgradeLv;
    public short addAtk;
    public short addDef;
    public short addHp;
    public short addDodge;
    public short addMp;
    public short addHit;
    public short addCrit;
    // Declared byte, the same type as the suitId key of S_fashion_suit.
    public byte suitId;
    public java.lang.String info;
    

    public S_fashion(Table<S_fashion> table, short fashionId,java.lang.String name,byte type,byte quality,byte maxUpgradeLv,short addAtk,short addDef,short addHp,short addDodge,short addMp,short addHit,short addCrit,byte suitId,java.lang.String info) {
        super(table, (fashionId),(name),(type),(quality),(maxUpgradeLv),(addAtk),(addDef),(addHp),(addDodge),(addMp),(addHit),(addCrit),(suitId),(info));
    }
    protected S_fashion() {}
    public S_fashion(Table<S_fashion> table, int pos) {
        super(table, pos);
    }
    public S_fashion(Table<S_fashion> table, Object[] v) {
        super(table, v);
    }
    // Takes the same arguments as the (table, Object[]) overload in reverse order, which keeps the
    // two signatures distinct.
    public S_fashion(Object[] v, Table<S_fashion> table) {
        super(v, table);
    }
}
