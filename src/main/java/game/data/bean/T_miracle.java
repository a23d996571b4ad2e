/*
 * Holds one T_miracle row, keyed and synced on id, as four public fields that line up with the
 * parallel annotation arrays and the SQL placeholders; construction is delegated entirely to Bean.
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
@Types({Type.Int, Type.Byte, Type.Int, Type.Int})
@Pos({0, 4, 5, 9})
@Size({4, 1, 4, 4})
@Map({true, true, true, true})
@Insert("insert into T_miracle values(?,?,?,?)")
@Update("update T_miracle set rewardType=?,rewardId=?,sum=? where id=?")
@Delete("delete from T_miracle where id=?")
public class T_miracle extends Bean
{
	public int	id;
	public byte	rewardType;
	public int	rewardId;
	public int	sum;

	public T_miracle(Table<T_miracle> t, int id, byte rewardType, int rewardId, int sum)
	{
		super(t, id, rewardType, rewardId, sum);
	}

	protected T_miracle()
	{
		super();
	}

	public static interface I
	{
		byte	id			= 0;
		byte	rewardType	= 1;
		byte	rewardId	= 2;
		byte	sum			= 3;
	}

	public T_miracle(Table<T_miracle> t, int pos)
	{
		super(t, pos);
	}

	public T_miracle(Table<T_miracle> t, Object[] v)
	{
		super(t, v);
	}

	public T_miracle(Object[] v, Table<T_miracle> t)
	{
		super(v, t);
	}
}
