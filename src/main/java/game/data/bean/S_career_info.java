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

@SyncKey(0)
@PrimaryKey(0)
@Types({
	Type.Byte, // byte careerId;
	Type.String, // String weaponName;
	Type.String, // String featureInfo;
	Type.Short, // short selectMusicId;
	Type.Short, // short attackMusicId1;
	Type.Short, // short attackMusicId2;
	Type.Short, // short attackMusicId3;
	Type.Short, // short blowMusicId;
	Type.Short, // short dieMusicId;
	Type.Byte, // byte wait;
	Type.Byte, // byte attck;
	Type.Byte, // byte move;
	Type.Short, // short height;
	Type.Byte, // byte hand;
	Type.Byte, // byte harm;
	Type.Byte, // byte range;
})
@Pos({
	0, // byte careerId;
	1, // String weaponName;
	21, // String featureInfo;
	149, // short selectMusicId;
	151, // short attackMusicId1;
	153, // short attackMusicId2;
	155, // short attackMusicId3;
	157, // short blowMusicId;
	159, // short dieMusicId;
	161, // byte wait;
	162, // byte attck;
	163, // byte move;
	164, // short height;
	166, // byte hand;
	167, // byte harm;
	168, // byte range;
})
@Size({
	1, // byte careerId;
	20, // String weaponName;
	128, // String featureInfo;
	2, // short selectMusicId;
	2, // short attackMusicId1;
	2, // short attackMusicId2;
	2, // short attackMusicId3;
	2, // short blowMusicId;
	2, // short dieMusicId;
	1, // byte wait;
	1, // byte attck;
	1, // byte move;
	2, // short height;
	1, // byte hand;
	1, // byte harm;
	1, // byte range;
})
@Map({
	true, // byte careerId;
	true, // String weaponName;
	true, // String featureInfo;
	true, // short selectMusicId;
	true, // short attackMusicId1;
	true, // short attackMusicId2;
	true, // short attackMusicId3;
	true, // short blowMusicId;
	true, // short dieMusicId;
	true, // byte wait;
	true, // byte attck;
	true, // byte move;
	true, // short height;
	true, // byte hand;
	true, // byte harm;
	true, // byte range;
})

@Insert("insert into S_career_info values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_career_info set weaponName=?,featureInfo=?,selectMusicId=?,attackMusicId1=?,attackMusicId2=?,attackMusicId3=?,blowMusicId=?,dieMusicId=?,wait=?,attck=?,move=?,height=?,hand=?,harm=?,range=? where careerId=?")
@Delete("delete from S_career_info where careerId=?")
public class S_career_info extends Bean {
	public byte careerId;
	public String weaponName;
	public String featureInfo;
	public short selectMusicId;
	public short attackMusicId1;
	public short attackMusicId2;
	public short attackMusicId3;
	public short blowMusicId;
	public short dieMusicId;
	public byte wait;
	public byte attck;
	public byte move;
	public short height;
	public byte hand;
	public byte harm;
	public byte range;

	public S_career_info(Table<S_career_info> $table, byte careerId, String weaponName, String featureInfo, short selectMusicId, short attackMusicId1, short attackMusicId2, short attackMusicId3, short blowMusicId, short dieMusicId, byte wait, byte attck, byte move, short height, byte hand, byte harm, byte range) {
		super($table, careerId, weaponName, featureInfo, selectMusicId, attackMusicId1, attackMusicId2, attackMusicId3, blowMusicId, dieMusicId, wait, attck, move, height, hand, harm, range);
	}

	protected S_career_info() {
	}

	public S_career_info(Table<S_career_info> $table, int $pos) {
        super($table, $pos);
    }
	
	public S_career_info(Table<S_career_info> $table, Object[] v) {
        super($table, v);
    }
	
	public S_career_info(Object[] v, Table<S_career_info> $table) {
        super(v, $table);
    }
	
	public interface I {
		// table struct
		public static final byte careerId = 0; // careerId
		public static final byte weaponName = 1; // weaponName
		public static final byte featureInfo = 2; // featureInfo
		public static final byte selectMusicId = 3; // selectMusicId
		public static final byte attackMusicId1 = 4; // attackMusicId1
		public static final byte attackMusicId2 = 5; // attackMusicId2
		public static final byte attackMusicId3 = 6; // attackMusicId3
		public static final byte blowMusicId = 7; // blowMusicId
		public static final byte dieMusicId = 8; // dieMusicId
		public static final byte wait = 9; // wait
		public static final byte attck = 10; // attck
		public static final byte move = 11; // move
		public static final byte height = 12; // height
		public static final byte hand = 13; // hand
		public static final byte harm = 14; // harm
		public static final byte range = 15; // range
    }
}
