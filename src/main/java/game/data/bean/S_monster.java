/*
 * Describes one monster row keyed by monsterId, with a picture id, a name and nine more short
 * columns. The annotations, constructor arguments, constants and fields all follow one column
 * order.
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

/**
 * Update binds eleven columns, then monsterId last. Every column except name has size 2. name at
 * offset 4 with size 50 pushes hight to 54, and the rest follow in steps of 2 up to action at 70,
 * so the row ends at 72.
 */
@Delete("delete from S_monster where monsterId=?")
@Update("update S_monster set picId=?,name=?,hight=?,skillId=?,skillId1=?,skillId2=?,skillId3=?,attaceMusic=?,blowMusic=?,dieMusic=?,action=? where monsterId=?")
@Insert("insert into S_monster values(?,?,?,?,?,?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true,true,true,true,true,true})
@Pos({0,2,4,54,56,58,60,62,64,66,68,70})
@Size({2,2,50,2,2,2,2,2,2,2,2,2})
@Types({Type.Short,Type.Short,Type.String,Type.Short,Type.Short,Type.Short,Type.Short,Type.Short,Type.Short,Type.Short,Type.Short,Type.Short})
@PrimaryKey(0)
@SyncKey({0})
public class S_monster extends Bean {
	public S_monster(Table<S_monster> table,
		short monsterId,
		short picId,
		String name,
		short hight,
		short skillId,
		short skillId1,
		short skillId2,
		short skillId3,
		short attaceMusic,
		short blowMusic,
		short dieMusic,
		short action){
		
		// Arguments go in column order. With this many short columns side by side, a swap would
		// compile and silently move values into the wrong columns.
		super(table, monsterId,picId,name,hight,skillId,skillId1,skillId2,skillId3,attaceMusic,blowMusic,dieMusic,action);
		
	}
	protected S_monster(){
			
		}
	public S_monster(Table<S_monster> table,int pos) {
		super(table, pos);
	}
	public S_monster(Table<S_monster> table,Object[] v) {
		super(table, v);
	}
	public S_monster(Object[] v,Table<S_monster> table) {
		super(v, table);
	}
	public interface I{
		static final byte monsterId = 0;
		static final byte picId = 1;
		static final byte name = 2;
		static final byte hight = 3;
		static final byte skillId = 4;
		static final byte skillId1 = 5;
		static final byte skillId2 = 6;
		static final byte skillId3 = 7;
		static final byte attaceMusic = 8;
		static final byte blowMusic = 9;
		static final byte dieMusic = 10;
		static final byte action = 11;
	}
	public short monsterId  ;
	public short picId  ;
	public String name  ;
	public short hight  ;
	// The four skill id columns sit at indexes 4 to 7.
	public short skillId  ;
	public short skillId1  ;
	public short skillId2  ;
	public short skillId3  ;
	public short attaceMusic  ;
	public short blowMusic  ;
	public short dieMusic  ;
	public short action  ;
}
