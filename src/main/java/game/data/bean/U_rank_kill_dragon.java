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
 * Update and Delete match rows by userId alone. The update binds nickname, value and time before
 * userId, whereas the insert binds all four columns in column order.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.String,Type.Int,Type.Int})
@Pos({0,4,24,28})
@Size({4,20,4,4})
@Map({true,true,true,true})
@Insert("insert into U_rank_kill_dragon values(?,?,?,?)")
@Update("update U_rank_kill_dragon set nickname=?,value=?,time=? where userId=?")
@Delete("delete from U_rank_kill_dragon where userId=?")
public class U_rank_kill_dragon extends Bean {
    
    public U_rank_kill_dragon(Table<U_rank_kill_dragon> table,int userId,String nickname,int value,int time) {
        super(table,userId,nickname,value,time);
    }
    
    protected U_rank_kill_dragon() {}
    
    public U_rank_kill_dragon(Table<U_rank_kill_dragon> table,int pos) {
        super(table,pos);
    }
    
    public U_rank_kill_dragon(Table<U_rank_kill_dragon> table,Object[] v) {
        super(table, v);
    }

    public U_rank_kill_dragon(Object[] v, Table<U_rank_kill_dragon> table) {
        super(v, table);
    }

    public static interface I {
        byte userId = 0;
        byte nickname = 1;
        byte value = 2;
        byte time = 3;
    }
    
    public int userId;
    public String nickname;
    public int value;
    public int time;
    
    
}
