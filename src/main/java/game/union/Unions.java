/*
 * Keeps one in-memory object per guild, wrapping that guild's data, and acts as the network sink
 * for the guild's tables so their broadcasts reach each online member. getUnions loads a guild on
 * first access and caches it. Online members register with add() to receive the tables and leave
 * with remove(). A static list of all guilds drives shop refreshes, and a shutdown hook saves
 * every loaded guild.
 */
package game.union;

import game.application.Union;
import game.data.SystemData;
import game.data.UnionData;
import game.data.bean.S_union_store;
import game.data.bean.T_union;
import game.data.bean.T_union_member;
import game.data.bean.U_union_store;
import game.utils.TimeUtils;

import ge.Stop;
import ge.db.Array;
import ge.db.Table;
import ge.log.Log;
import ge.net.Buffer;
import ge.net.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 运行中的公会: 包装 UnionData, 转发公会数据和消息给在线成员
 */
public class Unions extends Call {

	/** 所有公会列表(盟主昵称, 人数来自成员表) */
	public static final Table<T_union> t_union = new Table<>(T_union.class,
			"SELECT a.unionId,a.name,a.lv,"
			+ "IFNULL((SELECT c.nickname FROM U_union_member AS b,U_attribute AS c WHERE b.unionId=a.unionId AND b.post=1 AND c.userId=b.userId limit 1),'') AS nickname,"
			+ "(SELECT COUNT(*) FROM U_union_member AS m WHERE m.unionId=a.unionId) AS memberSum,"
			+ "a.money FROM U_union AS a");

	/** 每次刷新公会商店的商品数 */
	private static final int STORE_SUM = 6;

	/**
	 * Maps a guild id to its live object; getUnions and createUnion add entries, and nothing in
	 * this class removes them.
	 */
	private static final ConcurrentHashMap<Integer, Unions> unions = new ConcurrentHashMap<>();

	static {
		// Loaded in the static initializer, so the first use of Unions reads the guild list from
		// the database.
		t_union.load();
		// 关服时保存已加载的公会数据
		new Stop() {
			@Override
			public void onStop() {
				// Saves every guild loaded by shutdown time, each in its own try so that one
				// failure does not skip the rest.
				for (Unions us : unions.values()) {
					try {
						us.unionData.save();
					} catch (Exception e) {
						Log.Error("Unions save " + us.unionId + ": " + e);
					}
				}
			}
		};
	}

	public final int unionId;
	public final UnionData unionData;

	/** 在线成员 userId -> Union */
	private final ConcurrentHashMap<Integer, Union> members = new ConcurrentHashMap<>();

	private Unions(UnionData unionData) {
		this.unionData = unionData;
		this.unionId = unionData.unionId;
		// 公会自己监听数据表, 由 Send 转发给所有成员
		for (Table<?> t : tables()) {
			// With the guild registered as listener, table changes arrive at Send(), which fans
			// them out to members.
			t.addListener(this);
		}
	}

	/** 转发给成员的公会数据表 */
	private Table<?>[] tables() {
		UnionData d = unionData;
		return new Table<?>[] { d.u_union, d.u_union_dynamic, d.u_union_tech, d.u_union_store, d.t_union_member, d.t_union_apply };
	}

	public static Unions getUnions(int unionId) {
		// computeIfAbsent ensures concurrent first requests for one id build a single Unions
		// object.
		return unions.computeIfAbsent(unionId, id -> new Unions(new UnionData(id)));
	}

	public static Unions createUnion(String unionName, String nickname) {
		Unions us = new Unions(new UnionData(unionName, nickname));
		// The id comes from the new UnionData; put replaces any cached object already stored under
		// that id.
		unions.put(us.unionId, us);
		return us;
	}

	/** 随机公会商店商品(不需要公会等级的商品) */
	public static void randStoreProp(Unions us) {
		Table<U_union_store> store = us.unionData.u_union_store;
		// The old stock is cleared before the draw, so the shop ends with at most STORE_SUM items.
		// With 4 eligible items all 4 appear; with 10, a random 6 appear.
		store.del();
		List<S_union_store> list = new ArrayList<>();
		// Only rows with needUnionLv=0 are eligible.
		Array<S_union_store> arr = SystemData.data.s_union_store.get(true, "needUnionLv=0");
		list.addAll(arr);
		Collections.shuffle(list);
		for (int i = 0; i < list.size() && i < STORE_SUM; i++) {
			new U_union_store(store, 0, us.unionId, (short) list.get(i).id, 0);
		}
		us.unionData.save();
	}

	/** 刷新所有公会商店(0/6/12/18点) */
	public static void updateUnionStore() {
		for (Iterator<T_union> it = t_union.it(); it.hasNext();) {
			T_union t = it.next();
			try {
				// getUnions loads guilds that are not yet in memory, so a refresh brings every
				// listed guild into the cache. Each guild is handled in its own try block.
				randStoreProp(getUnions(t.unionId));
			} catch (Exception e) {
				Log.Error("Unions updateUnionStore " + t.unionId + ": " + e);
			}
		}
	}

	/** 成员进入: 登记并发送公会数据 */
	public void add(Union app) {
		// If put returns this same object, the member was already registered, so the tables are
		// not sent again; a null or different previous value leads to a full send.
		if (members.put(app.UserID(), app) == app) {
			return;
		}
		for (Table<?> t : tables()) {
			t.GetData(app);
		}
	}

	/** 成员离开: 注销并清掉客户端的公会数据 */
	public void remove(Union app) {
		// The two-argument remove only drops the entry if it still maps to this exact object, so a
		// newer object for the same user stays registered.
		members.remove(app.UserID(), app);
		for (Table<?> t : tables()) {
			t.removeListener(app);
		}
	}

	/** 成员上线 */
	public void online(Union app) {
		setOfflineTime(app.UserID(), 0);
	}

	/** 成员下线 */
	public void outline(Union app) {
		setOfflineTime(app.UserID(), TimeUtils.getCurTimestamp());
	}

	private void setOfflineTime(int userId, int time) {
		T_union_member member = unionData.t_union_member.get(userId);
		// member is null when the user has no row in this guild. The write is skipped when the
		// value is unchanged.
		if (member != null && member.offlineTime != time) {
			member.offlineTime = time;
			member.update();
		}
	}

	/** 在线成员的 Union, 不在线返回 null */
	public Union getOtherUnion(int userId) {
		return members.get(userId);
	}

	/** 发给所有在线成员 */
	@Override
	public void Send(Buffer buffer) {
		for (Iterator<Union> it = members.values().iterator(); it.hasNext();) {
			// Rewinding before each send makes every member's send start from the beginning of the
			// buffer.
			buffer.rewind();
			it.next().Send(buffer);
		}
	}
}
