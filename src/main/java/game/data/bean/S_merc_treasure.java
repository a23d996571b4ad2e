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
 * Update binds the nine non-key columns first and treasureId last, while insert takes all ten in
 * column order. Each Pos entry is the previous Pos plus its Size. For example, name at 2 with size
 * 20 puts quality at 22, and the last column ends at 36 + 255 = 291.
 */
@Delete("delete from S_merc_treasure where treasureId=?")
@Update("update S_merc_treasure set name=?,quality=?,type=?,addAttribType=?,addAttribSum=?,maxUpgradeLv=?,buyUseSoul=?,sellSoul=?,info=? where treasureId=?")
@Insert("insert into S_merc_treasure values(?,?,?,?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true,true,true,true})
@Pos({0,2,22,23,24,25,27,28,32,36})
@Size({2,20,1,1,1,2,1,4,4,255})
@Types({Type.Short,Type.String,Type.Byte,Type.Byte,Type.Byte,Type.Short,Type.Byte,Type.Int,Type.Int,Type.String})
@PrimaryKey(0)
@SyncKey({0})
public class S_merc_treasure extends Bean {
	public S_merc_treasure(Table<S_merc_treasure> table,
		short treasureId,
		String name,
		byte quality,
		byte type,
		byte addAttribType,
		short addAttribSum,
		byte maxUpgradeLv,
		int buyUseSoul,
		int sellSoul,
		String info){
		
		// Values go to super in column order, matching @Types. Swapping two arguments of the same
		// type would still compile but put data in the wrong column.
		super(table, treasureId,name,quality,type,addAttribType,addAttribSum,maxUpgradeLv,buyUseSoul,sellSoul,info);
		
	}
	protected S_merc_treasure(){
			
		}
	public S_merc_treasure(Table<S_merc_treasure> table,int pos) {
		super(table, pos);
	}
	public S_merc_treasure(Table<S_merc_treasure> table,Object[] v) {
		super(table, v);
	}
	public S_merc_treasure(Object[] v,Table<S_merc_treasure> table) {
		super(v, table);
	}
	// Each constant is a column's index into the annotation arrays and the super argument list,
	// from treasureId at 0 to info at 9.
	public interface I{
		static final byte treasureId = 0;
		static final byte name = 1;
		static final byte quality = 2;
		static final byte type = 3;
		static final byte addAttribType = 4;
		static final byte addAttribSum = 5;
		static final byte maxUpgradeLv = 6;
		static final byte buyUseSoul = 7;
		static final byte sellSoul = 8;
		static final byte info = 9;
	}
	public short treasureId  ;
	public String name  ;
	public byte quality  ;
	public byte type  ;
	public byte addAttribType  ;
	// Declared short to match Type.Short, so the largest value it holds is 32767.
	public short addAttribSum  ;
	public byte maxUpgradeLv  ;
	public int buyUseSoul  ;
	public int sellSoul  ;
	public String info  ;
}
