/*
 * Maps a jump point to a bean: a map id, a direction type and an x/y position. Its primary key is
 * type, while sync uses mapId and type.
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
 * The byte type sits at offset 2, between the short mapId and the short coordinates at 3 and 5,
 * giving a 7-byte row. The update writes mapId, x and y and matches on type.
 */
@SyncKey({0,1})
@PrimaryKey(1)
@Types({Type.Short,Type.Byte,Type.Short,Type.Short})
@Pos({0,2,3,5})
@Size({2,1,2,2})
@Map({true,true,true,true})
@Insert("insert into S_map_jump values(?,?,?,?)")
@Update("update S_map_jump set mapId=?,x=?,y=? where type=?")
@Delete("delete from S_map_jump where type=?")
public class S_map_jump extends Bean{
	public interface I{
		byte mapId = 0;// 地图ID
		byte type = 1;// 方向
		byte x = 2;// x坐标
		byte y = 3;// y坐标
	}
	public short mapId;
	public byte type;
	// Coordinates are shorts, so each stays within -32768 to 32767.
	public short x;
	public short y;
	public S_map_jump(Table<S_map_jump> t, short mapId, byte type, short x, short y){
		super(t,mapId,type,x,y);
	}
	protected S_map_jump(){}
	public S_map_jump(Table<S_map_jump> t,int i){
		super(t,i);
	}
	public S_map_jump(Table<S_map_jump> t,Object[] v){
		super(t,v);
	}
	public S_map_jump(Object[] v,Table<S_map_jump> t){
		super(v,t);
	}
}
