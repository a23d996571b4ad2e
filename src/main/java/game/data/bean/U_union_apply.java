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
 * Update and Delete address a row by id, and the update binds unionId, userId and type before id.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Int,Type.Byte})
@Pos({0,4,8,12})
@Size({4,4,4,1})
@Map({true,true,true,true})
@Insert("insert into U_union_apply values(?,?,?,?)")
@Update("update U_union_apply set unionId=?,userId=?,type=? where id=?")
@Delete("delete from U_union_apply where id=?")
public class U_union_apply extends Bean {
    
    public U_union_apply(Table<U_union_apply> table,int id,int unionId,int userId,byte type) {
        super(table,id,unionId,userId,type);
    }
    
    protected U_union_apply() {}
    
    public U_union_apply(Table<U_union_apply> table,int pos) {
        super(table,pos);
    }
    
    public U_union_apply(Table<U_union_apply> table,Object[] v) {
        super(table, v);
    }

    public U_union_apply(Object[] v, Table<U_union_apply> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte unionId = 1;
        byte userId = 2;
        byte type = 3;
    }
    
    public int id;
    public int unionId;
    public int userId;
    // type is a single byte at offset 12, the last of 13 bytes, so it holds only -128 to 127.
    public byte type;
    
    
}
