/*
 * Carries the T_rank_info columns for one userId, which serves as primary and sync key, together
 * with nickname, careerId and unionId. Field order drives the annotation arrays and the SQL
 * placeholders, and the constructors hand off to Bean.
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

@SyncKey({0})
@PrimaryKey({0})
@Types({Type.Int, Type.String, Type.Byte, Type.Int})
@Pos({0, 4, 24, 25})
@Size({4, 20, 1, 4})
@Map({true, true, true, true})
@Insert("insert into T_rank_info values(?,?,?,?)")
@Update("update T_rank_info set nickname=?,careerId=?,unionId=? where userId=?")
@Delete("delete from T_rank_info where userId=?")
public class T_rank_info extends Bean
{
	public int		userId;
	public String	nickname;
	public byte		careerId;
	public int		unionId;

	public T_rank_info(Table<T_rank_info> t, int userId, String nickname, byte careerId, int unionId)
	{
		super(t, userId, nickname, careerId, unionId);
	}

	protected T_rank_info()
	{
		super();
	}

	public static interface I
	{
		byte	userId		= 0;
		byte	nickname	= 1;
		byte	careerId	= 2;
		byte	unionId		= 3;
	}

	public T_rank_info(Table<T_rank_info> t, int pos)
	{
		super(t, pos);
	}

	public T_rank_info(Table<T_rank_info> t, Object[] v)
	{
		super(t, v);
	}

	public T_rank_info(Object[] v, Table<T_rank_info> t)
	{
		super(v, t);
	}
}
