/*
 * Maps a drop-pool row to a bean keyed by an int id. A row describes one drop entry for a map: its
 * drop type, target item type and id, amount and chance. mapId is an ordinary column and is not
 * part of the key.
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
 * Offsets run as follows: the int id at 0 to 3, short mapId at 4, the two bytes at 6 and 7, and
 * short targetId at 8. The ints targetSum and randomValue come last at 10 and 14, for 18 bytes a
 * row.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int,Type.Short,Type.Byte,Type.Byte,Type.Short,Type.Int,Type.Int})
@Pos({0,4,6,7,8,10,14})
@Size({4,2,1,1,2,4,4})
@Map({true,true,true,true,true,true,true})
@Insert("insert into S_map_drop_pool values(?,?,?,?,?,?,?)")
@Update("update S_map_drop_pool set mapId=?,type=?,targetType=?,targetId=?,targetSum=?,randomValue=? where id=?")
@Delete("delete from S_map_drop_pool where id=?")
public class S_map_drop_pool extends Bean{
	public interface I{
		byte id = 0;// 掉落ID
		byte mapId = 1;// 地图ID
		byte type = 2;// 掉落类型
		byte targetType = 3;// 物品类型
		byte targetId = 4;// 物品ID
		byte targetSum = 5;// 物品数量或等级
		byte randomValue = 6;// 概率
	}
	public int id;
	public short mapId;
	public byte type;
	public byte targetType;
	public short targetId;
	public int targetSum;
	public int randomValue;
	public S_map_drop_pool(Table<S_map_drop_pool> t, int id, short mapId, byte type, byte targetType, short targetId, int targetSum, int randomValue){
		super(t,id,mapId,type,targetType,targetId,targetSum,randomValue);
	}
	protected S_map_drop_pool(){}
	public S_map_drop_pool(Table<S_map_drop_pool> t,int i){
		super(t,i);
	}
	public S_map_drop_pool(Table<S_map_drop_pool> t,Object[] v){
		super(t,v);
	}
	public S_map_drop_pool(Object[] v,Table<S_map_drop_pool> t){
		super(v,t);
	}
}
