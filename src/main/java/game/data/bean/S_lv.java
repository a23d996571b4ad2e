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
 * Each offset is the running sum of the sizes before it. The byte level takes offset 0 and width
 * 1, so the eleven int columns start at 1, 5, 9 and so on up to 41, making a row 45 bytes long.
 * The update binds the eleven value columns first and the level last, for its where clause.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int,Type.Int})
@Pos({0,1,5,9,13,17,21,25,29,33,37,41})
@Size({1,4,4,4,4,4,4,4,4,4,4,4})
@Map({true,true,true,true,true,true,true,true,true,true,true,true})
@Insert("insert into S_lv values(?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_lv set needExp=?,mercNeedExp=?,standardValue=?,getSoul=?,arenaGetExp=?,arenaGetGold=?,equipValue=?,skillValue=?,mercValue=?,godhoodValue=?,fashionValue=? where lv=?")
@Delete("delete from S_lv where lv=?")
public class S_lv extends Bean{
	public interface I{
		byte lv = 0; // 角色等级
		byte needExp = 1; // 升到该等级需要的经验
		byte mercNeedExp = 2; // 升到该等级雇佣兵需要的经验
		byte standardValue = 3; // 该等级推荐战斗力
		byte getSoul = 4; // 杀怪击杀获取魂魄上限
		byte arenaGetExp = 5; // 竞技场奖励经验
		byte arenaGetGold = 6; // 竞技场奖励奖励金币
		byte equipValue = 7; // 装备强化
		byte skillValue = 8; // 技能强化 
		byte mercValue = 9; // 雇佣兵强化
		byte godhoodValue = 10; // 神格强化
		byte fashionValue = 11; // 时装强化
	}
	// Stored as a Java byte, so level keys range from -128 to 127.
	public byte lv;
	public int needExp;
	public int mercNeedExp;
	public int standardValue;
	public int getSoul;
	public int arenaGetExp;
	public int arenaGetGold;
	public int equipValue;
	public int skillValue;
	public int mercValue;
	public int godhoodValue;
	public int fashionValue;
	public S_lv(Table<S_lv> t, byte lv, int needExp, int mercNeedExp, int standardValue, int getSoul, int arenaGetExp, int arenaGetGold, int equipValue, int skillValue, int mercValue, int godhoodValue, int fashionValue){
		super(t,lv,needExp,mercNeedExp,standardValue,getSoul,arenaGetExp,arenaGetGold,equipValue,skillValue,mercValue,godhoodValue,fashionValue);
	}
	protected S_lv(){}
	public S_lv(Table<S_lv> t,int i){
		super(t,i);
	}
	public S_lv(Table<S_lv> t,Object[] v){
		super(t,v);
	}
	public S_lv(Object[] v,Table<S_lv> t){
		super(v,t);
	}
}
