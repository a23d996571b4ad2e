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
 * Each Pos entry is the previous offset plus that column's Size: 0, 0+4=4, 4+4=8, 8+2=10, 10+1=11,
 * so the five columns span 15 bytes.
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Short, Type.Byte, Type.Int})
@Pos({0, 4, 8, 10, 11})
@Size({4, 4, 2, 1, 4})
@Map({false,false,true,true,true})
@Insert("insert into U_prop_use values(?,?,?,?,?)")
@Update("update U_prop_use set userId=?,propId=?,useSum=?,time=? where id=?")
@Delete("delete from U_prop_use where id=?")
public class U_prop_use extends Bean {
    
    public U_prop_use(Table<U_prop_use> table,int id,int userId,short propId,byte useSum,int time) {
        super(table,id,userId,propId,useSum,time);
    }
    
    protected U_prop_use() {}
    
    public U_prop_use(Table<U_prop_use> table,int pos) {
        super(table,pos);
    }
    
    public U_prop_use(Table<U_prop_use> table,Object[] v) {
        super(table, v);
    }

    public U_prop_use(Object[] v, Table<U_prop_use> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte propId = 2;
        byte useSum = 3;
        byte time = 4;
    }
    
    public int id;
    public int userId;
    public short propId;
    // A byte holds -128 to 127, which limits useSum and matches its 1-byte Size.
    public byte useSum;
    public int time;
    
    
}
