/*
 * Describes the S_annotation row, an int id and a single text column, with its layout and SQL.
 * Constructors forward values, a position or an array to Bean.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Exclude;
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
 * The text column is 3000 wide and starts right after the 4-byte id, ending at 3004. Update and
 * delete select by id.
 */
@Exclude
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.String})
@Pos({0, 4})
@Size({4, 3000})
@Map({true, true})
@Insert("insert into S_annotation values(?,?)")
@Update("update S_annotation set annotation=? where id=?")
@Delete("delete from S_annotation where id=?")
public class S_annotation extends Bean
{
    public int id;
    public String annotation;

    public interface I
    {
        byte id = 0;
        byte annotation = 1;
    }

    // Values go to Bean as id, then annotation.
    public S_annotation(Table<S_annotation> table, int id, String annotation)
    {
        super(table, id, annotation);
    }

    protected S_annotation()
    {
    }

    public S_annotation(Table<S_annotation> table, int pos)
    {
        super(table, pos);
    }

    public S_annotation(Table<S_annotation> table, Object[] v)
    {
        super(table, v);
    }

    public S_annotation(Object[] v, Table<S_annotation> table)
    {
        super(v, table);
    }
}
