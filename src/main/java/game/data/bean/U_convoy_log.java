/*
 * Holds one U_convoy_log row, keyed by id, with the same fixed-width layout and SQL pattern as the
 * other beans in this package. The full-value constructor passes the eight fields to Bean in
 * declaration order, which is also the insert placeholder order.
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

@SyncKey(value = 0)
@PrimaryKey(value = 0)
@Types({Type.Int, Type.Int, Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Int})
@Pos({0, 4, 8, 12, 32, 33, 34, 38})
@Size({4, 4, 4, 20, 1, 1, 4, 4})
@Map({true, false, true, true, true, true, true, true})
@Insert("insert into U_convoy_log values(?,?,?,?,?,?,?,?)")
@Update("update U_convoy_log set userId=?,otherUserId=?,otherNickname=?,type=?,outcome=?,gold=?,time=? where id=?")
@Delete("delete from U_convoy_log where id=?")
public class U_convoy_log extends Bean{
	public int id; //log ID
	public int userId; 	
	public int otherUserId; 	//other的用户ID
	public String otherNickname;  //Other用户昵称
	public byte type;
	public byte outcome;  //押镖结果
	public int gold; 	//获取的金币
	public int time;  //发生时间
	
	public U_convoy_log(Table<U_convoy_log> table,int id,int userId,int otherUserId,String otherNickname,
			byte type,byte outcome,int gold,int time)
	{
		super(table,id,userId, otherUserId, otherNickname, type,  outcome, gold,time);
	}
	
	protected U_convoy_log()
	{
		
	}
	
	public U_convoy_log(Table<U_convoy_log> table,int excel)
	{
		super(table, excel);
	}
	
	public U_convoy_log(Table<U_convoy_log> table,Object[] v)
	{
		super(table, v);
	}
	
	public U_convoy_log(Object[] v,Table<U_convoy_log> table)
	{
		super(v,table);
	}
	
	public static interface I
	{	
		/**
		 * Each constant is a field's position in the annotation arrays; for example I.gold = 6
		 * selects the Int at offset 34 with width 4.
		 */
		public static final byte id =0;
		public static final byte userId =1;
		public static final byte otherUserId =2;
		public static final byte otherNickname =3;
		public static final byte type =4;
		public static final byte outcome =5;
		public static final byte gold =6;
		public static final byte time =7;
	}
}
