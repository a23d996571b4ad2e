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

@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({
	Type.Int, // int userId;
	Type.Int, // int ranking;
	Type.String, // String nickname;
	Type.Byte, // byte careerId;
	Type.Byte, // byte lv;
	Type.Int, // int battleValue;
	Type.Short, // short atk;
	Type.Short, // short def;
	Type.Int, // int hp;
	Type.Short, // short dodge;
	Type.Short, // short mp;
	Type.Short, // short hit;
	Type.Short, // short crit;
	Type.Byte, // byte mercId;
	Type.Short, // short fashionId;
	Type.Short, // short wingId;
	Type.Short, // short titleId;
	Type.Byte, // byte weaponQuality;
	Type.Byte, // byte clothesQuality;
	Type.Short, // short skill1;
	Type.Short, // short skill2;
	Type.Short, // short skill3;
	Type.Short, // short skill4;
})
@Pos({
	0, // int userId;
	4, // int ranking;
	8, // String nickname;
	28, // byte careerId;
	29, // byte lv;
	30, // int battleValue;
	34, // short atk;
	36, // short def;
	38, // int hp;
	42, // short dodge;
	44, // short mp;
	46, // short hit;
	48, // short crit;
	50, // byte mercId;
	51, // short fashionId;
	53, // short wingId;
	55, // short titleId;
	57, // byte weaponQuality;
	58, // byte clothesQuality;
	59, // short skill1;
	61, // short skill2;
	63, // short skill3;
	65, // short skill4;
})
@Size({
	4, // int userId;
	4, // int ranking;
	20, // String nickname;
	1, // byte careerId;
	1, // byte lv;
	4, // int battleValue;
	2, // short atk;
	2, // short def;
	4, // int hp;
	2, // short dodge;
	2, // short mp;
	2, // short hit;
	2, // short crit;
	1, // byte mercId;
	2, // short fashionId;
	2, // short wingId;
	2, // short titleId;
	1, // byte weaponQuality;
	1, // byte clothesQuality;
	2, // short skill1;
	2, // short skill2;
	2, // short skill3;
	2, // short skill4;
})
@Map({
	true, // int userId;
	true, // int ranking;
	true, // String nickname;
	true, // byte careerId;
	true, // byte lv;
	true, // int battleValue;
	true, // short atk;
	true, // short def;
	true, // int hp;
	true, // short dodge;
	true, // short mp;
	true, // short hit;
	true, // short crit;
	true, // byte mercId;
	true, // short fashionId;
	true, // short wingId;
	true, // short titleId;
	true, // byte weaponQuality;
	true, // byte clothesQuality;
	true, // short skill1;
	true, // short skill2;
	true, // short skill3;
	true, // short skill4;
})

@Insert("insert into S_arena_npc values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_arena_npc set ranking=?,nickname=?,careerId=?,lv=?,battleValue=?,atk=?,def=?,hp=?,dodge=?,mp=?,hit=?,crit=?,mercId=?,fashionId=?,wingId=?,titleId=?,weaponQuality=?,clothesQuality=?,skill1=?,skill2=?,skill3=?,skill4=? where userId=?")
@Delete("delete from S_arena_npc where userId=?")
public class S_arena_npc extends Bean {
	public int userId;
	public int ranking;
	public String nickname;
	public byte careerId;
	public byte lv;
	public int battleValue;
	public short atk;
	public short def;
	public int hp;
	public short dodge;
	public short mp;
	public short hit;
	public short crit;
	public byte mercId;
	public short fashionId;
	public short wingId;
	public short titleId;
	public byte weaponQuality;
	public byte clothesQuality;
	public short skill1;
	public short skill2;
	public short skill3;
	public short skill4;

	public S_arena_npc(Table<S_arena_npc> $table, int userId, int ranking, String nickname, byte careerId, byte lv, int battleValue, short atk, short def, int hp, short dodge, short mp, short hit, short crit, byte mercId, short fashionId, short wingId, short titleId, byte weaponQuality, byte clothesQuality, short skill1, short skill2, short skill3, short skill4) {
		super($table, userId, ranking, nickname, careerId, lv, battleValue, atk, def, hp, dodge, mp, hit, crit, mercId, fashionId, wingId, titleId, weaponQuality, clothesQuality, skill1, skill2, skill3, skill4);
	}

	protected S_arena_npc() {
	}

	public S_arena_npc(Table<S_arena_npc> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_arena_npc(Table<S_arena_npc> $table, Object[] v) {
        super($table, v);
    }
	
	public S_arena_npc(Object[] v, Table<S_arena_npc> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte userId = 0; // userId
		public static final byte ranking = 1; // ranking
		public static final byte nickname = 2; // nickname
		public static final byte careerId = 3; // careerId
		public static final byte lv = 4; // lv
		public static final byte battleValue = 5; // battleValue
		public static final byte atk = 6; // atk
		public static final byte def = 7; // def
		public static final byte hp = 8; // hp
		public static final byte dodge = 9; // dodge
		public static final byte mp = 10; // mp
		public static final byte hit = 11; // hit
		public static final byte crit = 12; // crit
		public static final byte mercId = 13; // mercId
		public static final byte fashionId = 14; // fashionId
		public static final byte wingId = 15; // wingId
		public static final byte titleId = 16; // titleId
		public static final byte weaponQuality = 17; // weaponQuality
		public static final byte clothesQuality = 18; // clothesQuality
		public static final byte skill1 = 19; // skill1
		public static final byte skill2 = 20; // skill2
		public static final byte skill3 = 21; // skill3
		public static final byte skill4 = 22; // skill4
    }
}
