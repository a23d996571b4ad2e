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
 * Offsets run 0, 4, 8, 10, 11 from sizes 4, 4, 2, 1, 1, so the row is 12 bytes.
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Byte})
@Pos({0,4,8,10,11})
@Size({4,4,2,1,1})
@Map({false,false,true,true,true})
@Insert("insert into U_target_reward values(?,?,?,?,?)")
@Update("update U_target_reward set userId=?,targetRewardId=?,isGet=?,type=? where id=?")
@Delete("delete from U_target_reward where id=?")
public class U_target_reward extends Bean {
    
    // The arguments follow I's order, with isGet before type. Swapping them would store each value
    // in the other column.
    public U_target_reward(Table<U_target_reward> table,int id,int userId,short targetRewardId,byte isGet,byte type) {
        super(table,id,userId,targetRewardId,isGet,type);
    }
    
    protected U_target_reward() {}
    
    public U_target_reward(Table<U_target_reward> table,int pos) {
        super(table,pos);
    }
    
    public U_target_reward(Table<U_target_reward> table,Object[] v) {
        super(table, v);
    }

    public U_target_reward(Object[] v, Table<U_target_reward> table) {
        super(v, table);
    }

    public static interface I {
        byte id = 0;
        byte userId = 1;
        byte targetRewardId = 2;
        byte isGet = 3;
        byte type = 4;          // 奖励类型
    }
    
    public int id;
    public int userId;
    public short targetRewardId;
    public byte isGet;              // 是否已领取
    public byte type;
    
    
}
