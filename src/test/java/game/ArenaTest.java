/*
 * Drives the arena through role clients: fights against an NPC and then a player swap ranks, extra
 * fights can be bought, and the midnight jobs prepare day and week rewards. Each test starts a
 * role, checks server replies by message code, and then reads the server-side tables to confirm
 * rank changes, costs and logs.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.Arena;
import game.data.GlobalData;
import game.data.bean.T_arena;
import game.data.bean.U_arena_log;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.net.Buffer;

import org.junit.jupiter.api.Test;

class ArenaTest extends EventTest {

	/** 27 → 28 (120 = the opponent's snapshot) → 68; returns the rank gained */
	static int fight(Role r, int opponentId, boolean win) throws Exception {
		assertEquals(0, r.reply(135, 0).getByte());
		assertEquals(2001, r.reply(27, (short) 2001, opponentId).getShort());
		assertEquals(0, r.reply(28, (short) 2001, (short) 100, (short) 100).getByte());
		// The 120 snapshot begins with three shorts that are skipped, followed by the opponent's
		// id.
		Buffer b = r.c.next(120, 5000);
		b.getShort();
		b.getShort();
		b.getShort();
		assertEquals(opponentId, b.getInt());
		b = r.reply(68, (byte) (win ? 1 : 2));
		assertEquals(2001, b.getShort());
		assertEquals(opponentId, b.getInt());
		int gain = b.getInt();
		assertEquals(win, b.getBoolean());
		return gain;
	}

	@Test
	void ranksAgainstTheNpcAboveThenAPlayer() throws Exception {
		Role a = role(1);
		assertEquals(0, a.reply(128).getInt());
		int rankA = a.data().u_attribute.get().arenaRank;
		// Rows ranked above A, sorted by descending ranking, so get(0) is the nearest rank above.
		Array<T_arena> front = a.data().t_arena.get(true, "ranking<" + rankA);
		front.Desc("ranking");
		T_arena above = front.get(0);
		// A win gains the full gap between the two ranks.
		assertEquals(rankA - above.ranking, fight(a, above.userId, true));
		rankA = above.ranking;
		assertEquals(rankA, a.data().u_attribute.get().arenaRank);

		Role b = role(2);
		assertEquals(0, b.reply(128).getInt());
		int rankB = b.data().u_attribute.get().arenaRank;
		assertEquals(rankB - rankA, fight(b, a.userId, true));
		assertEquals(rankA, b.data().u_attribute.get().arenaRank);
		// B takes A's rank and A drops to B's old rank.
		assertEquals(rankB, a.data().u_attribute.get().arenaRank);
		assertEquals(b.userId, Arena.t_arena.get(rankA).userId);
		U_arena_log log = a.data().u_arena_log.get(true, "otherUserId=" + b.userId).get(0);
		assertEquals(2, log.type);
		assertEquals(2, log.outcome);
	}

	@Test
	void buysExtraFights() throws Exception {
		Role r = role(3);
		U_attribute ua = r.data().u_attribute.get();
		int rmb = ua.rmb;
		assertEquals(0, r.reply(176).getByte());
		// Each purchase costs 10 rmb.
		assertEquals(rmb - 10, ua.rmb);
		U_data ud = r.data().u_data.get();
		now(() -> {
			ud.arenaSum = 11;
			ud.arenaTime = TimeUtils.getCurTimestamp();
			ua.rmb = 0;
		});
		assertEquals(1, r.reply(135, 1).getByte()); // 10 free + 1 bought, all used
		// Once rmb is zero, a further purchase is refused with 2.
		assertEquals(2, r.reply(176).getByte());
	}

	@Test
	void dayAndWeekRewardsFromTheMidnightJobs() throws Exception {
		Role r = role(1);
		assertEquals(1, r.reply(134).getInt());
		assertEquals(0, r.reply(128).getInt());
		int rank = r.data().u_attribute.get().arenaRank;
		// The first fight is lost on purpose; only its side effect of starting the round matters
		// here.
		fight(r, r.data().t_arena.get(true).get(0).userId, false); // the first fight of the day starts round 1
		now(() -> {
			GlobalData.u_global.get(2).value = 0;
			GlobalData.u_global.get(3).value = 0;
			Arena.dayReward();
			Arena.weekReward();
		});
		U_data ud = r.data().u_data.get();
		// After the jobs run, the role's day record holds the rank it had.
		assertEquals(rank, ud.arenaRank);
		assertEquals(1, ud.arenaLv);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold;
		int soul = ua.soul;
		assertEquals(0, r.reply(134).getInt());
		// A second claim of the day reward is refused with 2; the weekly claim is checked the same
		// way below.
		assertEquals(2, r.reply(134).getInt());
		assertTrue(ua.gold > gold && ua.soul > soul);
		gold = ua.gold;
		assertEquals(0, r.reply(136).getInt());
		assertEquals(gold + 2000, ua.gold); // S_arena_reward_week arenaLv 1
		assertEquals(2, r.reply(136).getInt());
	}

	@Test
	void aNpcMovedDownIsFoughtAtItsNewRank() throws Exception {
		Role a = role(2);
		assertEquals(0, a.reply(128).getInt());
		int rankA = a.data().u_attribute.get().arenaRank;
		// The conditions must all hold: NPC ids below 100001 ranked above A.
		Array<T_arena> npcs = Arena.t_arena.get(true, "userId<100001", "ranking<" + rankA);
		npcs.Desc("ranking");
		T_arena npc = npcs.get(0);
		int npcId = npc.userId, npcRank = npc.ranking;
		fight(a, npcId, true); // the npc moves down to a's rank
		assertEquals(npcId, Arena.t_arena.get(rankA).userId);

		Role b = role(3);
		assertEquals(0, b.reply(128).getInt());
		int rankB = b.data().u_attribute.get().arenaRank;
		// B's gain is measured to the NPC's new rank, rankA, not to its old one.
		assertEquals(rankB - rankA, fight(b, npcId, true));
		assertEquals(b.userId, Arena.t_arena.get(rankA).userId);
		assertEquals(npcId, Arena.t_arena.get(rankB).userId);
		// A still holds the rank the NPC had before the first fight.
		assertEquals(npcRank, a.data().u_attribute.get().arenaRank);
	}
}
