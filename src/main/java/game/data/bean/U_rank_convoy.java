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
 * The offsets follow from Size: nickname starts at 4 and takes 20 bytes, so gold sits at 24,
 * isGetReward at 28 and time at 29, for 33 bytes in all.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.String,Type.Int,Type.Byte,Type.Int})
@Pos({0,4,24,28,29})
@Size({4,20,4,1,4})
@Map({true,true,true,true,true})
@Insert("insert into U_rank_convoy values(?,?,?,?,?)")
@Update("update U_rank_convoy set nickname=?,gold=?,isGetReward=?,time=? where userId=?")
@Delete("delete from U_rank_convoy where userId=?")
public class U_rank_convoy extends Bean {
    
    public U_rank_convoy(Table<U_rank_convoy> table,int userId,String nickname,int gold,byte isGetReward,int time) {
        super(table,userId,nickname,gold,isGetReward,time);
    }
    
    protected U_rank_convoy() {}
    
    public U_rank_convoy(Table<U_rank_convoy> table,int pos) {
        super(table,pos);
    }
    
    public U_rank_convoy(Table<U_rank_convoy> table,Object[] v) {
        super(table, v);
    }

    public U_rank_convoy(Object[] v, Table<U_rank_convoy> table) {
        super(v, table);
    }

    public static interface I {
        byte userId = 0;
        byte nickname = 1;
        byte gold = 2;
        byte isGetReward = 3;
        byte time = 4;
    }
    
    public int userId;
    public String nickname;
    public int gold;
    public byte isGetReward;
    public int time;
    
    
}
