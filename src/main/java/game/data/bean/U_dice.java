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

@PrimaryKey(U_dice.I.id)
@SyncKey(U_dice.I.id)
@Types({
	Type.Int, 
	Type.Int, 
	Type.Byte, 
	Type.Byte, 
	Type.Int, 
	Type.Int, 
	Type.Int
})
@Pos({
	// Offsets are running sums of sizes. The byte columns at 8 and 9 push betRmb to 10, and time
	// at 18 ends the record at 22.
	0, 
	4, 
	8, 
	9, 
	10, 
	14, 
	18
})
@Size({
	4, 
	4, 
	1, 
	1, 
	4, 
	4, 
	4
})
@Map({
	true, 
	true, 
	true, 
	true, 
	true, 
	true, 
	true
})
@Insert("insert into U_dice values(?,?,?,?,?,?,?)")
@Update("update U_dice set userId=?,betType=?,typeValue=?,betRmb=?,returnRmb=?,time=? where id=?")
@Delete("delete from U_dice where id=?")
public class U_dice extends Bean{
	
	public int id; // 主键
    public int userId; // 用户id
    public byte betType; // 投注的类型
    public byte typeValue; // 投注的值
    public int betRmb; // 投注的数量
    public int returnRmb; // 返回的数量
    public int time;

    public interface I { 
    	byte id 		= 0; // 主键
        byte userId 	= 1; // 用户id
        byte betType 	= 2; // 投注的类型
        byte typeValue 	= 3; // 投注的值
        byte betRmb		= 4; // 投注的数量
        byte returnRmb	= 5; // 返回的数量
        byte time	= 6;
    } 
    
    protected U_dice() {
		super();
	}

	public U_dice(Table<U_dice> table,int pos) {
        super(table,pos);
    }

	public U_dice(Table<U_dice> table,Object[] v){
		super(table,v);
	}    
	
    public U_dice(Object[] v,Table<U_dice> table) {
        super(v,table);
    }

	public U_dice(Table<U_dice> table,int id, int userId, byte betType, byte typeValue,
			int betRmb, int returnRmb,int time) {
		super(table,id, userId, betType, typeValue,betRmb, returnRmb,time);
	}

}
