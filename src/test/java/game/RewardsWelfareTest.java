/*
 * Covers mission submission, elite mission refreshes, liveness, blessing and check-in, the fund,
 * first recharge and the VIP box. Each is driven by requests from a role and checked against
 * result codes and the role's data. The static props helper is shared with the other reward tests
 * and sums one prop id over the role's bag. Several tests move stored timestamps back by an hour
 * or a day and call update, then send the request again to reach the branch that depends on time.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import game.application.Bag;
import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_map;
import game.data.bean.U_mission;
import game.utils.TimeUtils;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

/** J25–J28: missions, welfare, first recharge, VIP box */
class RewardsWelfareTest extends GameTest {

	static int props(Role r, int propId) {
		// The int id is narrowed to short, so ids must fit in a short.
		return Bag.getPropSum(r.data(), (short) propId);
	}

	@Test
	void missionSubmitOpensTheNext() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold, stones = props(r, 1100);
		// Submitting mission 10000 gives 100 gold and 2 stones, removes it, adds mission 10001 and
		// adds function 1.
		assertEquals(0, r.reply(67, (short) 10000).getByte());
		assertEquals(gold + 100, ua.gold);
		assertEquals(stones + 2, props(r, 1100));
		assertNull(r.data().u_mission.get((short) 10000));
		assertNotNull(r.data().u_mission.get((short) 10001));
		assertNotNull(r.data().u_function.get(1));
		// The repeat answer is read as an int, not a byte, and must be -1; mission 10001, not yet
		// done, answers -3.
		assertEquals(-1, r.reply(67, (short) 10000).getInt());
		assertEquals(-3, r.reply(67, (short) 10001).getByte());
	}

	@Test
	void eliteMissionsRefreshForRmb() throws Exception {
		Role r = role(2);
		UserData d = r.data();
		// The map 1001 record makes elite missions of category 1 possible; see the test below
		// without it.
		new U_map(d.u_map, 0, r.userId, (short) 1001, TimeUtils.getCurTimestamp(), (byte) 3, (byte) 1, (byte) 0, (byte) 0, 0);
		U_attribute ua = d.u_attribute.get();
		int rmb = ua.rmb;
		assertEquals(0, r.reply(69, (byte) 1).getByte());
		// A paid refresh costs 10 rmb, leaves four type-4 missions and sets eliteRefinishSum to 1.
		assertEquals(rmb - 10, ua.rmb);
		assertEquals(4, d.u_mission.get(true, "type=4").size());
		U_data ud = d.u_data.get();
		assertEquals(1, ud.eliteRefinishSum);
		// the free refresh comes once an hour
		assertEquals(-2, r.reply(69, (byte) 0).getByte());
		// Moving the last refresh back an hour makes the free refresh due, and rmb does not
		// change.
		ud.eliteRefinishTime -= 3600;
		ud.update();
		assertEquals(0, r.reply(69, (byte) 0).getByte());
		assertEquals(rmb - 10, ua.rmb);
		// the first paid refresh of a new day costs the base price again
		ud.eliteRefinishTime -= 86400;
		ud.update();
		assertEquals(0, r.reply(69, (byte) 1).getByte());
		// A day later the paid refresh costs 10 again, 20 in all, and the count restarts at 1
		// instead of reaching 2.
		assertEquals(rmb - 20, ua.rmb);
		assertEquals(1, ud.eliteRefinishSum);
		// a finished elite mission once the day's elite missions are done
		U_mission um = d.u_mission.get((short) 10104);
		um.finishSum = 1;
		um.update();
		ud.elitefinishSum = 5;
		ud.elitefinishTime = TimeUtils.getCurTimestamp();
		ud.update();
		// Mission 10104 counts as finished and five elite missions are done today, so submitting
		// it answers -2.
		assertEquals(-2, r.reply(67, (short) 10104).getByte());
		ua.rmb = 0;
		ua.update();
		// With rmb at zero a paid refresh answers -1.
		assertEquals(-1, r.reply(69, (byte) 1).getByte());
	}

	@Test
	void eliteMissionsOfACategoryNoneQualifiesFor() throws Exception {
		Role r = role(3); // no record of map 1001: no elite mission of category 1
		assertEquals(0, r.reply(69, (byte) 0).getByte());
		// Without the map record the refresh still succeeds but yields three type-4 missions
		// instead of four.
		assertEquals(3, r.data().u_mission.get(true, "type=4").size());
	}

	@Test
	void missionsProgressPastTheDaysDoneEliteMissions() throws Exception {
		Role r = role(1);
		// Two daily missions are added, 10201 with conditionType 9 and 10202 with conditionType 0
		// and conditionId 202, each needing 5.
		sql("REPLACE INTO S_mission (missionId,name,type,conditionType,conditionId,conditionSum) VALUES "
				+ "(10201,'强化',2,9,0,5),(10202,'打造',2,0,202,5)");
		// GM sub 17 with the table name is sent so that the server picks up the new S_mission
		// rows.
		gmSend(r.c, 17, "S_mission");
		UserData d = r.data();
		new U_map(d.u_map, 0, r.userId, (short) 1001, TimeUtils.getCurTimestamp(), (byte) 3, (byte) 1, (byte) 0, (byte) 0, 0);
		assertEquals(0, r.reply(69, (byte) 0).getByte());
		U_data ud = d.u_data.get();
		ud.elitefinishSum = 5;
		ud.elitefinishTime = TimeUtils.getCurTimestamp();
		ud.update();
		// Both missions start at zero progress, and these objects are the ones checked for
		// finishSum at the end.
		U_mission upgrade = new U_mission(d.u_mission, 0, r.userId, (short) 10201, (byte) 2, (byte) 0, (byte) 0);
		U_mission craft = new U_mission(d.u_mission, 0, r.userId, (short) 10202, (byte) 2, (byte) 0, (byte) 0);
		U_attribute ua = d.u_attribute.get();
		// The gold is there to pay for the upgrade and the crafting below.
		ua.gold = 100000;
		ua.update();
		// One upgrade of equip 101 through 42 and one craft of 202 through 88 must each advance
		// their mission by 1 even though the day's elite missions are done.
		assertEquals(0, r.reply(42, d.u_equip.get(true, "equipId=101").get(0).id, (byte) 1).getByte());
		assertEquals(0, r.reply(88, 202).getByte());
		assertEquals(1, upgrade.finishSum);
		assertEquals(1, craft.finishSum);
	}

	@Test
	void livenessOfYesterdayUnlocksNoReward() throws Exception {
		Role r = role(2);
		assertEquals(0, r.reply(63).getByte()); // check-in: 10 liveness
		U_data ud = r.data().u_data.get();
		// With livenessTime a day back, the 10 points count for yesterday, so liveness reward 1
		// answers 3.
		ud.livenessTime -= 86400;
		ud.update();
		assertEquals(3, r.reply(168, (byte) 1).getByte());
	}

	@Test
	void blessCheckinAndLiveness() throws Exception {
		Role r = role(3);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold, rmb = ua.rmb, stones = props(r, 1100);
		Buffer b = r.reply(62, (byte) 0);
		assertEquals(0, b.getByte());
		// The blessing's answer carries 0, a byte 0 and an int 0; it gives 100 gold and costs 10
		// rmb.
		assertEquals(0, b.getByte());
		assertEquals(0, b.getInt());
		assertEquals(gold + 100, ua.gold);
		assertEquals(rmb - 10, ua.rmb);
		assertEquals(1, r.reply(62, (byte) 3).getByte());
		assertEquals(1, r.reply(64, (byte) 1).getByte());
		assertEquals(0, r.reply(63).getByte());
		// Check-in adds 10000 + 100 gold on top of the blessing's 100, plus 1 stone; a second
		// check-in answers 1.
		assertEquals(gold + 100 + 10000 + 100, ua.gold);
		assertEquals(stones + 1, props(r, 1100));
		assertEquals(1, r.reply(63).getByte());
		// blessing and check-in earned 20 liveness
		assertEquals(0, r.reply(168, (byte) 1).getByte());
		// Liveness reward 1 gives 2 stones, the baseline plus 3 in all; reward 9 answers 1 and
		// reward 2 answers 3.
		assertEquals(stones + 3, props(r, 1100));
		assertEquals(1, r.reply(168, (byte) 9).getByte());
		assertEquals(3, r.reply(168, (byte) 2).getByte());
		assertEquals(3, r.reply(64, (byte) 0).getByte());
	}

	@Test
	void addCheckinForAnEarlierDay() throws Exception {
		// The day of the month is needed because an earlier day must exist to check in for it.
		int today = TimeUtils.getDay(TimeUtils.getCurTimestamp());
		assumeTrue(today > 1, "no earlier day on the 1st");
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		assertEquals(0, r.reply(63).getByte());
		int rmb = ua.rmb;
		// Checking in for yesterday costs 10 rmb.
		assertEquals(0, r.reply(64, (byte) (today - 1)).getByte());
		assertEquals(rmb - 10, ua.rmb);
		// checkinValue keeps day n at bit n - 1. On day 5, today's bit 4 and yesterday's bit 3
		// shifted right by 3 give 0b11 = 3; a repeat answers 3.
		assertEquals(3, r.data().u_data.get().checkinValue >> (today - 2));
		assertEquals(3, r.reply(64, (byte) (today - 1)).getByte());
	}

	@Test
	void fundBoughtAndReturned() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		int rmb = ua.rmb;
		assertEquals(1, r.reply(66).getByte());
		assertEquals(1, r.reply(65, (short) 99).getByte());
		assertEquals(0, r.reply(65, (short) 1).getByte());
		// A return before buying answers 1 and unknown fund 99 answers 1; fund 1 costs 100 rmb,
		// its return gives 50 back, and a second return answers 4.
		assertEquals(rmb - 100, ua.rmb);
		assertEquals(0, r.reply(66).getByte());
		assertEquals(rmb - 100 + 50, ua.rmb);
		assertEquals(4, r.reply(66).getByte());
	}

	@Test
	void firstRechargeAndVipBox() throws Exception {
		Role first = role(1);
		// the functions of level 1 (S_function 30, first recharge) open when the role enters the game again
		assertEquals(1, first.reply(61).getByte());
		// The role enters again on a new connection; first recharge now answers 2 instead of 1 and
		// the VIP box answers 1.
		Role r = enter(connect(), first);
		assertEquals(2, r.reply(61).getByte());
		assertEquals(1, r.reply(108).getByte());
		pay(r, 1000); // 10 yuan: first recharge and VIP 1
		int stones = props(r, 1100);
		assertEquals(0, r.reply(61).getByte());
		assertEquals(stones + 10, props(r, 1100));
		assertEquals(1, r.data().u_equip.get(true, "equipId=111").size());
		// The first recharge gives 10 stones and equip 111 and removes function 30, and a second
		// claim answers 1.
		assertNull(r.data().u_function.get(30));
		assertEquals(1, r.reply(61).getByte());
		assertEquals(0, r.reply(108).getByte());
		// The VIP box gives 5 stones, the baseline plus 15, and a second claim answers 2.
		assertEquals(stones + 15, props(r, 1100));
		assertEquals(2, r.reply(108).getByte());
	}
}
