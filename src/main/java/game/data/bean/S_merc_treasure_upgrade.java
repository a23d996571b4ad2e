/*
 * Holds one upgrade-cost row of seven columns. The annotations give its SQL, offsets, sizes and
 * types in the same order that the constructor, the constants and the fields use.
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
 * The key is column 1, upgradeLv, not column 0, so delete and update filter on it, while the sync
 * key covers both type and upgradeLv. Offsets run 0, 1, 2, 4, 8, 12, 16, each the previous offset
 * plus its size, and the last column ends at 20.
 */
@Delete("delete from S_merc_treasure_upgrade where upgradeLv=?")
@Update("update S_merc_treasure_upgrade set type=?,attribValue=?,useGold=?,useSoul=?,sellGold=?,sellSoul=? where upgradeLv=?")
@Insert("insert into S_merc_treasure_upgrade values(?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true})
@Pos({0,1,2,4,8,12,16})
@Size({1,1,2,4,4,4,4})
@Types({Type.Byte,Type.Byte,Type.Short,Type.Int,Type.Int,Type.Int,Type.Int})
@PrimaryKey(1)
@SyncKey({0,1})
public class S_merc_treasure_upgrade extends Bean {
	public S_merc_treasure_upgrade(Table<S_merc_treasure_upgrade> table,
		byte type,
		byte upgradeLv,
		short attribValue,
		int useGold,
		int useSoul,
		int sellGold,
		int sellSoul){
		
		// type comes before upgradeLv here, matching their indexes 0 and 1 in the constants, even
		// though upgradeLv is the key.
		super(table, type,upgradeLv,attribValue,useGold,useSoul,sellGold,sellSoul);
		
	}
	protected S_merc_treasure_upgrade(){
			
		}
	public S_merc_treasure_upgrade(Table<S_merc_treasure_upgrade> table,int pos) {
		super(table, pos);
	}
	public S_merc_treasure_upgrade(Table<S_merc_treasure_upgrade> table,Object[] v) {
		super(table, v);
	}
	public S_merc_treasure_upgrade(Object[] v,Table<S_merc_treasure_upgrade> table) {
		super(v, table);
	}
	public interface I{
		static final byte type = 0;
		static final byte upgradeLv = 1;
		static final byte attribValue = 2;
		static final byte useGold = 3;
		static final byte useSoul = 4;
		static final byte sellGold = 5;
		static final byte sellSoul = 6;
	}
	// As a byte, type ranges from -128 to 127, and upgradeLv has the same range.
	public byte type  ;
	public byte upgradeLv  ;
	public short attribValue  ;
	public int useGold  ;
	public int useSoul  ;
	public int sellGold  ;
	public int sellSoul  ;
}
