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
 * Update sets seventeen columns and binds missionId last, while insert expects all eighteen in
 * column order. Offsets grow by each size: name at 2 with size 50 puts type at 52, dialogue starts
 * at 86, info at 86 + 255 = 341, and the row ends at 341 + 255 = 596.
 */
@Delete("delete from S_mission where missionId=?")
@Update("update S_mission set name=?,type=?,type2=?,preMissionId=?,conditionType=?,conditionId=?,conditionSum=?,rewardGold=?,rewardGodhood=?,rewardExp=?,rewardPropId1=?,rewardSum1=?,rewardPropId2=?,rewardSum2=?,rewardEquipId=?,dialogue=?,info=? where missionId=?")
@Insert("insert into S_mission values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true})
@Pos({0,2,52,53,54,56,57,59,60,64,68,72,74,78,80,84,86,341})
@Size({2,50,1,1,2,1,2,1,4,4,4,2,4,2,4,2,255,255})
@Types({Type.Short,Type.String,Type.Byte,Type.Byte,Type.Short,Type.Byte,Type.Short,Type.Byte,Type.Int,Type.Int,Type.Int,Type.Short,Type.Int,Type.Short,Type.Int,Type.Short,Type.String,Type.String})
@PrimaryKey(0)
@SyncKey({0})
public class S_mission extends Bean {
	public S_mission(Table<S_mission> table,
		short missionId,
		String name,
		byte type,
		byte type2,
		short preMissionId,
		byte conditionType,
		short conditionId,
		byte conditionSum,
		int rewardGold,
		int rewardGodhood,
		int rewardExp,
		short rewardPropId1,
		int rewardSum1,
		short rewardPropId2,
		int rewardSum2,
		short rewardEquipId,
		String dialogue,
		String info){
		
		// Values are passed in column order, which must line up with @Types: a short missionId, a
		// String name, then the byte, short and int columns as declared.
		super(table, missionId,name,type,type2,preMissionId,conditionType,conditionId,conditionSum,rewardGold,rewardGodhood,rewardExp,rewardPropId1,rewardSum1,rewardPropId2,rewardSum2,rewardEquipId,dialogue,info);
		
	}
	protected S_mission(){
			
		}
	public S_mission(Table<S_mission> table,int pos) {
		super(table, pos);
	}
	public S_mission(Table<S_mission> table,Object[] v) {
		super(table, v);
	}
	public S_mission(Object[] v,Table<S_mission> table) {
		super(v, table);
	}
	public interface I{
		static final byte missionId = 0;
		static final byte name = 1;
		static final byte type = 2;
		static final byte type2 = 3;
		static final byte preMissionId = 4;
		static final byte conditionType = 5;
		static final byte conditionId = 6;
		static final byte conditionSum = 7;
		static final byte rewardGold = 8;
		static final byte rewardGodhood = 9;
		static final byte rewardExp = 10;
		static final byte rewardPropId1 = 11;
		static final byte rewardSum1 = 12;
		static final byte rewardPropId2 = 13;
		static final byte rewardSum2 = 14;
		static final byte rewardEquipId = 15;
		static final byte dialogue = 16;
		static final byte info = 17;
	}
	public short missionId  ;
	public String name  ;
	public byte type  ;
	public byte type2  ;
	// preMissionId is a short, the same width as missionId.
	public short preMissionId  ;
	public byte conditionType  ;
	public short conditionId  ;
	// conditionSum is a byte, so its largest value is 127, far below the int reward amounts.
	public byte conditionSum  ;
	public int rewardGold  ;
	public int rewardGodhood  ;
	public int rewardExp  ;
	// Each reward slot pairs a short id with an int amount, at indexes 11 and 12 and at indexes 13
	// and 14.
	public short rewardPropId1  ;
	public int rewardSum1  ;
	public short rewardPropId2  ;
	public int rewardSum2  ;
	public short rewardEquipId  ;
	public String dialogue  ;
	public String info  ;
}
