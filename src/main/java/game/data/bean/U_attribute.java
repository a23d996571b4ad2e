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

// 玩家主角属性表
@SyncKey(0)
@PrimaryKey(0)
@Types({
	// Types follow field declaration order: the first two ints are userId and u_info_id, then
	// nickname is the only String.
	Type.Int, Type.Int, Type.String, Type.Byte,
	Type.Byte, Type.Int, Type.Short, Type.Short,
	Type.Short, Type.Int,Type.Int,Type.Int,
	Type.Int, Type.Int, Type.Int,
	Type.Int, Type.Short, Type.Int,
	Type.Int, Type.Int, Type.Short, 
	Type.Short, Type.Short, Type.Short, Type.Byte,
	Type.Short, Type.Short, Type.Short,
	
	Type.Int, Type.Int, Type.Int, Type.Int, Type.Int,
	Type.Int,Type.Byte,Type.Byte,Type.Int,Type.Int,
	Type.Int,Type.Int,Type.Int})				// 对应java类型
@Pos({
	// Each offset is the previous offset plus the previous width. nickname at 8 is 60 bytes wide,
	// so careerId lands at 68. arenaRank at 157 is 4 bytes, so passLevelMaxLevel is at 161 and
	// arenaLv at 162. arenaExp then starts at 163.
	0, 4, 8, 68, 69,
	70, 74, 76, 78, 80,
	84,88, 92, 96, 100,
	104, 108, 110, 114,
	118, 122, 124, 126,
	128, 130,131, 133,
	135, 137,
	
	141, 145, 149, 153, 157,
	161,162,163,167,171,
	175,179})				// 下标
@Size({
	// Widths are 1 for Type.Byte, 2 for Type.Short and 4 for Type.Int. loginDays at offset 179
	// with width 4 brings the record to 183 bytes.
	4, 4, 60, 1,
	1, 4, 2, 2,
	2, 4, 4, 4,
	4, 4, 4,
	4, 2, 4,
	4, 4, 2,
	2, 2, 2, 1,
	2, 2,2,
	
	4, 4, 4, 4, 4,
	4, 1,1,4,4,
	4,4,4 })				// 占用多少个字节（双字节要*2）
@Map({true, true, true, true, true,
	true, true, true, true, true,
	true, true, true, true, true,
	true, true, true, true,
	true, true, true,true,
	true,true,true,true,true,
	
	true, true, true, true, true,
	true,true,true,true,true,
	true,true,true
})
@Insert("insert into U_attribute values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update U_attribute set u_info_id=?,nickname=?,careerId=?,lv=?,exp=?,sceneId=?,tempMapId=?,openSceneId=?,gold=?,rmb=?,godhood=?,soul=?,passLevleGold=?,vigour=?," + 
		"totalPaySum=?,achievement=?,charm=?,areanHonor=?,totalBattleValue=?,passiveSkillId1=?,passiveSkillId2=?,passiveSkillId3=?,godhoodSkillId=?,mercId=?,fashionId=?,wingId=?,titleId=?," + 
		"createTime=?,delTime=?,loginTime=?,offlineTime=?,banChatEndTime=?,arenaRank=?,passLevelMaxLevel=?,arenaLv=?,arenaExp=?," +
		"vipExperienceEndTime=?,curWeekPaySum=?,curWeekTime=?,loginDays=? " + 
		"where userId=?")
@Delete("delete from U_attribute where userId=?")
public class U_attribute extends Bean {
	public int userId;
	public int u_info_id;
	// This is the only string column, 60 bytes wide, so it shifts every later offset by 60.
	public String nickname;
	public byte careerId;
	public byte lv;
	public int exp;
	public short sceneId;
	public short tempMapId;
	public short openSceneId;
	public int gold;
	public int rmb;
	public int godhood;
	public int soul;
	public int passLevleGold;
	public int vigour;
	public int totalPaySum;
	public short achievement;
	public int charm;
	public int areanHonor;
	public int totalBattleValue;
	public short passiveSkillId1;
	public short passiveSkillId2;
	public short passiveSkillId3;
	public short godhoodSkillId;
	// mercId is a 1-byte column at offset 130, so fashionId starts at 131.
	public byte mercId;
	public short fashionId;
	public short wingId;
	public short titleId;
	public int createTime;
	public int delTime;
	public int loginTime;
	public int offlineTime;
	public int banChatEndTime;
	// This column sits at index 33 and offset 157, directly before the two byte columns.
	public int arenaRank;
	public byte passLevelMaxLevel;						// 历史最高通过关卡id
	public byte arenaLv;								// 斗技场自己的等阶
	public int arenaExp;								// 斗技场经验
	public int vipExperienceEndTime;					// vip体验终止时间
	public int curWeekPaySum;
	public int curWeekTime;	
	// loginDays is the last column: index 40, offset 179.
	public int loginDays;								// 连续登陆天数
	
	// Each constant is a position in all four annotation arrays; for example gold = 9 selects
	// Type.Int, offset 80, width 4.
	public interface I {
		byte userId = 0;
		byte u_info_id = 1;
		byte nickname = 2;
		byte careerId = 3;
		byte lv = 4;
		byte exp = 5;
		byte sceneId = 6;
		byte tempMapId = 7;
		byte openSceneId = 8;
		byte gold = 9;
		byte rmb = 10;
		byte godhood = 11;
		byte soul = 12;
		byte passLevleGold = 13;
		byte vigour = 14;
		byte totalPaySum = 15;
		byte achievement = 16;
		byte charm = 17;
		byte areanHonor = 18;
		byte totalBattleValue = 19;
		byte passiveSkillId1 = 20;
		byte passiveSkillId2 = 21;
		byte passiveSkillId3 = 22;
		byte godhoodSkillId = 23;
		byte mercId = 24;
		byte fashionId = 25;
		byte wingId = 26;
		byte titleId = 27;
		byte createTime = 28;
		byte delTime = 29;
		byte loginTime = 30;
		byte offlineTime = 31;
		byte banChatEndTime = 32;
		byte arenaRank = 33;
		byte passLevelMaxLevel = 34;
		byte arenaLv = 35;
		byte arenaExp = 36;
		byte vipExperienceEndTime = 37;
		byte curWeekPaySum = 38;
		byte curWeekTime = 39;
		byte loginDays = 40;
	}

	// The 41 parameters must keep column order, since Bean receives them positionally. A short in
	// a byte slot or a swapped pair of ints would land in the wrong column.
	public U_attribute(Table<U_attribute> table, int userId, int u_info_id, String nickname, byte careerId, byte lv, int exp, short sceneId, short tempMapId, short openSceneId, int gold, int rmb,
			int godhood, int soul, int passLevleGold, int vigour, int totalPaySum, short achievement, int charm, int areanHonor,
			int totalBattleValue, short passiveSkillId1, short passiveSkillId2, short passiveSkillId3, short godhoodSkillId, byte mercId, short fashionId,
			short wingId, short titleId, int createTime, int delTime, int loginTime, int offlineTime,int banChatEndTime,int arenaRank,byte passLevelMaxLevel,byte arenaLv,
			int arenaExp,int vipExperienceEndTime,int curWeekPaySum,int curWeekTime,int loginDays) {
		super(table, userId, u_info_id, nickname, careerId, lv, exp, sceneId, tempMapId, openSceneId, gold, rmb, godhood, soul, passLevleGold, vigour, totalPaySum, achievement, charm, areanHonor,
				totalBattleValue, passiveSkillId1, passiveSkillId2, passiveSkillId3, godhoodSkillId, mercId, fashionId, wingId, titleId, createTime, delTime, loginTime, offlineTime,banChatEndTime,arenaRank
				,passLevelMaxLevel,arenaLv	,arenaExp,vipExperienceEndTime, curWeekPaySum, curWeekTime, loginDays);
	}

	protected U_attribute() {
		super();
	}

	public U_attribute(Table<U_attribute> table, int pos) {
		super(table, pos);
	}

	public U_attribute(Table<U_attribute> table, Object[] v) {
		super(table, v);
	}
	
	public U_attribute(Object[] v, final Table<U_attribute> table) {
		super(v, table);
	}
}
