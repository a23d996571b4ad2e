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
 * The short storeId takes 2 bytes, so the offsets run 0, 4, 6, 10 and the row ends at 14.
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.Short, Type.Int, Type.Int})
@Pos({0, 4, 6, 10})
@Size({4, 2, 4, 4})
@Map({true, true, true, true})
@Insert("insert into H_store_sell values(?,?,?,?)")
@Update("update H_store_sell set storeId=?,sum=?,time=? where id=?")
@Delete("delete from H_store_sell where id=?")
public class H_store_sell extends Bean
{
    public int id;
    public short storeId;
    public int sum;
    public int time;

    // Arguments follow the column order declared in @Types.
    public H_store_sell(Table<H_store_sell> table, int id, short storeId, int sum, int time)
    {
        super(table, id, storeId, sum, time);
    }

    protected H_store_sell()
    {
    }

    public H_store_sell(Table<H_store_sell> table, int pos)
    {
        super(table, pos);
    }

    public H_store_sell(Table<H_store_sell> table, Object[] v)
    {
        super(table, v);
    }

    public H_store_sell(Object[] v, Table<H_store_sell> table)
    {
        super(v, table);
    }

    // Column indices 0 to 3. They appear after the constructors but follow the same order as the
    // fields.
    public interface I
    {
        byte id = 0;
        byte storeId = 1;
        byte sum = 2;
        byte time = 3;
    }
}
