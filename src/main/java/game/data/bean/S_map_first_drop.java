/*
 * Maps a first-kill drop row, an item id and count under a drop id, to a bean. Its primary key is
 * propId, while sync uses both dropId and propId.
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
 * Two shorts of two bytes each put the int count at offset 4, giving an 8-byte row. The update
 * writes dropId and sum and matches the row by propId.
 */
@SyncKey({0,1})
@PrimaryKey(1)
@Types({Type.Short,Type.Short,Type.Int})
@Pos({0,2,4})
@Size({2,2,4})
@Map({true,true,true})
@Insert("insert into S_map_first_drop values(?,?,?)")
@Update("update S_map_first_drop set dropId=?,sum=? where propId=?")
@Delete("delete from S_map_first_drop where propId=?")
public class S_map_first_drop extends Bean{
	public interface I{
		byte dropId = 0;// 首杀掉落ID
		byte propId = 1;// 道具ID
		byte sum = 2;// 道具数量
	}
	public short dropId;
	public short propId;
	public int sum;
	// Arguments go in column order: dropId, propId, sum.
	public S_map_first_drop(Table<S_map_first_drop> t, short dropId, short propId, int sum){
		super(t,dropId,propId,sum);
	}
	protected S_map_first_drop(){}
	public S_map_first_drop(Table<S_map_first_drop> t,int i){
		super(t,i);
	}
	public S_map_first_drop(Table<S_map_first_drop> t,Object[] v){
		super(t,v);
	}
	public S_map_first_drop(Object[] v,Table<S_map_first_drop> t){
		super(v,t);
	}
}
