/*
 * Maps a mercenary row to a bean keyed by the byte mercId. A row holds the name, quality, type,
 * gold and soul costs, required chapter, item id and info text.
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
 * Both strings are fixed-width: name takes 20 bytes from offset 1, and info takes 255 bytes from
 * 34. Between them come the two bytes at 21 and 22, the ints at 23 and 27, needPassChapter at 31
 * and the short usePropId at 32, for a 289-byte row.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Byte,Type.String,Type.Byte,Type.Byte,Type.Int,Type.Int,Type.Byte,Type.Short,Type.String})
@Pos({0,1,21,22,23,27,31,32,34})
@Size({1,20,1,1,4,4,1,2,255})
@Map({true,true,true,true,true,true,true,true,true})
@Insert("insert into S_merc values(?,?,?,?,?,?,?,?,?)")
@Update("update S_merc set name=?,quality=?,type=?,useGold=?,useSoul=?,needPassChapter=?,usePropId=?,info=? where mercId=?")
@Delete("delete from S_merc where mercId=?")
public class S_merc extends Bean{
	public interface I{
		byte mercId = 0;// 雇佣兵ID
		byte name = 1;// 名字 
		byte quality = 2;// 品质
		byte type = 3;// 雇佣兵类型
		byte useGold = 4;// 使用金币
		byte useSoul = 5;// 使用雄魂
		byte needPassChapter = 6;// 需求通关章ID
		byte usePropId = 7;// 使用道具ID
		byte info = 8;// 信息
	}
	// As a Java byte, mercId allows at most 256 distinct keys, from -128 to 127.
	public byte mercId;
	public String name;
	public byte quality;
	public byte type;
	public int useGold;
	public int useSoul;
	public byte needPassChapter;
	public short usePropId;
	public String info;
	public S_merc(Table<S_merc> t, byte mercId, String name, byte quality, byte type, int useGold, int useSoul, byte needPassChapter, short usePropId, String info){
		super(t,mercId,name,quality,type,useGold,useSoul,needPassChapter,usePropId,info);
	}
	protected S_merc(){}
	public S_merc(Table<S_merc> t,int i){
		super(t,i);
	}
	public S_merc(Table<S_merc> t,Object[] v){
		super(t,v);
	}
	public S_merc(Object[] v,Table<S_merc> t){
		super(v,t);
	}
}
