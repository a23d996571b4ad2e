/*
 * Holds the database tables for one union, all scoped to a single unionId. The numeric constructor
 * opens an FDB for that id and binds four tables by an "unionId=" filter. It builds two more
 * tables from join queries against U_attribute, then calls init and load. The name-based
 * constructor takes a fresh key from GE.DBKey and runs the numeric constructor. It then builds the
 * first U_union and T_union records and saves.
 */
package game.data;

import game.data.bean.T_union;
import game.data.bean.T_union_apply;
import game.data.bean.T_union_member;
import game.data.bean.U_union;
import game.data.bean.U_union_dynamic;
import game.data.bean.U_union_store;
import game.data.bean.U_union_tech;
import game.union.Unions;

import ge.GE;
import ge.db.FDB;
import ge.db.TData;
import ge.db.Table;

/**
 * 公会动态数据,包括U_union,U_union_store,U_union_tech和T_union_member,T_union_apply(动态部分)
 */
public class UnionData extends TData {

	private final FDB fdb;
	
	public final Table<U_union> u_union; //真实的工会信息
	public final Table<U_union_dynamic> u_union_dynamic;
	public final Table<U_union_tech> u_union_tech;
	public final Table<U_union_store> u_union_store;
	public final Table<T_union_member> t_union_member;
	public final Table<T_union_apply> t_union_apply;

	
	/**
	 * Fixed at construction, and every filter and query below embeds it.
	 */
	public final int unionId;
	
	public UnionData(int unionId) {
		this.unionId = unionId;
		fdb = new FDB(unionId);
		u_union = new Table<>(fdb, null, U_union.class, "unionId="+unionId);
		u_union_dynamic = new Table<>(fdb, null, U_union_dynamic.class, "unionId="+unionId);
		u_union_tech = new Table<>(fdb, null, U_union_tech.class, "unionId="+unionId);
		u_union_store = new Table<>(fdb, null, U_union_store.class, "unionId="+unionId);
		//查询用户id,昵称,等级,公会职位,战力,今日贡献值,领取贡献时间,总贡献值,离线时间
		String t_union_memberSQL = "select a.userId,b.nickname,b.lv,a.post,b.totalBattleValue,a.todayContribute,a.getContributeTime,a.totalContribute,b.offlineTime,0 from "
				+ "U_union_member as a,U_attribute as b where a.unionId="+unionId+" and a.userId=b.userId";
		// Member rows join U_union_member to U_attribute on userId, and the trailing literal 0
		// fills the last selected column.
		t_union_member = new Table<>(T_union_member.class, t_union_memberSQL);
		
		//查询该公会type=1的申请记录
		String t_union_applySQL = "select a.userId,b.nickname,b.careerId,b.lv,b.totalBattleValue from U_union_apply as a,U_attribute as b where a.unionId="
				+unionId+" and a.type=1 and a.userId=b.userId";
		// Only applications whose type is 1 are loaded.
		t_union_apply = new Table<>(T_union_apply.class, t_union_applySQL);
		
		// Called last, so every table field is already assigned.
		init();
		load();
	}
	
	public UnionData(String unionName, String nickname) {		
		this(GE.DBKey(U_union.class));
		int unionId = this.unionId;
		// Both records get level 1 and zero money, so the per-union row and the shared
		// Unions.t_union row start with equal values.
		byte unionLv = 1;
		int unionMoney = 0;
		new U_union(u_union, unionId, unionName, unionLv, unionMoney, (short)0, "");
		new T_union(Unions.t_union, unionId, unionName, unionLv, nickname, (byte)1, unionMoney);
		this.save();
	}
}
