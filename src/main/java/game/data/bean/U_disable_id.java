/*
 * Describes one row of U_disable_id, a two-column Bean keyed by userId that holds an int endTime.
 * Both are 4-byte ints packed at offsets 0 and 4 into an 8-byte record.
 */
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

/** 封号 */
@PrimaryKey(U_disable_id.I.userId)
@SyncKey(U_disable_id.I.userId)
@Types({
    Type.Int, 
	Type.Int
})
@Pos({
	0, 
	4
})
@Size({
	4, 
	4
})
@Map({
	true, 
	true
})
@Insert("insert into U_disable_id values(?,?)")
@Update("update U_disable_id set endTime=? where userId=?")
@Delete("delete from U_disable_id where userId=?")
public class U_disable_id extends Bean{  
    // The key. The update statement changes only endTime, matching on this column, and delete
    // removes by it.
    public int userId; // 禁用id
	public int endTime; // 解禁时间

    public interface I { 
        byte userId = 0; // 禁用id
    	byte endTime = 1; // 解禁时间
    } 
    
    protected U_disable_id() {
		super();
	}

	public U_disable_id(Table<U_disable_id> table,int pos) {
        super(table,pos);
    }

	public U_disable_id(Table<U_disable_id> table,Object[] v){
		super(table,v);
	}
    
    public U_disable_id(Object[] v,Table<U_disable_id> table) {
        super(v,table);
    }

	public U_disable_id(Table<U_disable_id> table,int userId, int endTime) {
		super(table, userId, endTime);
	}
}
