/*
 * Holds one row of the S_monster_team table as four short columns, each two bytes, packed at
 * offsets 0, 2, 4 and 6 to make an 8-byte record. The class annotations tie column order, types,
 * offsets, sizes and SQL text together, and the inner constants give each column's index in that
 * same order. The full-value constructor passes its fields in that index order, so teamType, the
 * primary key, comes second.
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

@SyncKey({0,1})
@PrimaryKey(1)
@Types({Type.Short,Type.Short,Type.Short,Type.Short})
@Pos({0,2,4,6})
@Size({2,2,2,2})
@Map({true,true,true,true})
@Insert("insert into S_monster_team values(?,?,?,?)")
@Update("update S_monster_team set teamId=?,monsterId=?,attributeType=? where teamType=?")
@Delete("delete from S_monster_team where teamType=?")
public class S_monster_team extends Bean
{
	protected S_monster_team(){}
	public S_monster_team(Table<S_monster_team> table,int pos){super(table, pos);}
	public S_monster_team(Table<S_monster_team> table,Object[] v){super(table, v);}
	public S_monster_team(Object[] v, Table<S_monster_team> table){super(v, table);}
	public S_monster_team(Table<S_monster_team> table
		,short teamId
		,short teamType
		,short monsterId
		,short attributeType){super(table, teamId,teamType,monsterId,attributeType);}



	public static interface I{
		public final static byte teamId=0;
		public final static byte teamType=1;
		public final static byte monsterId=2;
		public final static byte attributeType=3;


	}

	public short teamId;//挂机队伍id
	public short teamType;//挂机队伍类型
	public short monsterId;//怪物id
	public short attributeType;//属性类型（下面1-5对应）1、攻击，2防御，3暴击，4，闪避，5生命
}
