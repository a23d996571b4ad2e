/*
 * Pairs a nickname with a userId in the T_nickname table. The order of the two fields fixes the
 * annotation arrays and the insert placeholders, and the constructors simply delegate to Bean.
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
@PrimaryKey({1})
@Types({Type.String, Type.Int})
@Pos({0, 20})
@Size({20, 4})
@Map({true, true})
@Insert("insert into T_nickname values(?,?)")
@Update("update T_nickname set nickname=? where userId=?")
@Delete("delete from T_nickname where userId=?")
public class T_nickname extends Bean
{
	public String	nickname;
	public int		userId;

	public T_nickname(Table<T_nickname> t, String nickname, int userId)
	{
		super(t, nickname, userId);
	}

	protected T_nickname()
	{
		super();
	}

	public static interface I
	{
		byte	nickname	= 0;
		byte	userId		= 1;
	}

	public T_nickname(Table<T_nickname> t, int pos)
	{
		super(t, pos);
	}

	public T_nickname(Table<T_nickname> t, Object[] v)
	{
		super(t, v);
	}

	public T_nickname(Object[] v, Table<T_nickname> t)
	{
		super(v, t);
	}
}
