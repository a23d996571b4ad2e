/*
 * Describes one row of the S_vip_privilege table as a Bean subclass, keyed by privilegeId. Its
 * three columns are typed, sized and placed by the class annotations and indexed by I.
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

@Map({true, true, true})
@Types({Type.Byte, Type.Int, Type.String})
@Size({1, 4, 128})
@Pos({0, 1, 5})
@Insert("insert into S_vip_privilege values(?,?,?)")
@Update("update S_vip_privilege set pic=?,info=? where privilegeId=?")
@Delete("delete from S_vip_privilege where privilegeId=?")
@SyncKey(0)
@PrimaryKey(0)
public class S_vip_privilege extends Bean {
	
	public static interface I {
		byte privilegeId = 0;
		byte pic = 1;
		byte info = 2;
	}
	
	public byte privilegeId;
	public int pic;
	public String info;
	
	protected S_vip_privilege() {
		
	}

	public S_vip_privilege(Table<S_vip_privilege> table, byte privilegeId, int pic, String info) {
		super(table, privilegeId, pic, info);
	}
	
	public S_vip_privilege(Table<S_vip_privilege> table, Object[] vs) {
		super(table, vs);
	}
	
	public S_vip_privilege(Table<S_vip_privilege> table, int id) {
		super(table, id);
	}

	public S_vip_privilege(Object[] vs, Table<S_vip_privilege> table) {
		super(vs, table);
	}
			
}
