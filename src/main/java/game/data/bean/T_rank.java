/*
 * Keeps a T_rank entry of three int columns: userId as primary and sync key, plus value and
 * extend. The annotations are laid out in field order, and every constructor forwards to Bean.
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
@Types({Type.Int, Type.Int, Type.Int})
@Pos({0, 4, 8})
@Size({4, 4, 4})
@Map({true, true, true})
@Insert("insert into T_rank values(?,?,?)")
@Update("update T_rank set value=?,extend=? where userId=?")
@Delete("delete from T_rank where userId=?")
public class T_rank extends Bean
{
	public int	userId;
	public int	value;
	public int	extend;

	public T_rank(Table<T_rank> t, int userId, int value, int extend)
	{
		super(t, userId, value, extend);
	}

	protected T_rank()
	{
		super();
	}

	public static interface I
	{
		byte	userId	= 0;
		byte	value	= 1;
		byte	extend	= 2;
	}

	public T_rank(Table<T_rank> t, int pos)
	{
		super(t, pos);
	}

	public T_rank(Table<T_rank> t, Object[] v)
	{
		super(t, v);
	}

	public T_rank(Object[] v, Table<T_rank> t)
	{
		super(v, t);
	}
}
