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
 * SyncKey is 4 here, the arrIndex column by I, where the other beans shown use 2 or 0. Offsets run
 * 0, 4, 8, 10, 11, 12, so the row covers 13 bytes.
 */
@SyncKey(4)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Byte,Type.Byte})
@Pos({0,4,8,10,11,12})
@Size({4,4,2,1,1,1})
@Map({false,false,true,true,true,true})
@Insert("insert into U_roulette values(?,?,?,?,?,?)")
@Update("update U_roulette set userId=?,poolIncrementId=?,sn=?,arrIndex=?,isGet=? where id=?")
@Delete("delete from U_roulette where id=?")
public class U_roulette extends Bean {

    // Arguments follow column order. sn, arrIndex and isGet are bytes, so each holds only -128 to
    // 127.
    public U_roulette(Table<U_roulette> table,int id,int userId,short poolIncrementId,byte sn,byte arrIndex,byte isGet) {
        super(table,id,userId,poolIncrementId,sn,arrIndex,isGet);
    }
    
    protected U_roulette() {}
    
    public U_roulette(Table<U_roulette> table,int pos) {
        super(table,pos);
    }
    
    public U_roulette(Table<U_roulette> table,Object[] v) {
        super(table, v);
    }

    public U_roulette(Object[] v, Table<U_roulette> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte poolIncrementId = 2;
        byte sn = 3;
        byte arrIndex = 4;
        byte isGet = 5;
    }

    public int id;
    public int userId;
    public short poolIncrementId;
    public byte sn;
    public byte arrIndex;
    public byte isGet;
    
}
