/*
 * Describes one monster skill row of six columns keyed by skillId. The SQL, offsets, sizes and
 * types follow the column order that the constructor, constants and fields use.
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
 * name's size of 50 moves hurtPercent to 52. extraHurt at 53 has size 2, so cd sits at 55, mc at
 * 56, and the row ends at 57.
 */
@Delete("delete from S_monster_skill where skillId=?")
@Update("update S_monster_skill set name=?,hurtPercent=?,extraHurt=?,cd=?,mc=? where skillId=?")
@Insert("insert into S_monster_skill values(?,?,?,?,?,?)")
@Map({true,true,true,true,true,true})
@Pos({0,2,52,53,55,56})
@Size({2,50,1,2,1,1})
@Types({Type.Short,Type.String,Type.Byte,Type.Short,Type.Byte,Type.Byte})
@PrimaryKey(0)
@SyncKey({0})
public class S_monster_skill extends Bean {
	public S_monster_skill(Table<S_monster_skill> table,
		short skillId,
		String name,
		byte hurtPercent,
		short extraHurt,
		byte cd,
		byte mc){
		
		// Arguments follow column order 0 to 5, matching @Types.
		super(table, skillId,name,hurtPercent,extraHurt,cd,mc);
		
	}
	protected S_monster_skill(){
			
		}
	public S_monster_skill(Table<S_monster_skill> table,int pos) {
		super(table, pos);
	}
	public S_monster_skill(Table<S_monster_skill> table,Object[] v) {
		super(table, v);
	}
	public S_monster_skill(Object[] v,Table<S_monster_skill> table) {
		super(v, table);
	}
	public interface I{
		static final byte skillId = 0;
		static final byte name = 1;
		static final byte hurtPercent = 2;
		static final byte extraHurt = 3;
		static final byte cd = 4;
		static final byte mc = 5;
	}
	public short skillId  ;
	public String name  ;
	// hurtPercent is a byte, so its values stop at 127.
	public byte hurtPercent  ;
	public short extraHurt  ;
	public byte cd  ;
	public byte mc  ;
}
