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
 * 表S_function的Bean类。
 */
@SyncKey({
    S_function.I.functionId
})
@PrimaryKey({
    S_function.I.functionId
})
@Types({
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.Short,
    Type.Byte,
    Type.Byte,
    Type.Byte,
    Type.String
})
@Pos({
    // Only value is two bytes wide, so offsets step by one except from 3 to 5; info starts at 8
    // and the row ends at 263.
    0,
    1,
    2,
    3,
    5,
    6,
    7,
    8
})
@Size({
    1,
    1,
    1,
    2,
    1,
    1,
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
    true
})
@Insert("insert into S_function values(?,?,?,?,?,?,?,?)")
@Update("update S_function set areaType=?,type=?,value=?,connectionId=?,sn=?,isDelete=?,info=? where functionId=?")
@Delete("delete from S_function where functionId=?")
public class S_function extends Bean {
    public static interface I {
        byte functionId = 0;
        byte areaType = 1;
        byte type = 2;
        byte value = 3;
        byte connectionId = 4;
        byte sn = 5;
        /**
         * isDelete is stored and written like any other column in the annotations and SQL.
         */
        byte isDelete = 6;
        byte info = 7;
    }

    public byte functionId;
    public byte areaType;
    public byte type;
    // This is the only short column, so it cannot hold values above 32767.
    public short value;
    public byte connectionId;
    public byte sn;
    public byte isDelete;
    public java.lang.String info;
    

    public S_function(Table<S_function> table, byte functionId,byte areaType,byte type,short value,byte connectionId,byte sn,byte isDelete,java.lang.String info) {
        super(table, (functionId),(areaType),(type),(value),(connectionId),(sn),(isDelete),(info));
    }
    protected S_function() {}
    public S_function(Table<S_function> table, int pos) {
        super(table, pos);
    }
    public S_function(Table<S_function> table, Object[] v) {
        super(table, v);
    }
    public S_function(Object[] v, Table<S_function> table) {
        super(v, table);
    }
}
