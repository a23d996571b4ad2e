/*
 * Runs the ghost-invade room over two connections. A room is created with request 111, and an
 * invite with 145 reaches the invitee as message 116. Joining with 112 notifies the owner, and 115
 * starts the game for both. Both then enter map 2003, the monsters arrive as message 132, reports
 * go in through 131, and the game ends with 68 and a reward mail. Other tests cover kicking and
 * closing a room, invites when no room is open, and copyPercent raising the gold reward. Edited S_
 * tables are restored in a finally block.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import game.application.GhostInvade;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

class GhostInvadeTest extends EventTest {

	@Test
	void twoPlayersHoldOffTheWaves() throws Exception {
		Role a = role(1);
		Role b = role(2);
		// Sent without waiting for a reply.
		a.c.call(109);
		b.c.call(109);
		// The 7 sent with request 111 comes back in message 116. Joining with 8 answers 4, while 7
		// is accepted.
		int roomId = a.reply(111, 7, (byte) 1).getInt();
		assertEquals(0, a.reply(145, b.userId).getByte());
		Buffer m = b.c.next(116, 5000);
		assertEquals(a.nickname, m.getUTF());
		assertEquals(roomId, m.getInt());
		assertEquals(7, m.getInt());
		assertEquals(4, b.reply(112, roomId, 8).getByte());
		m = b.reply(112, roomId, 7);
		// After the result byte, b's reply has 0 and the copy a receives has 1, each followed by
		// the other player's nickname.
		assertEquals(0, m.getByte());
		assertEquals(0, m.getByte());
		assertEquals(a.nickname, m.getUTF());
		m = a.c.next(112, 5000);
		assertEquals(0, m.getByte());
		assertEquals(1, m.getByte());
		assertEquals(b.nickname, m.getUTF());
		a.c.call(115);
		assertNotNull(a.c.next(115, 5000));
		assertNotNull(b.c.next(115, 5000));
		for (Role r : new Role[] { a, b }) {
			assertEquals(2003, r.reply(27, (short) 2003, roomId).getShort());
			assertEquals(0, r.reply(28, (short) 2003, (short) 100, (short) 100).getByte());
		}
		for (int i = 0; i < 2; i++) { // S_monster_form 1 (2 places) x S_monster_team 1 (1 wave), one every 2 s
			m = b.c.next(132, 5000);
			assertEquals(2003, m.getShort());
			assertEquals(i, m.getInt());
		}
		// Request 100 is passed on to b with a's userId and 11001.
		a.c.call(100, a.userId, 11001, (byte) 1, true);
		m = b.c.next(100, 5000);
		assertEquals(a.userId, m.getInt());
		assertEquals(11001, m.getInt());
		// Both players receive the same 131 update: 0, then 1, then 0.
		a.c.call(131, (byte) 1, 0); // killed
		for (Role r : new Role[] { a, b }) {
			m = r.c.next(131, 5000);
			assertEquals(2003, m.getShort());
			assertEquals(0, m.getByte()); // escaped so far
			assertEquals(1, m.getByte());
			assertEquals(0, m.getInt());
		}
		// After this last report, both players get a byte of 1 in 131 and a 68 with result 1. Each
		// has ghostInvadeSum 1 and mail 4.
		b.c.call(131, (byte) 2, 1); // escaped: the last one, the end
		for (Role r : new Role[] { a, b }) {
			m = r.c.next(131, 5000);
			m.getShort();
			assertEquals(1, m.getByte());
			m = r.c.next(68, 5000);
			assertEquals(2003, m.getShort());
			assertEquals(1, m.getByte());
			assertEquals(1, r.data().u_data.get().ghostInvadeSum);
			assertEquals(1, r.data().u_mail.get(true, "mailId=4").size()); // S_ghost_invade_reward value 0
		}
	}

	@Test
	void ownerKicksTheMemberAndClosesTheRoom() throws Exception {
		Role a = role(3);
		Role b = role(1);
		int roomId = a.reply(111, 0, (byte) 1).getInt();
		assertEquals(0, b.reply(112, roomId, 0).getByte());
		// A third role answers 2 while the room is full. After the owner's 114 it can join again,
		// and after 113 it answers 1.
		assertEquals(2, role(2).reply(112, roomId, 0).getByte()); // full
		a.c.call(114);
		handled(a);
		assertEquals(0, b.reply(112, roomId, 0).getByte()); // a place again
		a.c.call(113);
		handled(a);
		assertEquals(1, b.reply(112, roomId, 0).getByte()); // no such room
		// User id 1 is not online, so the invite answers -2.
		assertEquals(-2, a.reply(145, 1).getByte()); // not online
	}

	@Test
	void inviteWithNoRoom() throws Exception {
		Role a = role(1);
		Role b = role(2);
		// The invite answers -4 both before any room exists and after GhostInvade.endGame ends the
		// room's game.
		assertEquals(-4, a.reply(145, b.userId).getByte());
		int roomId = a.reply(111, 0, (byte) 1).getInt();
		now(() -> GhostInvade.endGame(roomId)); // the game of the room is over
		assertEquals(-4, a.reply(145, b.userId).getByte());
	}

	@Test
	void copyPercentAddsToTheReward() throws Exception {
		Role r = role(1);
		// The edits take effect only after the GM reload (sub 17) that follows. handled waits for
		// the reload to finish.
		sql("update S_map_info set dropGold=100 where mapId=2003");
		sql("update S_ghost_invade_reward set copyPercent=50 where value=0");
		try {
			gmSend(r.c, 17, "S_map_info");
			gmSend(r.c, 17, "S_ghost_invade_reward");
			handled(r);
			int roomId = r.reply(111, 0, (byte) 1).getInt();
			r.c.call(115);
			assertNotNull(r.c.next(115, 5000));
			assertEquals(2003, r.reply(27, (short) 2003, roomId).getShort());
			assertEquals(0, r.reply(28, (short) 2003, (short) 100, (short) 100).getByte());
			for (int i = 0; i < 2; i++) {
				assertNotNull(r.c.next(132, 5000)); // the two monsters
			}
			// Both monsters are killed, so result 0. Gold is 100 + 100 × 50 / 100 = 150.
			r.c.call(131, (byte) 1, 0);
			r.c.call(131, (byte) 1, 1);
			Buffer m = r.c.next(68, 5000);
			assertEquals(2003, m.getShort());
			assertEquals(0, m.getByte());
			m.getInt();
			assertEquals(150, m.getInt()); // S_map_info gold 100 + copyPercent 50 %
		} finally {
			// Restores the zeros and reloads even if an assertion fails.
			sql("update S_map_info set dropGold=0 where mapId=2003");
			sql("update S_ghost_invade_reward set copyPercent=0 where value=0");
			gmSend(r.c, 17, "S_map_info");
			gmSend(r.c, 17, "S_ghost_invade_reward");
			handled(r);
		}
	}
}
