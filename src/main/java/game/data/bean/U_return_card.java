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
 * The 1-byte type column at offset 8 pushes the two following int columns to offsets 9 and 13, so
 * the row spans 17 bytes. Each Pos entry equals the previous Pos plus its Size.
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Byte, Type.Int, Type.Int})
@Pos({0, 4, 8, 9, 13})
@Size({4, 4, 1, 4, 4})
@Map({false,false,true,true,true})
@Insert("insert into U_return_card values(?,?,?,?,?)")
@Update("update U_return_card set userId=?,type=?,time=?,returnTime=? where id=?")
@Delete("delete from U_return_card where id=?")
public class U_return_card extends Bean {

    public U_return_card(Table<U_return_card> table,int id,int userId,byte type,int time,int returnTime) {
        super(table,id,userId,type,time,returnTime);
    }
    
    protected U_return_card() {}
    
    public U_return_card(Table<U_return_card> table,int pos) {
        super(table,pos);
    }
    
    public U_return_card(Table<U_return_card> table,Object[] v) {
        super(table, v);
    }

    public U_return_card(Object[] v, Table<U_return_card> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte type = 2;          // 类型
        byte time = 3;
        byte returnTime = 4;
    }

    public int id;
    public int userId;
    public byte type;
    public int time;
    public int returnTime;
}
