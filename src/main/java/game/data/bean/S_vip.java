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

@Map({true, true, true, true, true, true, true, true, true, true, true, true, true})
@Types({Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Short, Type.Byte})
@Size({4, 4, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1})
@Pos({0, 4, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19})
@Insert("insert into S_vip values(?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_vip set needPaySum=?,isOpenSweep=?,upgradeCrit=?,booldVial=?,convoyId=?,isUseRoulette=?,copyAddition=?,freeBlessSum=?,openSilverBoxSum=?,openGoldBoxSum=?,vipBoxId=?,useVigorSum=? where lv=?")
@Delete("delete from S_vip where lv=?")
@SyncKey(0)
@PrimaryKey(0)
public class S_vip extends Bean {
	
	// Column indexes that follow the order of @Types, @Size, @Pos, the fields and the value
	// constructor; changing one order without the others breaks that match.
	public static interface I {
		byte lv = 0;
		byte needPaySum = 1;
		byte isOpenSweep = 2;
		byte upgradeCrit = 3;
		byte booldVial = 4;
		byte convoyId = 5;
		byte isUseRoulette = 6;
		byte copyAddition = 7;
		byte freeBlessSum = 8;
		byte openSilverBoxSum = 9;
		byte openGoldBoxSum = 10;
		byte vipBoxId = 11;
		byte useVigorSum = 12;
	}
	
	public int lv;
	public int needPaySum;
	public byte isOpenSweep;
	public byte upgradeCrit;
	public byte booldVial;
	public byte convoyId;
	public byte isUseRoulette;
	public byte copyAddition;
	public byte freeBlessSum;
	public byte openSilverBoxSum;
	public byte openGoldBoxSum;
	public short vipBoxId;
	public byte useVigorSum;
	
	protected S_vip() {
		
	}

	public S_vip(Table<S_vip> table, int lv, int needPaySum, byte isOpenSweep, byte upgradeCrit, byte booldVial, byte convoyId, byte isUseRoulette, byte copyAddition, byte freeBlessSum, byte openSilverBoxSum, byte openGoldBoxSum, short vipBoxId, byte useVigorSum) {
		super(table, lv, needPaySum, isOpenSweep, upgradeCrit, booldVial, convoyId, isUseRoulette, copyAddition, freeBlessSum, openSilverBoxSum, openGoldBoxSum, vipBoxId, useVigorSum);
	}
	
	public S_vip(Table<S_vip> table, Object[] vs) {
		super(table, vs);
	}
	
	public S_vip(Table<S_vip> table, int id) {
		super(table, id);
	}

	// Differs from the other Object[] constructor only in argument order, which Java needs to tell
	// the two overloads apart.
	public S_vip(Object[] vs, Table<S_vip> table) {
		super(vs, table);
	}
			
}
