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
 * 表S_fashion_suit的Bean类。
 */
@SyncKey({
    S_fashion_suit.I.suitId
})
@PrimaryKey({
    S_fashion_suit.I.suitId
})
@Types({
    Type.Byte,
    Type.String,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short
})
@Pos({
    // Offsets are 0, then 1 for the name, then 21 = 1+20 and every 2 bytes after that, so addCrit
    // sits at 33 and a row spans 35 bytes.
    0,
    1,
    21,
    23,
    25,
    27,
    29,
    31,
    33
})
@Size({
    1,
    20,
    2,
    2,
    2,
    2,
    2,
    2,
    2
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
    true
})
@Insert("insert into S_fashion_suit values(?,?,?,?,?,?,?,?,?)")
@Update("update S_fashion_suit set name=?,addAtk=?,addDef=?,addHp=?,addDodge=?,addMp=?,addHit=?,addCrit=? where suitId=?")
@Delete("delete from S_fashion_suit where suitId=?")
public class S_fashion_suit extends Bean {
    // suitId is index 0 and the first Insert value, but Update binds it as the ninth and last
    // parameter, after the eight set columns.
    public static interface I {
        byte suitId = 0;
        byte name = 1;
        byte addAtk = 2;
        byte addDef = 3;
        byte addHp = 4;
        byte addDodge = 5;
        byte addMp = 6;
        byte addHit = 7;
        byte addCrit = 8;
    }

    // A byte key allows at most 256 distinct ids, from -128 to 127.
    public byte suitId;
    public java.lang.String name;
    public short addAtk;
    public short addDef;
    public short addHp;
    public short addDodge;
    public short addMp;
    public short addHit;
    public short addCrit;
    

    public S_fashion_suit(Table<S_fashion_suit> table, byte suitId,java.lang.String name,short addAtk,short addDef,short addHp,short addDodge,short addMp,short addHit,short addCrit) {
        super(table, (suitId),(name),(addAtk),(addDef),(addHp),(addDodge),(addMp),(addHit),(addCrit));
    }
    protected S_fashion_suit() {}
    public S_fashion_suit(Table<S_fashion_suit> table, int pos) {
        super(table, pos);
    }
    public S_fashion_suit(Table<S_fashion_suit> table, Object[] v) {
        super(table, v);
    }
    public S_fashion_suit(Object[] v, Table<S_fashion_suit> table) {
        super(v, table);
    }
}
