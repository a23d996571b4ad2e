/*
 * Keeps six leaderboards of at most SUM entries. Each STR starts from a SQL query and then holds a
 * shared sorted top list, and setRank feeds it score changes. Every Rank instance owns one TR per
 * board plus a T_rank_info table. A client request copies the shared board into its TR tables only
 * when the board's version counter has moved since that TR last synced.
 */
package game.application;

import game.data.GlobalData;
import game.data.bean.S_arena_npc;
import game.data.bean.T_rank;
import game.data.bean.T_rank_info;
import game.data.bean.T_userId;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.db.Table;
import ge.net.Application;

import java.util.Iterator;

// 排行榜
public class Rank extends Application {
	public enum T {
		LV, BATTLE_VALUE, ACHIEVEMENT, CHARM, PASS_LEVEL, ARENA, ;
	}

	/**
	 * Holds name, career and union for every user seen on any board of this instance, filled while
	 * TR tables are being synced.
	 */
	Table<T_rank_info> t_rank_info;
	private static final int SUM = 100;

	/**
	 * max is the top entry, and min is the SUM-th entry once the board holds SUM rows; while min
	 * is null every score is accepted. version rises on each change and starts at 1, so a TR at
	 * version 0 always syncs the first time.
	 */
	public static class STR {
		public final Table<T_rank> t_rank;
		public T_rank max, min;
		private int version = 1;

		public STR(String sql, String alia) {
			t_rank = new Table<T_rank>(T_rank.class, sql, alia);
			t_rank.load();

			Array<T_rank> list = t_rank.get(true);
			int len = list.size();
			if (len > 0) {
				list.Desc("value");
				max = list.get(0);
				if (len >= SUM)
					min = list.get(SUM - 1);
			}
		}

		public void setRank(S_arena_npc o) {
			new T_userId(GlobalData.t_userId, o.userId, o.nickname, o.careerId, 0);
			// The value is stored as -ranking so that a better (smaller) arena rank sorts higher;
			// for example, rank 1 gives -1, which beats -5.
			T_rank e = new T_rank(t_rank, o.userId, -o.ranking, o.lv);
			if (max == null || e.value > max.value)
				max = e;
		}

		public synchronized void setRank(int userId, int value, int extend) {
			// Scores below the current SUM-th entry cannot enter a full board.
			if (min != null && min.value > value)
				return;

			if (!GlobalData.isExist(userId))
				return;

			T_rank e = t_rank.get(userId);
			if (e == null) {
				e = new T_rank(t_rank, userId, value, extend);
				// After an insert on a full board, the list is sorted descending, the entry at
				// index SUM (the 101st) is deleted, and min is reset to the new 100th entry.
				if (t_rank.size() >= SUM) {
					Array<T_rank> list = t_rank.get(true);
					list.Desc("value");
					if (list.size() > SUM)
						list.get(SUM).del();
					min = list.get(SUM - 1);
				}
				version++;
			} else if (e.value != value || e.extend != extend) {
				e.value = value;
				e.extend = extend;
				version++;
			}
			if (max == null || e.value > max.value) {
				max = e;
			}
		}

		public int getRank(TR tr) {
			// Copies each shared entry into the caller's table, adding or updating as needed. It
			// also creates or refreshes union info for each user found in GlobalData.t_userId.
			if (tr.version != version) {
				Iterator<T_rank> it = t_rank.it();
				while (it.hasNext()) {
					T_rank e = it.next();
					T_rank o = tr.t_rank.get(e.userId);
					if (o == null) {
						new T_rank(tr.t_rank, e.userId, e.value, e.extend);
					} else if (o.value != e.value || o.extend != e.extend) {
						o.value = e.value;
						o.extend = e.extend;
						o.update();
					}

					T_rank_info info = tr.rank.t_rank_info.get(e.userId);
					T_userId tu = GlobalData.t_userId.get(e.userId);
					if (tu != null) {
						if (info == null) {
							new T_rank_info(tr.rank.t_rank_info, e.userId,
									tu.nickname, tu.careerId, tu.unionId);
						} else if (info.unionId != tu.unionId) {
							info.unionId = tu.unionId;
							info.update();
						}
					}
				}
			}
			return version;
		}

		public Array<T_rank> getRank() {
			return t_rank.get(true);
		}
	}

	/**
	 * Must stay in the same order as the constants of T, because both arrays are indexed by
	 * ordinal.
	 */
	private final static String[] alias = { "LV", "BATTLE_VALUE", "ACHIEVEMENT",
			"CHARM", "PASS_LEVEL", "ARENA" };
	private final static STR[] array = new STR[T.values().length];

	static {
		String sqls[] = new String[T.values().length];
		sqls[T.LV.ordinal()] = "SELECT userId,lv,exp FROM U_attribute WHERE delTime=0 ORDER BY lv DESC LIMIT "
				+ SUM;
		sqls[T.BATTLE_VALUE.ordinal()] = "SELECT userId,totalBattleValue,exp FROM U_attribute WHERE delTime=0 ORDER BY totalBattleValue DESC LIMIT "
				+ SUM;
		sqls[T.ACHIEVEMENT.ordinal()] = "SELECT userId,achievement,exp FROM U_attribute WHERE delTime=0 ORDER BY achievement DESC LIMIT "
				+ SUM;
		sqls[T.CHARM.ordinal()] = "SELECT userId,charm,exp FROM U_attribute WHERE delTime=0 ORDER BY charm DESC LIMIT "
				+ SUM;
		sqls[T.PASS_LEVEL.ordinal()] = "SELECT userId,passLevelMaxLevel,exp FROM U_attribute WHERE delTime=0 ORDER BY passLevelMaxLevel DESC LIMIT "
				+ SUM;
		// The ARENA board keeps arena ranks 1 to SUM and selects -arenaRank, so a descending sort
		// puts rank 1 first.
		sqls[T.ARENA.ordinal()] = "SELECT userId,-arenaRank,arenaLv FROM U_attribute WHERE delTime=0 and arenaRank>0 and arenaRank<"
				+ (SUM + 1)
				+ " ORDER BY arenaRank asc LIMIT "
				+ SUM;

		for (T t : T.values()) {
			int i = t.ordinal();
			array[i] = new STR(sqls[i], alias[i]);
		}
	}

	public static void setRank(T t, int userId, int value, int extend) {
		array[t.ordinal()].setRank(userId, value, extend);
	}

	public static STR str(T t) {
		return array[t.ordinal()];
	}

	static class TR {
		final Table<T_rank> t_rank;
		private STR str;
		Rank rank;

		public TR(Rank rank, String alia, STR str) {
			// The table is built with a null query and registers this Rank as its listener.
			this.t_rank = new Table<T_rank>(T_rank.class, null, alia);
			t_rank.addListener(rank);
			this.str = str;
			this.rank = rank;
		}

		public void getRank() {
			version = str.getRank(this);
		}

		int version = 0;
	}

	private final TR[] arr = new TR[T.values().length];

	@Override
	protected void init() {
		for (T t : T.values()) {
			int i = t.ordinal();
			arr[i] = new TR(this, alias[i], array[i]);
		}

		t_rank_info = new Table<T_rank_info>(T_rank_info.class, null);
		t_rank_info.addListener(this);
	}

	@RemoteMethod(Protocol.RANK)
	public Object[] getRank(byte type) {
		// type comes straight from the client and is used as an array index, so it must lie
		// between 0 and 5.
		if (type < 0 || type >= arr.length)
			return Result((byte) 1);
		arr[type].getRank();
		return Result((byte) 0);
	}
}
