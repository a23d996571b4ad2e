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
 * The four columns have offsets 0, 4, 8, 10 with sizes 4, 4, 2, 4, so endTime covers bytes 10 to
 * 13 and the row takes 14 bytes.
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Int})
@Pos({0,4,8,10})
@Size({4,4,2,4})
@Map({false,false,true,true})
@Insert("insert into U_title values(?,?,?,?)")
@Update("update U_title set userId=?,titleId=?,endTime=? where id=?")
@Delete("delete from U_title where id=?")
public class U_title extends Bean {
    
    public U_title(Table<U_title> table,int id,int userId,short titleId,int endTime) {
        super(table,id,userId,titleId,endTime);
    }
    
    protected U_title() {}
    
    public U_title(Table<U_title> table,int pos) {
        super(table,pos);
    }
    
    public U_title(Table<U_title> table,Object[] v) {
        super(table, v);
    }

    public U_title(Object[] v, Table<U_title> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte titleId = 2;
        byte endTime = 3;
    }
    
    public int id;
    public int userId;
    public short titleId;
    public int endTime;
    
    
}
