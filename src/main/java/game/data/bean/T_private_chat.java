/*
 * Stores one T_private_chat message row, keyed and synced on id, as four public fields matching
 * the parallel annotation arrays and the SQL placeholders; the constructors delegate to Bean.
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
@Types({Type.Int, Type.Int, Type.Byte, Type.String})
@Pos({0, 4, 8, 9})
@Size({4, 4, 1, 255})
@Map({true, true, true, true})
@Insert("insert into T_private_chat values(?,?,?,?)")
@Update("update T_private_chat set userId=?,type=?,msg=? where id=?")
@Delete("delete from T_private_chat where id=?")
public class T_private_chat extends Bean
{
	public int		id;
	public int		userId;
	public byte		type;
	public String	msg;

	public T_private_chat(Table<T_private_chat> t, int id, int userId, byte type, String msg)
	{
		super(t, id, userId, type, msg);
	}

	protected T_private_chat()
	{
		super();
	}

	// Column indexes follow field order, so msg is 3, and they must stay aligned with @Types and
	// @Pos if a column is added.
	public static interface I
	{
		byte	id		= 0;
		byte	userId	= 1;
		byte	type	= 2;
		byte	msg		= 3;
	}

	public T_private_chat(Table<T_private_chat> t, int pos)
	{
		super(t, pos);
	}

	public T_private_chat(Table<T_private_chat> t, Object[] v)
	{
		super(t, v);
	}

	public T_private_chat(Object[] v, Table<T_private_chat> t)
	{
		super(v, t);
	}
}
