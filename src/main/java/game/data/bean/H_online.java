/*
 * Keeps one H_online row, a time key and an onlineSum count, with its column layout and SQL.
 * Constructors forward values, a position or an array to Bean.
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

/**
 * Here the primary key column 0 is time rather than an id. Update and delete both select by time,
 * and update binds onlineSum then time. Offsets 0 and 4 with sizes 4 and 2 end the row at 6.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.Short})
@Pos({0, 4})
@Size({4, 2})
@Map({true, true})
@Insert("insert into H_online values(?,?)")
@Update("update H_online set onlineSum=? where time=?")
@Delete("delete from H_online where time=?")
public class H_online extends Bean
{
    public int time;
    public short onlineSum;

    public interface I
    {
        byte time = 0;
        byte onlineSum = 1;
    }

    // Values go to Bean as time first, then onlineSum.
    public H_online(Table<H_online> table, int time, short onlineSum)
    {
        super(table, time, onlineSum);
    }

    protected H_online()
    {
    }

    public H_online(Table<H_online> table, int pos)
    {
        super(table, pos);
    }

    public H_online(Table<H_online> table, Object[] v)
    {
        super(table, v);
    }

    public H_online(Object[] v, Table<H_online> table)
    {
        super(v, table);
    }
}
