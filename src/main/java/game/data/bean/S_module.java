/*
 * Binds a two-column row made of an int moduleId key and a String name. The SQL, offsets, sizes
 * and types all follow that order.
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

/**
 * name starts at offset 4 because moduleId has size 4, so the row ends at 4 + 255 = 259.
 */
@Delete("delete from S_module where moduleId=?")
@Update("update S_module set name=? where moduleId=?")
@Insert("insert into S_module values(?,?)")
@Map({true,true})
@Pos({0,4})
@Size({4,255})
@Types({Type.Int,Type.String})
@Exclude
@PrimaryKey(0)
@SyncKey({0})
public class S_module extends Bean {
	public S_module(Table<S_module> table,
		int moduleId,
		String name){
		
		// moduleId comes before name, matching the constants 0 and 1.
		super(table, moduleId,name);
		
	}
	protected S_module(){
			
		}
	public S_module(Table<S_module> table,int pos) {
		super(table, pos);
	}
	public S_module(Table<S_module> table,Object[] v) {
		super(table, v);
	}
	public S_module(Object[] v,Table<S_module> table) {
		super(v, table);
	}
	public interface I{
		static final byte moduleId = 0;
		static final byte name = 1;
	}
	public int moduleId  ;
	public String name  ;
}
