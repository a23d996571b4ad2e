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
 * The offsets are running sums: 4+60=64, 64+1=65, 65+4=69, 69+2=71. The 1000-byte notice therefore
 * ends at 1071, and name and notice take most of the row.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.String,Type.Byte,Type.Int,Type.Short,Type.String})
@Pos({0,4,64,65,69,71})
@Size({4,60,1,4,2,1000})
@Map({true,true,true,true,true,true})
@Insert("insert into U_union values(?,?,?,?,?,?)")
@Update("update U_union set name=?,lv=?,money=?,mapId=?,notice=? where unionId=?")
@Delete("delete from U_union where unionId=?")
public class U_union extends Bean {
    
    public U_union(Table<U_union> table,int unionId,String name,byte lv,int money,short mapId,String notice) {
        super(table,unionId,name,lv,money,mapId,notice);
    }
    
    protected U_union() {}
    
    public U_union(Table<U_union> table,int pos) {
        super(table,pos);
    }
    
    public U_union(Table<U_union> table,Object[] v) {
        super(table, v);
    }

    public U_union(Object[] v, Table<U_union> table) {
        super(v, table);
    }

    public static interface I {
        byte unionId = 0;
        byte name = 1;
        byte lv = 2;
        byte money = 3;
        byte mapId = 4;
        byte notice = 5;
    }
    
    public int unionId;
    public String name;
    public byte lv;
    public int money;
    public short mapId;
    public String notice;
    
    
}
