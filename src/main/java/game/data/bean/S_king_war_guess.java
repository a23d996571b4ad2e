/*
 * Maps one S_king_war_guess row of two columns, an int id and a short reward item id propId, keyed
 * by id for sync, update and delete. The annotations give the layout and the SQL, and the
 * constructors forward to Bean in column order id, propId.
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
 * 皇城战
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.Short})
@Pos({0, 4})
@Size({4, 2})
@Map({true, true})
@Insert("insert into S_king_war_guess values(?,?)")
@Update("update S_king_war_guess set propId=? where id=?")
@Delete("delete from S_king_war_guess where id=?")
public class S_king_war_guess extends Bean {
    /**
     * 列索引
     */
    public static interface I {
        /**
         * The index 0 matches the column's place in Types, Pos and Size.
         */
        public byte id = 0;
        /** 奖励道具 */
        public byte propId = 1;
    }

    // The int id takes offsets 0 to 3, so propId starts at 4 and the row spans 6.
    public int id;

    /**
     * 奖励道具
     */
    public short propId;

    // The two Object[] constructors differ only in argument order; both pass the array to Bean as
    // given.
    public S_king_war_guess(Table<S_king_war_guess> owner, int id, short propId) {
        super(owner, id, propId);
    }

    protected S_king_war_guess() {
        super();
    }

    public S_king_war_guess(Table<S_king_war_guess> owner, int position) {
        super(owner, position);
    }

    public S_king_war_guess(Table<S_king_war_guess> owner, Object[] v) {
        super(owner, v);
    }

    public S_king_war_guess(Object[] v, Table<S_king_war_guess> owner) {
        super(v, owner);
    }

}
