/*
 * Drives gift-pack, seven-day and operational-activity requests through a role, and checks each
 * result byte against the role's gold, rmb and prop 1100 totals. Each test reads a baseline, sends
 * a claim, then compares the new totals with the baseline plus the expected grant. Repeated or
 * altered requests then check the other result codes. Stones are counted through
 * RewardsWelfareTest.props, and one baseline serves several claims, so later asserts give running
 * totals.
 */
package game;

import static game.RewardsWelfareTest.props;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_map;
import game.utils.TimeUtils;

import org.junit.jupiter.api.Test;

/** J29–J31: gift packs, seven-day opening events, operational activities */
class RewardsGiftTest extends GameTest {

	@Test
	void firstPassAndLevelGifts() throws Exception {
		Role r = role(1);
		UserData d = r.data();
		U_attribute ua = d.u_attribute.get();
		// With no record of map 1001 yet, the first-pass gift for that map is expected to answer
		// 1.
		assertEquals(1, r.reply(177, (short) 1001).getByte());
		// A U_map row for map 1001 is built straight into the role's data instead of playing the
		// map, and the same claim is then expected to succeed.
		new U_map(d.u_map, 0, r.userId, (short) 1001, TimeUtils.getCurTimestamp(), (byte) 3, (byte) 1, (byte) 0, (byte) 0, 0);
		// The baselines are read after the map row exists and before the claim, so the deltas
		// below count only what the claims grant.
		int gold = ua.gold, stones = props(r, 1100);
		assertEquals(0, r.reply(177, (short) 1001).getByte());
		assertEquals(gold + 500, ua.gold);
		assertEquals(stones + 5, props(r, 1100));
		assertEquals(3, r.reply(177, (short) 1001).getByte());

		// Level gift 1 adds 5 stones more, so the running total is the baseline plus 10, and it
		// adds one merc treasure with treasureId 1.
		assertEquals(0, r.reply(178, (byte) 1).getByte());
		assertEquals(stones + 10, props(r, 1100));
		assertEquals(1, d.u_merc_treasure.get(true, "treasureId=1").size());
		assertEquals(3, r.reply(178, (byte) 1).getByte());
		// Gift 2 and gift 9 get different refusal codes, 2 and 1, from the repeat claim's 3.
		assertEquals(2, r.reply(178, (byte) 2).getByte());
		assertEquals(1, r.reply(178, (byte) 9).getByte());
	}

	@Test
	void returnCardAndVipLevelGift() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		// Before any payment, card type 2 answers 2 and VIP level gift 1 answers 1.
		assertEquals(2, r.reply(179, (byte) 2).getByte());
		assertEquals(1, r.reply(182, (byte) 1).getByte());
		pay(r, 100); // 1 yuan: S_pay 1 gives return card type 2
		// rmb is read after the payment, so the +10 below counts only the card claim and not the
		// payment itself.
		int rmb = ua.rmb;
		assertEquals(0, r.reply(179, (byte) 2).getByte());
		assertEquals(rmb + 10, ua.rmb);
		assertEquals(3, r.reply(179, (byte) 2).getByte());
		// Card type 5 answers 1, a code different from the repeat claim's 3.
		assertEquals(1, r.reply(179, (byte) 5).getByte());
		pay(r, 900); // 10 yuan in all: VIP 1
		int stones = props(r, 1100);
		// After reaching VIP 1 the level-1 gift grants 10 stones, and a second claim answers 2.
		assertEquals(0, r.reply(182, (byte) 1).getByte());
		assertEquals(stones + 10, props(r, 1100));
		assertEquals(2, r.reply(182, (byte) 1).getByte());
	}

	@Test
	void growFund() throws Exception {
		Role r = role(3);
		U_attribute ua = r.data().u_attribute.get();
		// Without a bought fund, fund type 1 answers 5.
		assertEquals(5, r.reply(203, (byte) 1).getByte());
		U_data ud = r.data().u_data.get();
		ud.growFundRmb = 1; // bought rmb grow fund (type 1)
		ud.update();
		int rmb = ua.rmb;
		// Once growFundRmb is set, the claim adds 100 rmb; a repeat answers 2, type 2 answers 6
		// and type 9 answers 1.
		assertEquals(0, r.reply(203, (byte) 1).getByte());
		assertEquals(rmb + 100, ua.rmb);
		assertEquals(2, r.reply(203, (byte) 1).getByte());
		assertEquals(6, r.reply(203, (byte) 2).getByte());
		assertEquals(1, r.reply(203, (byte) 9).getByte());
	}

	@Test
	void sevenDayEvents() throws Exception {
		Role r = role(1);
		UserData d = r.data();
		U_attribute ua = d.u_attribute.get();
		int gold = ua.gold, stones = props(r, 1100);
		// Day 1 of the seven-day event gives 1000 gold, 5 stones and fashion 301 in one claim.
		assertEquals(0, r.reply(70, (byte) 1).getByte());
		assertEquals(gold + 1000, ua.gold);
		assertEquals(stones + 5, props(r, 1100));
		assertNotNull(d.u_fashion.get((short) 301));
		assertEquals(4, r.reply(70, (byte) 1).getByte());
		assertEquals(2, r.reply(70, (byte) 2).getByte());
		assertEquals(1, r.reply(70, (byte) 8).getByte());

		// Request 71 takes an int argument where request 70 takes a byte; its claim adds 5 stones,
		// making the baseline plus 10.
		assertEquals(0, r.reply(71, 1).getByte());
		assertEquals(stones + 10, props(r, 1100));
		assertEquals(3, r.reply(71, 1).getByte());
		assertEquals(2, r.reply(71, 2).getByte());
		assertEquals(1, r.reply(71, 9).getByte());

		// Request 72 adds 2 stones on top of those from 70 and 71: 5 + 5 + 2 = 12.
		assertEquals(0, r.reply(72, 1).getByte());
		assertEquals(stones + 12, props(r, 1100));
		assertEquals(4, r.reply(72, 1).getByte());
		assertEquals(2, r.reply(72, 2).getByte());
		assertEquals(1, r.reply(72, 9).getByte());
	}

	@Test
	void operationalActivities() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		int stones = props(r, 1100);
		// 2 login gift granted at login (day 1)
		assertEquals(0, r.reply(139, 201).getByte());
		assertEquals(stones + 2, props(r, 1100));
		assertEquals(4, r.reply(139, 201).getByte());
		assertEquals(3, r.reply(139, 202).getByte());
		assertEquals(1, r.reply(139, 9).getByte());
		// 12 exchange 1100 x1 -> flower
		assertEquals(0, r.reply(137, 1201).getByte());
		// Exchange 1201 spends one of the two stones from the login gift, leaving the baseline
		// plus 1, and yields one flower 10003.
		assertEquals(stones + 1, props(r, 1100));
		assertEquals(1, props(r, 10003));
		assertEquals(2, r.reply(137, 9).getByte());
		// 13 flash sale, granted by spending rmb today
		assertEquals(4, r.reply(138, 1301).getByte());
		// Buying fund 1 through request 65 spends rmb today, which the flash sale refused with 4 a
		// moment ago.
		assertEquals(0, r.reply(65, (short) 1).getByte());
		int rmb = ua.rmb;
		assertEquals(0, r.reply(138, 1301).getByte());
		// The sale costs 1 rmb and gives 1 stone, taking the total from the baseline plus 1 to
		// plus 2.
		assertEquals(rmb - 1, ua.rmb);
		assertEquals(stones + 2, props(r, 1100));
		assertEquals(2, r.reply(138, 9).getByte());
		// 14 weekly pay reward
		assertEquals(0, r.reply(143, 1401).getByte());
		assertEquals(5, r.reply(143, 1401).getByte());
		assertEquals(1, r.reply(143, 9).getByte());
		// 16 spend rebate
		assertEquals(0, r.reply(170, 1601).getByte());
		assertEquals(4, r.reply(170, 1601).getByte());
		assertEquals(2, r.reply(170, 9).getByte());
		// Claims 1401 and 1601 together add 2 stones to the plus 2 left after the sale, giving the
		// baseline plus 4.
		assertEquals(stones + 4, props(r, 1100));
	}
}
