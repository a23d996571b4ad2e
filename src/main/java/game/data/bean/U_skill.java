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

@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Byte})
@Pos({0,4,8,10,11})
@Size({4,4,2,1,1})
@Map({false,false,true,true,true})
@Insert("insert into U_skill values(?,?,?,?,?)")
@Update("update U_skill set userId=?,skillId=?,lv=?,sn=? where id=?")
@Delete("delete from U_skill where id=?")
public class U_skill extends Bean {
    
    public U_skill(Table<U_skill> table,int id,int userId,short skillId,byte lv,byte sn) {
        super(table,id,userId,skillId,lv,sn);
    }
    
    protected U_skill() {}
    
    public U_skill(Table<U_skill> table,int pos) {
        super(table,pos);
    }
    
    public U_skill(Table<U_skill> table,Object[] v) {
        super(table, v);
    }

    public U_skill(Object[] v, Table<U_skill> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte skillId = 2;
        byte lv = 3;
        byte sn = 4;
    }
    
    public int id;
    public int userId;
    // skillId is a short, up to 32767, and lv below is a byte, up to 127, matching Sizes 2 and 1.
    // Larger ints wrap when narrowed with a cast.
    public short skillId;
    public byte lv;
    public byte sn;
    
    
}
