/*
 * Models a T_rank_harm row whose key column is named useId, both primary and sync key at index 0,
 * followed by nickname, lv, harmScore and time. The annotation arrays and SQL placeholders follow
 * that field order, and the constructors defer to Bean.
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
@Types({Type.Int, Type.String, Type.Byte, Type.Int, Type.Int})
@Pos({0, 4, 24, 25, 29})
@Size({4, 20, 1, 4, 4})
@Map({true, true, true, true, true})
@Insert("insert into T_rank_harm values(?,?,?,?,?)")
@Update("update T_rank_harm set nickname=?,lv=?,harmScore=?,time=? where useId=?")
@Delete("delete from T_rank_harm where useId=?")
public class T_rank_harm extends Bean
{
	public int		useId;
	public String	nickname;
	public byte		lv;
	public int		harmScore;
	public int		time;

	public T_rank_harm(Table<T_rank_harm> t, int useId, String nickname, byte lv, int harmScore, int time)
	{
		super(t, useId, nickname, lv, harmScore, time);
	}

	protected T_rank_harm()
	{
		super();
	}

	public static interface I
	{
		byte	useId		= 0;
		byte	nickname	= 1;
		byte	lv			= 2;
		byte	harmScore	= 3;
		byte	time		= 4;
	}

	public T_rank_harm(Table<T_rank_harm> t, int pos)
	{
		super(t, pos);
	}

	public T_rank_harm(Table<T_rank_harm> t, Object[] v)
	{
		super(t, v);
	}

	public T_rank_harm(Object[] v, Table<T_rank_harm> t)
	{
		super(v, t);
	}
}
