/*
 * Maps a T_ghost_invabe_room row keyed by id onto six public fields. The annotations give each
 * column's type, offset and width in field order and supply the insert, update and delete
 * statements, while the constructors just hand their arguments to Bean.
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
@Types({Type.Int, Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Byte})
@Pos({0, 4, 8, 12, 13, 14})
@Size({4, 4, 4, 1, 1, 1})
@Map({true, true, true, true, true, true})
@Insert("insert into T_ghost_invabe_room values(?,?,?,?,?,?)")
@Update("update T_ghost_invabe_room set userid=?,memberId=?,difficulty=?,state=?,password=? where id=?")
@Delete("delete from T_ghost_invabe_room where id=?")
public class T_ghost_invabe_room extends Bean
{
	public int	id;
	public int	userid;
	public int	memberId;
	public byte	difficulty;
	public byte	state;
	public byte	password;

	public T_ghost_invabe_room(Table<T_ghost_invabe_room> t, int id, int userid, int memberId, byte difficulty, byte state, byte password)
	{
		super(t, id, userid, memberId, difficulty, state, password);
	}

	protected T_ghost_invabe_room()
	{
		super();
	}

	public static interface I
	{
		byte	id			= 0;
		byte	userid		= 1;
		byte	memberId	= 2;
		byte	difficulty	= 3;
		byte	state		= 4;
		byte	password	= 5;
	}

	public T_ghost_invabe_room(Table<T_ghost_invabe_room> t, int pos)
	{
		super(t, pos);
	}

	public T_ghost_invabe_room(Table<T_ghost_invabe_room> t, Object[] v)
	{
		super(t, v);
	}

	public T_ghost_invabe_room(Object[] v, Table<T_ghost_invabe_room> t)
	{
		super(v, t);
	}
}
