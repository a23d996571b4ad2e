/*
 * Maps one map row to a bean keyed by the short mapId. A row holds picture ids, the monster
 * movement range, and monster formation and team ids. The annotations place the columns in a
 * packed row and hold the SQL used to write them.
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
 * The short key uses bytes 0 and 1, and the three byte picture columns sit at 2, 3 and 4. The four
 * shorts follow at 5, 7, 9 and 11, for a 13-byte row. The update binds mapId last.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short,Type.Byte,Type.Byte,Type.Byte,Type.Short,Type.Short,Type.Short,Type.Short})
@Pos({0,2,3,4,5,7,9,11})
@Size({2,1,1,1,2,2,2,2})
@Map({true,true,true,true,true,true,true,true})
@Insert("insert into S_map values(?,?,?,?,?,?,?,?)")
@Update("update S_map set pic=?,pic1=?,pic2=?,minMoveArea=?,maxMoveArea=?,monsterFormId=?,monsterTeamId=? where mapId=?")
@Delete("delete from S_map where mapId=?")
public class S_map extends Bean{
	public interface I{
		byte mapId = 0;// 地图ID
		byte pic = 1;// 大图
		byte pic1 = 2;// 小图
		byte pic2 = 3;// 怪物站位图
		byte minMoveArea = 4;// 怪最小出现区域
		byte maxMoveArea = 5;// 怪最大出现区域
		byte monsterFormId = 6;// 怪物阵型ID
		byte monsterTeamId = 7;// 怪物组合ID
	}
	public short mapId;
	// The picture ids are Java bytes, so each is limited to -128 to 127.
	public byte pic;
	public byte pic1;
	public byte pic2;
	public short minMoveArea;
	public short maxMoveArea;
	public short monsterFormId;
	public short monsterTeamId;
	public S_map(Table<S_map> t, short mapId, byte pic, byte pic1, byte pic2, short minMoveArea, short maxMoveArea, short monsterFormId, short monsterTeamId){
		super(t,mapId,pic,pic1,pic2,minMoveArea,maxMoveArea,monsterFormId,monsterTeamId);
	}
	protected S_map(){}
	public S_map(Table<S_map> t,int i){
		super(t,i);
	}
	public S_map(Table<S_map> t,Object[] v){
		super(t,v);
	}
	public S_map(Object[] v,Table<S_map> t){
		super(v,t);
	}
}
