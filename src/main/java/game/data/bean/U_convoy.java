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
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Byte, Type.Byte, Type.Int})
@Pos({0, 4, 24, 25, 26, 30, 31, 32, 33})
@Size({4, 20, 1, 1, 4, 1, 1, 1, 4})
@Map({true, true, true, true, true, true, true, true, true})
@Insert("insert into U_convoy values(?,?,?,?,?,?,?,?,?)")
@Update("update U_convoy set nickname=?,lv=?,careerId=?,battleValue=?,quality=?,robSum=?,isRob=?,endTime=? where userId=?")
@Delete("delete from U_convoy where userId=?")
public class U_convoy extends Bean{
	public int userId;  
	public String nickname;  //用户昵称
	public byte lv; 
	public byte careerId;
	public int battleValue;  
	public byte quality;  //押镖的等级
	public byte robSum;  //劫镖的总次数
	public byte isRob;  //是否正在被人抢
	public int endTime;
	
	public U_convoy(Table<U_convoy> table,int userId,String nickname,byte lv,byte careerId,int battleValue,
			byte quality,byte robSum,byte isRob,int endTime)
	{
		super(table,userId,nickname,lv,careerId,battleValue,quality,robSum,isRob, endTime);
	}
	
	protected U_convoy()
	{
		
	}
	
	public U_convoy(Table<U_convoy> table,int excel)
	{
		super(table, excel);
	}
	
	public U_convoy(Table<U_convoy> table,Object[] v)
	{
		super(table, v);
	}
	
	public U_convoy(Object[] v,Table<U_convoy> table)
	{
		super(v,table);
	}
	
	public static interface I
	{	
		public static final byte userId =0;
		public static final byte nickname =1;
		public static final byte lv =2;
		public static final byte careerId =3;
		public static final byte battleValue =4;
		public static final byte quality =5;
		public static final byte robSum =6;
		public static final byte isRob =7;
		public static final byte endTime =8;
	}
}
