/*
 * Maps one formation row of seven columns whose key is teamType, column 2. The SQL, offsets, sizes
 * and types follow the same order as the constructor, constants and fields.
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
 * Delete and update filter on teamType, and update sets formId and index, which the sync key lists
 * together with teamType. Six short columns of size 2 and a final byte give offsets 0 to 12, so
 * the row ends at 13.
 */
@Delete("delete from S_monster_form where teamType=?")
@Update("update S_monster_form set formId=?,index=?,sx=?,sy=?,px=?,sum=? where teamType=?")
@Insert("insert into S_monster_form values(?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true})
@Pos({0,2,4,6,8,10,12})
@Size({2,2,2,2,2,2,1})
@Types({Type.Short,Type.Short,Type.Short,Type.Short,Type.Short,Type.Short,Type.Byte})
@PrimaryKey(2)
@SyncKey({0,1,2})
public class S_monster_form extends Bean {
	public S_monster_form(Table<S_monster_form> table,
		short formId,
		short index,
		short teamType,
		short sx,
		short sy,
		short px,
		byte sum){
		
		// formId, index and teamType come first, in column order.
		super(table, formId,index,teamType,sx,sy,px,sum);
		
	}
	protected S_monster_form(){
			
		}
	public S_monster_form(Table<S_monster_form> table,int pos) {
		super(table, pos);
	}
	public S_monster_form(Table<S_monster_form> table,Object[] v) {
		super(table, v);
	}
	public S_monster_form(Object[] v,Table<S_monster_form> table) {
		super(v, table);
	}
	public interface I{
		static final byte formId = 0;
		static final byte index = 1;
		static final byte teamType = 2;
		static final byte sx = 3;
		static final byte sy = 4;
		static final byte px = 5;
		static final byte sum = 6;
	}
	public short formId  ;
	public short index  ;
	public short teamType  ;
	public short sx  ;
	public short sy  ;
	public short px  ;
	// sum is a byte, unlike the short columns, so it stops at 127.
	public byte sum  ;
}
