/*
 * Maps one row of seven numeric columns keyed by id. The annotations give its SQL, offsets, sizes
 * and types in the same column order as the constructor, the constants and the fields.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Exclude;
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

@Delete("delete from S_miracle where id=?")
@Update("update S_miracle set type=?,rewardType=?,rewardId=?,sum=?,randomValue=?,flag=? where id=?")
@Insert("insert into S_miracle values(?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true})
@Pos({0,2,3,4,6,10,14})
@Size({2,1,1,2,4,4,1})
@Types({Type.Short,Type.Byte,Type.Byte,Type.Short,Type.Int,Type.Int,Type.Byte})
@Exclude
@PrimaryKey(0)
@SyncKey({0})
public class S_miracle extends Bean {
	public S_miracle(Table<S_miracle> table,
		short id,
		byte type,
		byte rewardType,
		short rewardId,
		int sum,
		int randomValue,
		byte flag){
		
		// Arguments must follow column order 0 to 6 for super to line up with the declared types.
		super(table, id,type,rewardType,rewardId,sum,randomValue,flag);
		
	}
	protected S_miracle(){
			
		}
	public S_miracle(Table<S_miracle> table,int pos) {
		super(table, pos);
	}
	public S_miracle(Table<S_miracle> table,Object[] v) {
		super(table, v);
	}
	public S_miracle(Object[] v,Table<S_miracle> table) {
		super(v, table);
	}
	public interface I{
		static final byte id = 0;
		static final byte type = 1;
		static final byte rewardType = 2;
		static final byte rewardId = 3;
		static final byte sum = 4;
		static final byte randomValue = 5;
		static final byte flag = 6;
	}
	public short id  ;
	public byte type  ;
	public byte rewardType  ;
	public short rewardId  ;
	public int sum  ;
	public int randomValue  ;
	// flag is a single byte, so it holds -128 to 127.
	public byte flag  ;
}
