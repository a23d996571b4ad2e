/*
 * Checks dice betting with request 202. A VIP 5 role bets during a betting round, pays in rmb, and
 * Dice.lottery settles the bets into T_dice_user rows that refund returnRmb. A second test goes
 * through the answers for refused bets. betting() waits for a round that has time left, so a bet
 * is not placed just as the round closes.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import game.application.Dice;
import game.data.GlobalData;
import game.data.bean.T_dice_data;
import game.data.bean.T_dice_user;
import game.data.bean.U_attribute;
import game.utils.TimeUtils;

import org.junit.jupiter.api.Test;

class DiceTest extends EventTest {

	/** waits for a betting round (DiceScheduler state 0 in T_dice_data 1) with 5 s or more to go */
	static void betting() throws Exception {
		T_dice_data round = GlobalData.t_dice_data.get(1);
		// Polls every 100 ms, for up to 25 s, until round row 1 is in state 0 with at least 5 s
		// left.
		waitFor(() -> round.curState == 0 && round.endTime - TimeUtils.getCurTimestamp() >= 5, 25000);
	}

	@Test
	void aVipBetIsSettledByTheRound() throws Exception {
		Role r = role(1);
		pay(r, 50000); // VIP 5
		assertEquals(0, r.reply(199).getByte());
		betting();
		U_attribute ua = r.data().u_attribute.get();
		int rmb = ua.rmb;
		// Each array holds two entries and two U_dice rows follow. The 15 rmb taken equals the
		// third array's 10 + 5.
		assertEquals(0, r.reply(202, new Integer[] { 1, 4 }, new Integer[] { 1, 6 }, new Integer[] { 10, 5 }).getByte());
		assertEquals(rmb - 15, ua.rmb);
		assertEquals(2, r.data().u_dice.size());
		// Run on the logic thread: the bets leave u_dice for t_dice_user rows, and their returnRmb
		// values are refunded.
		now(Dice::lottery); // the DiceScheduler's round end
		assertEquals(0, r.data().u_dice.size());
		int back = 0;
		for (T_dice_user t : r.data().t_dice_user.get(true)) {
			back += t.returnRmb;
		}
		assertEquals(2, r.data().t_dice_user.size());
		assertEquals(rmb - 15 + back, ua.rmb);
		r.c.call(200);
	}

	@Test
	void betsRefused() throws Exception {
		Role r = role(2);
		Integer[] one = { 1 };
		// Without VIP 5 the answer is -1. After paying, arrays of different lengths answer 1, a
		// first value of 8 answers 2, and no rmb answers 13.
		assertEquals(-1, r.reply(202, one, one, one).getByte()); // not VIP 5
		pay(r, 50000);
		assertEquals(1, r.reply(202, one, new Integer[] { 1, 2 }, one).getByte());
		assertEquals(2, r.reply(202, new Integer[] { 8 }, one, one).getByte());
		now(() -> r.data().u_attribute.get().rmb = 0);
		betting();
		assertEquals(13, r.reply(202, one, one, one).getByte());
	}
}
