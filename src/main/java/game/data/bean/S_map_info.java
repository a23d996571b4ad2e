/*
 * Maps a map's descriptive row to a bean keyed by the short mapId, using fifteen columns. They
 * cover the name, icon, type, level bounds, music, godhood, gold and experience drops, two
 * showcase items and a first-kill drop id. The annotations fix each column's packed position and
 * the SQL statements.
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
 * mapName takes a fixed 50 bytes from 2 to 51, and the short icon sits at 52. Four byte columns
 * fill 54 to 57, then three ints sit at 58, 62 and 66. The showcase pairs alternate byte and short
 * at 70, 71, 73 and 74, and firstDropId at 76 ends the 78-byte row.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short,Type.String,Type.Short,Type.Byte,Type.Byte,Type.Byte,Type.Byte,Type.Int,Type.Int,Type.Int,Type.Byte,Type.Short,Type.Byte,Type.Short,Type.Short})
@Pos({0,2,52,54,55,56,57,58,62,66,70,71,73,74,76})
@Size({2,50,2,1,1,1,1,4,4,4,1,2,1,2,2})
@Map({true,true,true,true,true,true,true,true,true,true,true,true,true,true,true})
@Insert("insert into S_map_info values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_map_info set mapName=?,pic=?,mapType=?,needLv=?,maxLv=?,music=?,dropGodhood=?,dropGold=?,dropExp=?,showGoodsType1=?,goodsId1=?,showGoodsType2=?,goodsId2=?,firstDropId=? where mapId=?")
@Delete("delete from S_map_info where mapId=?")
public class S_map_info extends Bean{
	public interface I{
		byte mapId = 0;// 地图ID
		byte mapName = 1;// 地图名
		byte pic = 2;// 图标ID
		byte mapType = 3;// 地图类型
		byte needLv = 4;// 需求等级
		byte maxLv = 5;// 最高等级
		byte music = 6;// 战斗音乐
		byte dropGodhood = 7;// 掉落神格点
		byte dropGold = 8;// 掉落金币
		byte dropExp = 9;// 掉落经验
		byte showGoodsType1 = 10;// 展示物品类型
		byte goodsId1 = 11;// 展示物品ID
		byte showGoodsType2 = 12;// 展示物品类型
		byte goodsId2 = 13;// 展示物品ID
		byte firstDropId = 14;// 首杀掉落ID
	}
	public short mapId;
	public String mapName;
	public short pic;
	public byte mapType;
	// needLv and maxLv are Java bytes, so level bounds stay within -128 to 127, the same range as
	// the lv column of S_lv.
	public byte needLv;
	public byte maxLv;
	public byte music;
	public int dropGodhood;
	public int dropGold;
	public int dropExp;
	public byte showGoodsType1;
	public short goodsId1;
	public byte showGoodsType2;
	public short goodsId2;
	public short firstDropId;
	public S_map_info(Table<S_map_info> t, short mapId, String mapName, short pic, byte mapType, byte needLv, byte maxLv, byte music, int dropGodhood, int dropGold, int dropExp, byte showGoodsType1, short goodsId1, byte showGoodsType2, short goodsId2, short firstDropId){
		super(t,mapId,mapName,pic,mapType,needLv,maxLv,music,dropGodhood,dropGold,dropExp,showGoodsType1,goodsId1,showGoodsType2,goodsId2,firstDropId);
	}
	protected S_map_info(){}
	public S_map_info(Table<S_map_info> t,int i){
		super(t,i);
	}
	public S_map_info(Table<S_map_info> t,Object[] v){
		super(t,v);
	}
	public S_map_info(Object[] v,Table<S_map_info> t){
		super(v,t);
	}
}
