/*
 * Drives the union requests end to end through test roles: each Role sends a request code with
 * arguments and reads the first byte of the reply as a result code. The test then checks the
 * role's own rows (u_attribute, u_union_member, mails) and the shared union state reached through
 * Unions.t_union and Unions.getUnions(...).unionData. The static helpers build the usual setup in
 * order. lv20 and founder raise a role's level, gold and pay sum, create makes the union and
 * returns its id from the founder's member row, and join brings in a new accepted member.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.Bag;
import game.data.UnionData;
import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_union;
import game.data.bean.U_union_member;
import game.union.Unions;

import ge.db.DB;
import ge.net.Buffer;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import stubs.GameClient;

/** issue 13: the union (guild) */
class UnionTest extends GameTest {

	/** a role of level 20 (the level to create or apply) */
	static Role lv20(int career) throws Exception {
		// update() is called after the change so the server's handling sees level 20. create()
		// shows this is the threshold: the same name gets 6 below it and 7 once it is set.
		Role r = role(career);
		U_attribute ua = r.data().u_attribute.get();
		ua.lv = 20;
		ua.update();
		return r;
	}

	/** a role that may create a union: level 20, gold for it, VIP 1 */
	static Role founder() throws Exception {
		// The 100000 added gold is exactly what creating costs (create() goes from 150000 to
		// 50000). The pay sum of 1000 is what turns result 8 into 0 there.
		Role r = lv20(1);
		U_attribute ua = r.data().u_attribute.get();
		ua.gold += 100000;
		ua.totalPaySum = 1000;
		ua.update();
		return r;
	}

	static U_union_member member(Role r) {
		return r.data().u_union_member.get();
	}

	/**
	 * The name comes from unique, so repeated calls never collide with an earlier union. The id is
	 * read from the founder's member row only after result 0 is asserted.
	 */
	static int create(Role a) throws Exception {
		assertEquals(0, a.reply(151, unique("u")).getByte());
		return member(a).unionId;
	}

	/**
	 * The live Unions object for an id, whose unionData holds the tables the tests inspect
	 * (members, tech, store, dynamics, notice).
	 */
	static Unions union(int unionId) {
		return Unions.getUnions(unionId);
	}

	/** a new level-20 role that applies and is accepted by the chairman a, then binds its union (150) */
	static Role join(Role a, int unionId) throws Exception {
		// Career 2 keeps joiners apart from the founder's career 1. The chairman's accept (153)
		// must follow the apply (152), and b waits for its 173 message before sending 150.
		Role b = lv20(2);
		assertEquals(0, b.reply(152, unionId).getByte());
		assertEquals(0, a.reply(153, b.userId).getByte());
		assertNotNull(b.c.next(173, 3000));
		assertEquals(0, b.reply(150).getByte());
		return b;
	}

	/** the next 23 message that starts with these bytes, positioned after them */
	static Buffer next23(GameClient c, int... head) throws Exception {
		// Labelled loop: each message's bytes are read against head in order, and the first
		// mismatch skips to the next message. The returned buffer has therefore consumed exactly
		// head.length bytes, and null is returned once c.next yields null. Skipped messages are
		// consumed, so callers must ask for messages in the order they arrive.
		next: for (Buffer b; (b = c.next(23, 3000)) != null;) {
			for (int h : head) {
				if (b.getByte() != h) {
					continue next;
				}
			}
			return b;
		}
		return null;
	}

	@Test
	void create() throws Exception {
		Role a = role(1);
		String name = unique("u");
		// Each request meets one more condition than the last: a blank name gets 1, a 15-letter
		// name 2, this name 3, and a valid name 6 while still below level 20.
		assertEquals(1, a.reply(151, " ").getByte());
		assertEquals(2, a.reply(151, "abcdefghijklmno").getByte());
		assertEquals(3, a.reply(151, "admin团").getByte());
		assertEquals(6, a.reply(151, name).getByte());
		U_attribute ua = a.data().u_attribute.get();
		ua.lv = 20;
		ua.update();
		// After each update the same name moves on one code: 7 at level 20 without enough gold, 8
		// with 150000 gold but no pay sum.
		assertEquals(7, a.reply(151, name).getByte());
		ua.gold = 150000;
		ua.update();
		assertEquals(8, a.reply(151, name).getByte());
		ua.totalPaySum = 1000;
		ua.update();
		// Creating takes 100000 gold (150000 - 100000 = 50000). The founder gets post 1, and the
		// union starts with one member and four tech rows.
		assertEquals(0, a.reply(151, name).getByte());
		assertEquals(50000, ua.gold);
		U_union_member m = member(a);
		assertEquals(1, m.post);
		assertEquals(name, Unions.t_union.get(m.unionId).name);
		assertEquals(1, Unions.t_union.get(m.unionId).memberSum);
		assertEquals(4, union(m.unionId).unionData.u_union_tech.size());
		// A second founder asking for a name already taken gets 4.
		assertEquals(4, founder().reply(151, name).getByte());
	}

	@Test
	void applyAcceptAndInvite() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = lv20(2);
		// 999999 is an id no union has here, giving 3.
		assertEquals(3, b.reply(152, 999999).getByte());
		assertEquals(0, b.reply(152, id).getByte());
		// 167 takes the id of b's own apply row. Once it succeeds the union's apply list is empty,
		// so b can apply again.
		assertEquals(0, b.reply(167, b.data().u_union_apply.get().id).getByte());
		assertEquals(0, union(id).unionData.t_union_apply.size());
		assertEquals(0, b.reply(152, id).getByte());
		// The chairman's 154 removes the application and b's own apply row, again leaving b free
		// to apply. The third apply is accepted with 153, after which b receives 173 and joins at
		// post 5.
		assertEquals(0, a.reply(154, b.userId).getByte());
		assertEquals(0, b.data().u_union_apply.size());
		assertEquals(0, b.reply(152, id).getByte());
		assertEquals(0, a.reply(153, b.userId).getByte());
		assertNotNull(b.c.next(173, 3000));
		assertEquals(id, member(b).unionId);
		assertEquals(5, member(b).post);

		Role c = role(3);
		// c is a plain role(3), not level 20. c sends 157 and is invited again before 156 makes it
		// a member, so memberSum is 3 (a, b and c).
		assertEquals(0, a.reply(155, c.userId).getByte());
		assertEquals(0, c.reply(157, id).getByte());
		assertEquals(0, a.reply(155, c.userId).getByte());
		assertEquals(0, c.reply(156, id).getByte());
		assertEquals(id, member(c).unionId);
		assertEquals(3, Unions.t_union.get(id).memberSum);
	}

	@Test
	void leaveAndKick() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = join(a, id), c = join(a, id);
		// The chairman cannot leave with 159 (result 2), while b as a plain member can. 158 kicks
		// c, and c then holds one mail with that title.
		assertEquals(2, a.reply(159).getByte());
		assertEquals(0, b.reply(159).getByte());
		assertEquals(0, member(b).unionId);
		assertEquals(0, a.reply(158, c.userId).getByte());
		assertEquals(0, member(c).unionId);
		assertEquals(1, c.data().u_mail.get(true, "title=公会消息").size());
		// Only a remains: three members minus the one who left and the one kicked.
		assertEquals(1, Unions.t_union.get(id).memberSum);
	}

	@Test
	void postsAndNotice() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = join(a, id);
		// Post 6 is refused with 1 while 2 is granted. Post numbers rise as rank falls, with 1 the
		// chairman and 5 a new member.
		assertEquals(1, a.reply(161, b.userId, (byte) 6).getByte());
		assertEquals(0, a.reply(161, b.userId, (byte) 2).getByte());
		assertEquals(2, member(b).post);
		assertEquals(0, a.reply(162, "welcome").getByte());
		assertEquals("welcome", union(id).unionData.u_union.get().notice);
		// 160 hands the chair to b: b gets post 1, a drops to 5, and the union's nickname follows
		// b. a can then no longer set the notice (2).
		assertEquals(0, a.reply(160, b.userId).getByte());
		assertEquals(1, member(b).post);
		assertEquals(5, member(a).post);
		assertEquals(b.nickname, Unions.t_union.get(id).nickname);
		assertEquals(2, a.reply(162, "bye").getByte());
	}

	@Test
	void officersActOnlyOnLowerPosts() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = join(a, id), c = join(a, id), d = join(a, id);
		// a makes b post 2 and c post 3. The checks below show c may only give posts below its own
		// to members below it. They also show b cannot kick the chairman or another post-2
		// officer, but can kick d at post 4.
		assertEquals(0, a.reply(161, b.userId, (byte) 2).getByte());
		assertEquals(0, a.reply(161, c.userId, (byte) 3).getByte());
		assertEquals(6, c.reply(161, a.userId, (byte) 5).getByte()); // the chairman stays
		assertEquals(3, c.reply(161, d.userId, (byte) 2).getByte()); // not above the appointer
		assertEquals(0, c.reply(161, d.userId, (byte) 4).getByte());
		assertEquals(1, member(a).post);
		assertEquals(4, member(d).post);
		assertEquals(4, b.reply(158, a.userId).getByte());
		assertEquals(id, member(a).unionId);
		assertEquals(0, a.reply(161, c.userId, (byte) 2).getByte());
		assertEquals(4, b.reply(158, c.userId).getByte()); // an officer of the same post
		assertEquals(id, member(c).unionId);
		assertEquals(0, b.reply(158, d.userId).getByte());
		assertEquals(0, member(d).unionId);
	}

	@Test
	void donateDynamicsAndUnionChat() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = join(a, id);
		U_attribute ua = b.data().u_attribute.get();
		// Balances are read before the four donation types 1 to 4. Each type takes one currency:
		// 10000 gold, or 10 each of godhood, soul and rmb. Together they add 50 to b's
		// contribution and to the union's money.
		int gold = ua.gold, godhood = ua.godhood, soul = ua.soul, rmb = ua.rmb;
		for (int type = 1; type <= 4; type++) {
			assertEquals(0, b.reply(163, type).getByte());
		}
		assertEquals(gold - 10000, ua.gold);
		assertEquals(godhood - 10, ua.godhood);
		assertEquals(soul - 10, ua.soul);
		assertEquals(rmb - 10, ua.rmb);
		assertEquals(50, member(b).curContribute);
		assertEquals(50, union(id).unionData.u_union.get().money);
		// a's client gets a 23 message starting 3, 3 for each join, its own first and then b's.
		// The next one starting 3, 6 is a donation entry carrying b's name, type 1 and the 10000
		// gold given. One type-6 dynamic row is stored per donation, four in all.
		Buffer d = next23(a.c, 3, 3); // the join of b (after a's own)
		assertEquals(a.nickname, d.getUTF());
		assertEquals(b.nickname, next23(a.c, 3, 3).getUTF());
		d = next23(a.c, 3, 6);
		assertEquals(b.nickname, d.getUTF());
		assertEquals(1, d.getInt());
		assertEquals(10000, d.getInt());
		assertEquals(4, union(id).unionData.u_union_dynamic.get(true, "type=6").size());

		// b's chat with sub 1 reaches a as a 23 message starting with 1. A role outside any union
		// (role(3)) gets 1 when donating.
		b.c.call(23, (byte) 1, "hi union");
		d = next23(a.c, 1);
		assertNotNull(d);
		assertEquals("hi union", d.getUTF());
		assertEquals(1, role(3).reply(163, 1).getByte());
	}

	@Test
	void unionLevelTechAndSkills() throws Exception {
		Role a = founder();
		int id = create(a);
		// The founder alone donates types 1 to 3, which is enough for 164 to raise the union to
		// level 2. It is also enough for 165 to raise tech 2 to level 2, after which 10 money is
		// left.
		for (int type = 1; type <= 3; type++) {
			assertEquals(0, a.reply(163, type).getByte());
		}
		UnionData u = union(id).unionData;
		assertEquals(0, a.reply(164).getByte());
		assertEquals(2, u.u_union.get().lv);
		assertEquals(0, a.reply(165, (byte) 2).getByte());
		assertEquals(2, u.u_union_tech.get(2).techLv);
		assertEquals(10, u.u_union.get().money);

		// Two 169 requests for skill 1 leave it at level 1 and cost 2000 gold in total, with
		// contribution left at 10. Asking with a second byte of 4 gets 1.
		int gold = a.data().u_attribute.get().gold;
		assertEquals(0, a.reply(169, (byte) 1, (byte) 1).getByte());
		assertEquals(0, a.reply(169, (byte) 1, (byte) 1).getByte());
		assertEquals(1, a.data().u_union_skill.get(1).lv);
		assertEquals(gold - 2000, a.data().u_attribute.get().gold);
		assertEquals(10, member(a).curContribute);
		assertEquals(1, a.reply(169, (byte) 1, (byte) 4).getByte());
	}

	@Test
	void store() throws Exception {
		Role a = founder();
		int id = create(a);
		UnionData u = union(id).unionData;
		// Item 3's sum counts what has been bought and starts at 0. a donates types 1 and 2 first
		// so it has contribution to spend.
		assertEquals(0, u.u_union_store.get(3).sum);
		assertEquals(0, a.reply(163, 1).getByte());
		assertEquals(0, a.reply(163, 2).getByte());
		UserData d = a.data();
		int p1301 = Bag.getPropSum(d, (short) 1301), p1100 = Bag.getPropSum(d, (short) 1100);
		// Buying 0 is refused with 1. Buying 1 raises item 3's sum to 1 and adds one prop 1301 to
		// the bag. Item 1 then gives one prop 1100, leaving 5 contribution.
		assertEquals(1, a.reply(166, (byte) 3, 0).getByte());
		assertEquals(0, a.reply(166, (byte) 3, 1).getByte());
		assertEquals(1, u.u_union_store.get(3).sum);
		assertEquals(p1301 + 1, Bag.getPropSum(d, (short) 1301));
		assertEquals(0, a.reply(166, (byte) 1, 1).getByte());
		assertEquals(p1100 + 1, Bag.getPropSum(d, (short) 1100));
		assertEquals(5, member(a).curContribute);
		assertEquals(11, a.reply(166, (byte) 1, 300000000).getByte()); // its price is above an int
		assertEquals(5, member(a).curContribute);

		Unions.updateUnionStore(); // what the hourly tick runs at 0, 6, 12 and 18 h
		// The reset sets item 3's bought count back to 0.
		assertEquals(0, u.u_union_store.get(3).sum);
	}

	@Test
	void boss() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = join(a, id);
		// Before a boss is opened, 172 gets 3, and 171 with map 999 gets 3 too. Opening on map
		// 2004 costs the chairman 100 rmb and stores the map in the union row.
		assertEquals(3, a.reply(172).getByte());
		assertEquals(3, a.reply(171, (short) 999).getByte());
		int rmb = a.data().u_attribute.get().rmb;
		assertEquals(0, a.reply(171, (short) 2004).getByte());
		assertEquals(rmb - 100, a.data().u_attribute.get().rmb);
		assertEquals(2004, union(id).unionData.u_union.get().mapId);
		// Each member joins with 172, enters 2004 under the union id, takes position (0,0) and
		// waits for 117 before any damage is sent.
		for (Role r : new Role[] { a, b }) {
			assertEquals(0, r.reply(172).getByte());
			assertEquals(2004, r.reply(27, (short) 2004, id).getShort());
			assertEquals(0, r.reply(28, (short) 2004, (short) 0, (short) 0).getByte());
			assertNotNull(r.c.next(117, 3000));
		}
		// a deals 20000 and both clients see 30000 left, so the boss starts at 50000. b's 30000
		// brings it to 0, after which a gets 184, the union's mapId returns to 0, and each member
		// has one participation mail.
		a.c.call(118, a.userId, 20000, (short) 0, (short) 0, 0, false, "");
		Buffer h = b.c.next(118, 3000);
		assertEquals(30000, h.getInt());
		assertEquals(a.userId, h.getInt());
		assertEquals(30000, a.c.next(118, 3000).getInt());
		b.c.call(118, b.userId, 30000, (short) 0, (short) 0, 0, false, "");
		assertEquals(0, a.c.next(118, 3000).getInt());
		assertNotNull(a.c.next(184, 3000));
		assertEquals(0, union(id).unionData.u_union.get().mapId);
		assertEquals(1, b.data().u_mail.get(true, "title=公会BOSS参与奖励").size());
		assertEquals(1, a.data().u_mail.get(true, "title=公会BOSS参与奖励").size());
	}

	@Test
	void unionAndMembersSaved() throws Exception {
		Role a = founder();
		int id = create(a);
		Role b = join(a, id);
		assertEquals(0, a.reply(162, "saved").getByte());
		// Both roles leave before save, and the rows are then read with plain SQL. Ordering by
		// post puts the chairman a (post 1) before b (post 5).
		SocialTest.leave(a);
		SocialTest.leave(b);
		union(id).unionData.save(); // as at shutdown
		try (Statement s = DB.connection().createStatement()) {
			ResultSet rs = s.executeQuery("SELECT name,notice FROM U_union WHERE unionId=" + id);
			assertTrue(rs.next());
			assertEquals(Unions.t_union.get(id).name, rs.getString(1));
			assertEquals("saved", rs.getString(2));
			rs = s.executeQuery("SELECT userId,post FROM U_union_member WHERE unionId=" + id + " ORDER BY post");
			assertTrue(rs.next());
			assertEquals(a.userId, rs.getInt(1));
			assertTrue(rs.next());
			assertEquals(b.userId, rs.getInt(1));
		}
		// A fresh UnionData built from the id reloads two members and the four tech rows.
		UnionData loaded = new UnionData(id); // as a restarted server loads it
		assertEquals(2, loaded.t_union_member.size());
		assertEquals(4, loaded.u_union_tech.size());
	}
}
