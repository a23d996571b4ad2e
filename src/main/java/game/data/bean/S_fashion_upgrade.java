/*
 * Describes one row of S_fashion_upgrade as a Bean subclass: a fashion id and an upgrade level,
 * seven short stat columns, and cost columns for gold, a prop id and a prop count. The class
 * annotations give each column's type, offset and width and the SQL for writing rows. The sync key
 * covers fashionId and upgradeLv together. The primary key and the Update and Delete WHERE clauses
 * use upgradeLv alone, so fashionId is written as an ordinary set column.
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
 * 表S_fashion_upgrade的Bean类。
 */
@SyncKey({
    S_fashion_upgrade.I.fashionId,
    S_fashion_upgrade.I.upgradeLv
})
@PrimaryKey({
    S_fashion_upgrade.I.upgradeLv
})
@Types({
    Type.Short,
    Type.Byte,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Short,
    Type.Int,
    Type.Short,
    Type.Int
})
@Pos({
    // Offsets grow by each previous width: the 4-byte int useGold at 17 pushes usePropId to 21 and
    // usePropSum to 23, which gives a 27-byte row.
    0,
    2,
    3,
    5,
    7,
    9,
    11,
    13,
    15,
    17,
    21,
    23
})
@Size({
    2,
    1,
    2,
    2,
    2,
    2,
    2,
    2,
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
    true
})
@Insert("insert into S_fashion_upgrade values(?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_fashion_upgrade set fashionId=?,addAtk=?,addDef=?,addHp=?,addDodge=?,addMp=?,addHit=?,addCrit=?,useGold=?,usePropId=?,usePropSum=? where upgradeLv=?")
@Delete("delete from S_fashion_upgrade where upgradeLv=?")
public class S_fashion_upgrade extends Bean {
    // The index order must match the Insert placeholders and the constructor arguments.
    public static interface I {
        byte fashionId = 0;
        byte upgradeLv = 1;
        byte addAtk = 2;
        byte addDef = 3;
        byte addHp = 4;
        byte addDodge = 5;
        byte addMp = 6;
        byte addHit = 7;
        byte addCrit = 8;
        byte useGold = 9;
        byte usePropId = 10;
        byte usePropSum = 11;
    }

    public short fashionId;
    // As a byte, the largest positive level this column can hold is 127.
    public byte upgradeLv;
    public short addAtk;
    public short addDef;
    public short addHp;
    public short addDodge;
    public short addMp;
    public short addHit;
    public short addCrit;
    public int useGold;
    public short usePropId;
    public int usePropSum;
    

    public S_fashion_upgrade(Table<S_fashion_upgrade> table, short fashionId,byte upgradeLv,short addAtk,short addDef,short addHp,short addDodge,short addMp,short addHit,short addCrit,int useGold,short usePropId,int usePropSum) {
        super(table, (fashionId),(upgradeLv),(addAtk),(addDef),(addHp),(addDodge),(addMp),(addHit),(addCrit),(useGold),(usePropId),(usePropSum));
    }
    protected S_fashion_upgrade() {}
    public S_fashion_upgrade(Table<S_fashion_upgrade> table, int pos) {
        super(table, pos);
    }
    public S_fashion_upgrade(Table<S_fashion_upgrade> table, Object[] v) {
        super(table, v);
    }
    public S_fashion_upgrade(Object[] v, Table<S_fashion_upgrade> table) {
        super(v, table);
    }
}
