/*
 * Runs world-boss maps 105 and 107 with real roles. enter moves a role in at (100,100) and returns
 * the boss hp from the 117 message, and harm sends a 118 damage report. The tests then follow the
 * 118 broadcasts, the resulting mails and the kill ranks in GlobalData.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import game.data.GlobalData;
import game.data.bean.U_mail;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

class WorldBossTest extends EventTest {

	static int enter(Role r, short mapId) throws Exception {
		assertEquals(mapId, r.reply(27, mapId, 0).getShort());
		assertEquals(0, r.reply(28, mapId, (short) 100, (short) 100).getByte());
		// After the map id, a short, a byte and an int are skipped. The next int is what the tests
		// treat as the boss's remaining hp.
		Buffer b = r.c.next(117, 5000);
		assertEquals(mapId, b.getShort());
		b.getShort();
		b.getByte();
		b.getInt();
		return b.getInt();
	}

	static void harm(Role r, int hp) throws Exception {
		r.c.call(118, r.userId, hp, (short) 100, (short) 100, 1, false, "");
	}

	@Test
	void twoPlayersKillTheMonsterKing() throws Exception {
		Role a = role(1);
		Role b = role(2);
		int hp = enter(a, (short) 105);
		assertEquals(hp, enter(b, (short) 105));
		// a's level is set to 3 before its hit, so the participation mail uses that level. a
		// leaves 100 hp and b's 100 ends the fight, so b takes the last-hit mail and the damage
		// ranks are a first, b second.
		a.data().u_attribute.get().lv = 3;
		harm(a, hp - 100);
		assertEquals(100, a.c.next(118, 5000).getInt());
		assertEquals(100, b.c.next(118, 5000).getInt());
		harm(b, 100);
		assertEquals(0, a.c.next(118, 5000).getInt());
		assertEquals(-6, role(3).reply(27, (short) 105, 0).getShort()); // dead
		assertEquals(1, b.data().u_mail.get(true, "title=世界boss最后一击奖励").size());
		// the map's 1 s Tick sends the damage rank (S_boss_rank mailId 2) and participation mails
		waitFor(() -> b.data().u_mail.get(true, "mailId=2").size() == 1);
		assertEquals(5, rankPrize(a)); // rank 1: 2511 x 5
		assertEquals(4, rankPrize(b));
		assertEquals(1, a.data().u_mail.get(true, "title=世界boss参与奖励").size());
		U_mail m = a.data().u_mail.get(true, "title=世界boss参与奖励").get(0); // level 3: 3 x 8000 x 99900 / 100000 + 3000 gold
		assertEquals(26976, a.data().u_mail_attachment.get(true, "u_mail_id=" + m.id, "propId=10000").get(0).sum);
		assertEquals(1, b.data().u_mail.get(true, "title=世界boss参与奖励").size());
	}

	static int rankPrize(Role r) {
		// Reads the prop 2511 count attached to the role's first mail with mailId 2.
		U_mail m = r.data().u_mail.get(true, "mailId=2").get(0);
		return r.data().u_mail_attachment.get(true, "u_mail_id=" + m.id, "propId=2511").get(0).sum;
	}

	@Test
	void dragonDamageGoesToTheDragonRank() throws Exception {
		now(() -> GlobalData.u_rank_kill_dragon.del()); // today's rank starts empty
		Role r = role(3);
		int hp = enter(r, (short) 107);
		// The 10 damage lands only in u_rank_kill_dragon, not the monster-king rank. After the
		// boss's 119 the role leaves for map 1, and returning to 107 straight away is refused.
		harm(r, 10);
		assertEquals(hp - 10, r.c.next(118, 5000).getInt());
		assertNotNull(GlobalData.u_rank_kill_dragon.get(r.userId));
		assertNull(GlobalData.u_rank_monster_king.get(r.userId));
		assertNotNull(r.c.next(119, 5000)); // the boss attacks every 4 s
		assertEquals(1, r.reply(27, (short) 1, 0).getShort());
		assertEquals(0, r.reply(28, (short) 1, (short) 100, (short) 100).getByte());
		assertEquals(-7, r.reply(27, (short) 107, 0).getShort()); // back within Define.ENTER_WORLDBOSS s
	}
}
