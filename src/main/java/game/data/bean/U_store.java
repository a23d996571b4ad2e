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
 * The update binds userId, storeId, sum and time first and id last, while the insert binds all
 * five in column order, so parameter positions differ between the two.
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Int})
@Pos({0,4,8,10,11})
@Size({4,4,2,1,4})
@Map({false,false,true,true,true})
@Insert("insert into U_store values(?,?,?,?,?)")
@Update("update U_store set userId=?,storeId=?,sum=?,time=? where id=?")
@Delete("delete from U_store where id=?")
public class U_store extends Bean {
    
    public U_store(Table<U_store> table,int id,int userId,short storeId,byte sum,int time) {
        super(table,id,userId,storeId,sum,time);
    }
    
    protected U_store() {}
    
    public U_store(Table<U_store> table,int pos) {
        super(table,pos);
    }
    
    public U_store(Table<U_store> table,Object[] v) {
        super(table, v);
    }

    public U_store(Object[] v, Table<U_store> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte storeId = 2;
        byte sum = 3;
        byte time = 4;
    }
    
    public int id;
    public int userId;
    public short storeId;
    public byte sum;
    public int time;
    
    
}
