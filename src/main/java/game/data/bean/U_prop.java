/*
 * Describes one U_prop row as four columns, id, userId, propId and sum, with annotations giving
 * each column's type, byte offset and width plus the SQL to insert, update and delete it. Each
 * offset is the running sum of the earlier widths, so a row packs into 12 bytes (4+4+2+2).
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

@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Short, Type.Short})
@Pos({0, 4, 8, 10})
@Size({4, 4, 2, 2})
@Map({true,false,true,true})
@Insert("insert into U_prop values(?,?,?,?)")
@Update("update U_prop set userId=?,propId=?,sum=? where id=?")
@Delete("delete from U_prop where id=?")
public class U_prop extends Bean {
    
    public U_prop(Table<U_prop> table,int id,int userId,short propId,short sum) {
        super(table,id,userId,propId,sum);
    }
    
    protected U_prop() {}
    
    public U_prop(Table<U_prop> table,int pos) {
        super(table,pos);
    }
    
    public U_prop(Table<U_prop> table,Object[] v) {
        super(table, v);
    }

    public U_prop(Object[] v, Table<U_prop> table) {
        super(v, table);
    }

    // Each constant is a column index into the annotation arrays, so propId = 2 selects
    // Type.Short, offset 8 and width 2.
    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte propId = 2;
        byte sum = 3;
    }
    
    public int id;
    public int userId;
    public short propId;
    public short sum;
    
    
}
