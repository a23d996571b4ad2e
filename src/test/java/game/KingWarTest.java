package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import game.application.KingWar;
import game.data.GlobalData;
import game.data.bean.U_global;
import game.data.bean.U_king_war_guess;
import game.data.bean.U_king_war_rank;
import game.utils.Define;
import game.utils.TimeUtils;

import org.junit.jupiter.api.Test;

/**
 * The race days and hours are Define's (no data holds them): a test seeds the bracket as KingWar.refresh() builds it
 * (row id = arena ranking) and expects what the hour of the run gives.
 */
class KingWarTest extends EventTest {

	/** race day, before the end of the final: rewards wait */
	static boolean raceNight() {
		// This is the number of seconds since the start of the current day.
		int seconds = TimeUtils.getCurTimestamp() - TimeUtils.getCurDateTimestamp();
		// The final ends after the start, four rounds of race plus wait, and one last race: five
		// races with four waits between them.
		return KingWar.isRaceDay() && seconds <= Define.KING_WAR_START_TIME
				+ (Define.KING_WAR_RACE_TIME + Define.KING_WAR_WAIT_TIME) * 4 + Define.KING_WAR_RACE_TIME;
	}

	/** the bracket: the winner (ranking 1) and the runner-up (2), rows keyed by their arena rankings 1 and 2 */
	static void bracket(Role winner, Role second) throws Exception {
		now(() -> {
			// The old bracket is cleared first, so only these two rows exist and the row ids equal
			// the rankings.
			GlobalData.u_king_war_rank.del();
			new U_king_war_rank(GlobalData.u_king_war_rank, 1, winner.userId, winner.nickname, (byte) 1, 100, (byte) 1, (byte) 1, (byte) 0);
			new U_king_war_rank(GlobalData.u_king_war_rank, 2, second.userId, second.nickname, (byte) 2, 100, (byte) 2, (byte) 2, (byte) 1);
		});
	}

	@Test
	void theWinnerTakesTheRankRewardOnce() throws Exception {
		Role winner = role(1);
		Role second = role(2);
		bracket(winner, second);
		assertEquals(0, winner.reply(190).getByte());
		// A role outside the bracket gives 1, and the runner-up's reward, already marked taken in
		// its row, gives 2.
		assertEquals(1, role(3).reply(192).getByte()); // not in the bracket
		assertEquals(2, second.reply(192).getByte()); // taken
		int rmb = winner.data().u_attribute.get().rmb;
		// On race night before the final ends, the reward waits (3) and the test stops there.
		if (raceNight()) {
			assertEquals(3, winner.reply(192).getByte());
			return;
		}
		assertEquals(0, winner.reply(192).getByte());
		assertEquals(rmb + 500, winner.data().u_attribute.get().rmb); // S_king_war_rank 1: 1104 x 10, rmb 500
		assertEquals(2, winner.reply(192).getByte());
	}

	@Test
	void aRightGuessOnTheFinalPays() throws Exception {
		Role winner = role(1);
		Role r = role(3);
		bracket(winner, role(2));
		int raceDate = TimeUtils.getCurDateTimestamp();
		now(() -> {
			U_global race = GlobalData.u_global.get(7); // the day of the last bracket
			// Row 7 is created if missing, otherwise moved to today, so the guess below belongs to
			// this bracket's day.
			if (race == null) {
				new U_global(GlobalData.u_global, (byte) 7, raceDate);
			} else {
				race.value = raceDate;
			}
			new U_king_war_guess(r.data().u_king_war_guess, 0, r.userId, (byte) 7, winner.userId, (byte) 1, (byte) 0, raceDate);
		});
		// A bet with betType 3 gives 2 on a race day and 1 on other days.
		assertEquals(KingWar.isRaceDay() ? 2 : 1, r.reply(194, winner.userId, (byte) 3).getByte()); // betType 3
		assertEquals(1, r.reply(195, (byte) 1).getByte()); // no guess on race 1
		int stones = stones(r);
		if (raceNight()) {
			assertEquals(4, r.reply(195, (byte) 7).getByte());
			return;
		}
		assertEquals(0, r.reply(195, (byte) 7).getByte());
		assertEquals(stones + 1, stones(r)); // S_king_war_guess 7 (gold bet, final, right)
		assertEquals(2, r.reply(195, (byte) 7).getByte());
	}

	@Test
	void onlyTheBracketEntersTheRing() throws Exception {
		// Ring map 2005 turns away a role outside the bracket with -8.
		assertEquals(-8, role(1).reply(27, (short) 2005, 1).getShort());
	}
}
