/*
 * Runs a 32-player knockout tournament built from the arena ranking, with player betting and two
 * kinds of rewards. On a race day, refresh rebuilds the bracket from arena ranks 1 to 32 at most
 * once per date, recording that date in global record 7. Each bracket row holds a group number
 * from 1 to 16 and a ranking that starts at 32 and that raceResult halves for each winner.
 * getWarBothArray finds a match's two players from these two fields. Bets are only taken in the
 * wait window before the 8, 4 and final rounds. Rewards are claimable once the final has ended or
 * on a day that is not a race day.
 */
package game.application;

import java.util.Calendar;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_king_war_guess;
import game.data.bean.S_king_war_rank;
import game.data.bean.T_arena;
import game.data.bean.U_global;
import game.data.bean.U_king_war_guess;
import game.data.bean.U_king_war_rank;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

public class KingWar extends Application {
	/**
	 * The bet type decides which group of reward template ids getRewardGuess picks from.
	 */
	private static final byte BET_TYPE_GOLD = 1;// 押注金币
	private static final byte BET_TYPE_RMB = 2;// 押注真钻

	/**
	 * 各轮比赛的开始时间 秒
	 */
	private static final int[] arr_raceStartTime;
	static {
		// Start of each round in seconds after local midnight; each round starts RACE_TIME +
		// WAIT_TIME after the one before. For example, with START_TIME 72000, RACE_TIME 600 and
		// WAIT_TIME 300 the starts are 72000, 72900, 73800, 74700 and 75600.
		arr_raceStartTime = new int[5];
		int i = Define.KING_WAR_START_TIME;
		arr_raceStartTime[0] = i;// 32强
		arr_raceStartTime[1] = i + Define.KING_WAR_RACE_TIME + Define.KING_WAR_WAIT_TIME;// 16强
		arr_raceStartTime[2] = i + (Define.KING_WAR_RACE_TIME + Define.KING_WAR_WAIT_TIME) * 2;// 8强
		arr_raceStartTime[3] = i + (Define.KING_WAR_RACE_TIME + Define.KING_WAR_WAIT_TIME) * 3;// 4强
		arr_raceStartTime[4] = i + (Define.KING_WAR_RACE_TIME + Define.KING_WAR_WAIT_TIME) * 4;// 决赛
	}

	/**
	 * 加入赛程
	 */
	@RemoteMethod(Protocol.KING_WAR_JOIN)
	public Object[] join() {
		// Registers this application as a listener on the shared bracket table; nothing is checked
		// and the result is always 0.
		GlobalData.u_king_war_rank.addListener(this);
		return Result((byte) 0);
	}

	/**
	 * 领取排名奖励
	 */
	@RemoteMethod(Protocol.KING_WAR_GET_REWARD_RANK)
	public Object[] getRewardRank() {
		UserData userData = data();
		U_king_war_rank u_king_war_rank = getKingWarRank(userData.UserID);
		// Result codes: 1 means the caller has no bracket row, 2 means already claimed, 3 means
		// the claim window is not open.
		if (u_king_war_rank == null) {
			return Result((byte) 1);
		}
		if (u_king_war_rank.isGet == 1) {
			return Result((byte) 2);
		}
		if (isCanGetReward()) {
			// The reward row is keyed by the player's current ranking value (32, 16, 8, 4, 2 or
			// 1), so the config needs a row for each of these.
			S_king_war_rank s_king_war_rank = SystemData.data.s_king_war_rank.get(u_king_war_rank.ranking);
			short[] id = new short[] { s_king_war_rank.rewardPropId1, s_king_war_rank.rewardPropId2,
					s_king_war_rank.rewardPropId3 };
			int[] sum = new int[] { s_king_war_rank.sum1, s_king_war_rank.sum2, s_king_war_rank.sum3 };
			Bag.addProp(userData, id, sum);
			// Marked as claimed and persisted in the same call that grants the props, so a second
			// request returns 2.
			u_king_war_rank.isGet = 1;
			u_king_war_rank.update();
			u_king_war_rank.save();
			return Result((byte) 0);
		}
		return Result((byte) 3);

	}

	/**
	 * 押注
	 *
	 * @param guessUserId
	 *            押注谁
	 */
	@RemoteMethod(Protocol.KING_WAR_GUESS)
	public Object[] guess(int guessUserId, byte betType) {
		if (!isRaceDay()) {
			return Result((byte) 1);
		}
		if (betType != BET_TYPE_GOLD && betType != BET_TYPE_RMB) {
			return Result((byte) 2);
		}
		U_king_war_rank guessUser = getKingWarRank(guessUserId);// 被押注的人
		if (guessUser == null) {
			return Result((byte) 3);
		}
		byte raceSn = 0;
		int curTime = TimeUtils.getCurTimestamp();
		int curDateTimestamp = TimeUtils.getCurDateTimestamp();
		// Seconds since midnight, the same scale as arr_raceStartTime.
		int curSeconds = curTime - curDateTimestamp;
		// Open for the WAIT_TIME seconds before the 8-player round, and only for a pick still at
		// ranking 8. Groups 1-4 map to match 1, 5-8 to 2, 9-12 to 3 and 13-16 to 4. For example,
		// groupSn 10 gives raceSn 3.
		if (curSeconds >= arr_raceStartTime[2] - Define.KING_WAR_WAIT_TIME
				&& curSeconds < arr_raceStartTime[2]
				&& guessUser.ranking == 8) {
			if (guessUser.groupSn <= 4) {
				raceSn = 1;
			} else if (guessUser.groupSn >= 4 && guessUser.groupSn <= 8) {
				raceSn = 2;
			} else if (guessUser.groupSn >= 9 && guessUser.groupSn <= 12) {
				raceSn = 3;
			} else {
				raceSn = 4;
			}
		} else if (curSeconds >= arr_raceStartTime[3] - Define.KING_WAR_WAIT_TIME
				&& curSeconds < arr_raceStartTime[3]
				&& guessUser.ranking == 4) {
			// In the 4-player round, groups 1-8 form match 5 and groups 9-16 form match 6.
			if (guessUser.groupSn <= 8) {
				raceSn = 5;
			} else {
				raceSn = 6;
			}
		} else if (curSeconds >= arr_raceStartTime[4] - Define.KING_WAR_WAIT_TIME
				&& curSeconds < arr_raceStartTime[4]
				&& guessUser.ranking == 2) {
			// The final is match 7, so raceSn runs from 1 to 7 and names one match of the day.
			raceSn = 7;
		} else {
			return Result((byte) 4);// 现在不是押注时间
		}
		UserData userData = data();
		Array<U_king_war_rank> array = getWarBothArray(guessUser.groupSn, guessUser.ranking);
		// A player in the match being bet on gets code 5 and cannot bet on it.
		if (array.get(0).userId == userData.UserID || array.get(1).userId == userData.UserID) {
			return Result((byte) 5);// 本场比赛的选手不能参与押注
		}
		// A user has one guess record per raceSn, and it is reused across race days.
		U_king_war_guess u_king_war_guess = userData.u_king_war_guess.get(raceSn);
		// time holds the date timestamp, so a second bet on the same match that day is refused,
		// while a record from an earlier day is overwritten below.
		if (u_king_war_guess != null && u_king_war_guess.time == curDateTimestamp) {
			return Result((byte) 6);// 同一场比赛每天只能押注一次
		}
		if (u_king_war_guess == null) {
			// A new record starts unclaimed (isGet 0) and is stamped with today's date.
			u_king_war_guess = new U_king_war_guess(userData.u_king_war_guess, 0, userData.UserID, raceSn, guessUserId,
					betType, (byte) 0, curDateTimestamp);
		} else {
			u_king_war_guess.guessUserId = guessUserId;
			u_king_war_guess.betType = betType;
			u_king_war_guess.isGet = 0;
			u_king_war_guess.time = curDateTimestamp;
			u_king_war_guess.update();
		}
		return Result((byte) 0);
	}

	/**
	 * 领取押注奖励
	 */
	@RemoteMethod(Protocol.KING_WAR_GET_REWARD_GUESS)
	public Object[] getRewardGuess(byte raceSn) {
		UserData userData = data();
		U_king_war_guess u_king_war_guess = userData.u_king_war_guess.get(raceSn);
		if (u_king_war_guess == null) {
			return Result((byte) 1);
		}
		if (u_king_war_guess.isGet == 1) {
			return Result((byte) 2);
		}
		if (isCanGetReward()) {
			// Only guesses placed on the date of the current bracket, held in global record 7, can
			// be redeemed; older ones return 3.
			if (u_king_war_guess.time != GlobalData.u_global.get(7).value) {
				return Result((byte) 3);
			}
			// The claim flag is set before the outcome is checked, so a losing guess is also
			// consumed.
			u_king_war_guess.isGet = 1;
			u_king_war_guess.update();
			U_king_war_rank u_king_war_rank = getKingWarRank(u_king_war_guess.guessUserId);
			boolean isBingo = false;
			// The winner of an 8-player match (raceSn 1-4) reaches ranking 4 or better, a
			// semifinal winner (5-6) reaches 2 or better, and the final winner (7) reaches 1.
			if (u_king_war_guess.raceSn <= 4 && u_king_war_rank.ranking <= 4) {
				isBingo = true;
			} else if (u_king_war_guess.raceSn >= 5 && u_king_war_guess.raceSn <= 6 && u_king_war_rank.ranking <= 2) {
				isBingo = true;
			} else if (u_king_war_guess.raceSn == 7 && u_king_war_rank.ranking == 1) {
				isBingo = true;
			}
			// Gold bets use template ids 5, 6 and 7 for a hit and 8 for a miss; other bets use 1,
			// 2 and 3 for a hit and 4 for a miss. For example, a gold bet on raceSn 6 whose pick
			// reached ranking 2 gives tempId 6.
			byte tempId = 0;
			if (u_king_war_guess.betType == BET_TYPE_GOLD) {
				if (isBingo) {
					if (u_king_war_guess.raceSn <= 4) {
						tempId = 5;
					} else if (u_king_war_guess.raceSn >= 5 && u_king_war_guess.raceSn <= 6) {
						tempId = 6;
					} else {
						tempId = 7;
					}
				} else {
					tempId = 8;
				}
			} else {
				if (isBingo) {
					if (u_king_war_guess.raceSn <= 4) {
						tempId = 1;
					} else if (u_king_war_guess.raceSn >= 5 && u_king_war_guess.raceSn <= 6) {
						tempId = 2;
					} else {
						tempId = 3;
					}
				} else {
					tempId = 4;
				}
			}
			S_king_war_guess s_king_war_guess = SystemData.data.s_king_war_guess.get(tempId);
			// Grants one unit of the template's prop, whether the guess hit or missed.
			short[] id = new short[] { s_king_war_guess.propId };
			int[] sum = new int[] { 1 };
			Bag.addProp(userData, id, sum);
		} else {
			return Result((byte) 4);
		}

		return Result((byte) 0);
	}

	/**
	 * 刷新赛程 检查一下上次比赛时间比当前时间是否是同一天如果不是就刷新赛程
	 */
	public static void refresh() {
		// Needs more than 32 arena entries, so that 32 ranked players exist.
		if (Arena.t_arena.size() <= 32) {
			return;//竞技场用户不超过32名，不开启比赛
		}else{
			int curTime = TimeUtils.getCurTimestamp();
			if (isRaceDay()) {
				// No bracket is built on the date the server opened.
				if (TimeUtils.isSameDate(curTime, GlobalData.OPEN_SERVICE_TIMESTAMP)) {
					return;
				}
				int curDateTimestamp = TimeUtils.getCurDateTimestamp();
				// Global record 7 stores the date timestamp of the last rebuild; comparing it with
				// today limits rebuilds to one per date.
				U_global u_global = GlobalData.u_global.get(7);
				if (u_global == null) {// 创建比赛时间记录
					// The bracket is rebuilt before the date is recorded.
					refreshKingWar();
					u_global = new U_global(GlobalData.u_global, (byte) 7, curDateTimestamp);
					u_global.save();
				} else if (u_global.value != curDateTimestamp) {// 修改比赛时间记录
					refreshKingWar();
					u_global.value = curDateTimestamp;
					u_global.update();
					u_global.save();
				}
			}
		}
	}

	/**
	 * 刷新赛程构造线数
	 */
	private static void refreshKingWar() {
		// Reads the arena entries with ranking 1 to 32 and uses the first 32 results in the order
		// they are returned.
		Array<T_arena> arr_t_arena = Arena.t_arena.get(true, "ranking<33");
		// 前32个竞技场生成一个新的赛程
		for (int i = 0; i < 32; i++) {
			T_arena t_arena = arr_t_arena.get(i);
			// Consecutive entries share a group: indexes 0 and 1 get group 1, 2 and 3 get group 2,
			// up to 30 and 31 in group 16.
			byte group = (byte) (i/2+1);
			byte ranking = 32;
			byte isGet = 0;
			// Bracket rows are keyed by arena ranking and reused. Each rebuild overwrites the
			// player data and resets ranking to 32 and isGet to 0.
			U_king_war_rank u_king_war_rank = GlobalData.u_king_war_rank.get(t_arena.ranking);
			if (u_king_war_rank == null) {// 创建新比赛线数
				u_king_war_rank = new U_king_war_rank(GlobalData.u_king_war_rank, t_arena.ranking,
						t_arena.userId, t_arena.nickname, t_arena.careerId, t_arena.battleValue,
						group, ranking, isGet);
				u_king_war_rank.save();
			} else {// 修改比赛线数
				u_king_war_rank.userId = t_arena.userId;
				u_king_war_rank.nickname = t_arena.nickname;
				u_king_war_rank.careerId = t_arena.careerId;
				u_king_war_rank.battleValue = t_arena.battleValue;
				u_king_war_rank.groupSn = group;
				u_king_war_rank.ranking = ranking;
				u_king_war_rank.isGet = isGet;
				u_king_war_rank.update();
				u_king_war_rank.save();
			}
		}

	}

	/**
	 * 当天比赛时间判断这个比赛玩家能不能进入竞技
	 */
	public static boolean isCanEnterRace(int userId) {
		U_king_war_rank u_king_war_rank = getKingWarRank(userId);
		if (u_king_war_rank == null) {
			return false;
		}
		if (isRaceDay()) {
			int curTime = TimeUtils.getCurTimestamp();
			int curDateTimestamp = TimeUtils.getCurDateTimestamp();
			int curSeconds = curTime - curDateTimestamp;
			// A player may enter only within BALANCE_TIME after a round starts, and only if their
			// ranking equals that round's size.
			if ((curSeconds >= arr_raceStartTime[0] && curSeconds < arr_raceStartTime[0] + Define.KING_WAR_BALANCE_TIME && u_king_war_rank.ranking == 32)
					|| (curSeconds >= arr_raceStartTime[1] && curSeconds < arr_raceStartTime[1] + Define.KING_WAR_BALANCE_TIME && u_king_war_rank.ranking == 16)
					|| (curSeconds >= arr_raceStartTime[2] && curSeconds < arr_raceStartTime[2] + Define.KING_WAR_BALANCE_TIME && u_king_war_rank.ranking == 8)
					|| (curSeconds >= arr_raceStartTime[3] && curSeconds < arr_raceStartTime[3] + Define.KING_WAR_BALANCE_TIME && u_king_war_rank.ranking == 4)
					|| (curSeconds >= arr_raceStartTime[4] && curSeconds < arr_raceStartTime[4] + Define.KING_WAR_BALANCE_TIME && u_king_war_rank.ranking == 2)) {
				// Entry also requires both opponents of the match to be present.
				return getWarBothArray(u_king_war_rank.groupSn, u_king_war_rank.ranking).size() == 2;
			}

		}
		return false;
	}

	/**
	 * 按玩家id取赛程(赛程行的id是竞技场名次)
	 */
	public static U_king_war_rank getKingWarRank(int userId) {
		// Looks the row up by userId and returns the first match.
		return GlobalData.u_king_war_rank.get(true, "userId=" + userId).get(0);
	}

	/**
	 * 公用方法，获取同一场比赛双方的玩家
	 */
	public static Array<U_king_war_rank> getWarBothArray(byte groupSn, int ranking) {
		// Every stage's pool of groups is twice as wide as the one before: single groups at 32,
		// pairs at 16, blocks of four at 8, halves at 4, and all rows at 2. For example, groupSn 6
		// at ranking 8 selects groups 5-8.
		if (ranking == 32) {
			return GlobalData.u_king_war_rank.get(true, "groupSn=" + groupSn, "ranking=" + ranking);
		} else if (ranking == 16) {
			if (groupSn <= 2) {
				return GlobalData.u_king_war_rank.get(true, "groupSn<3", "ranking=" + ranking);
			} else if (groupSn >= 3 && groupSn <= 4) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>2", "groupSn<5", "ranking=" + ranking);
			} else if (groupSn >= 5 && groupSn <= 6) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>4", "groupSn<7", "ranking=" + ranking);
			} else if (groupSn >= 7 && groupSn <= 8) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>6", "groupSn<9", "ranking=" + ranking);
			} else if (groupSn >= 9 && groupSn <= 10) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>8", "groupSn<11", "ranking=" + ranking);
			} else if (groupSn >= 11 && groupSn <= 12) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>10", "groupSn<13", "ranking=" + ranking);
			} else if (groupSn >= 13 && groupSn <= 14) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>12", "groupSn<15", "ranking=" + ranking);
			} else {
				return GlobalData.u_king_war_rank.get(true, "groupSn>14", "ranking=" + ranking);
			}
		} else if (ranking == 8) {
			if (groupSn <= 4) {
				return GlobalData.u_king_war_rank.get(true, "groupSn<5", "ranking=" + ranking);
			} else if (groupSn >= 5 && groupSn <= 8) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>4", "groupSn<9", "ranking=" + ranking);
			} else if (groupSn >= 9 && groupSn <= 12) {
				return GlobalData.u_king_war_rank.get(true, "groupSn>8", "groupSn<13", "ranking=" + ranking);
			} else {
				return GlobalData.u_king_war_rank.get(true, "groupSn>12", "ranking=" + ranking);
			}
		} else if (ranking == 4) {
			if (groupSn <= 8) {
				return GlobalData.u_king_war_rank.get(true, "groupSn<9", "ranking=" + ranking);
			} else {
				return GlobalData.u_king_war_rank.get(true, "groupSn>8", "ranking=" + ranking);
			}
		}else if(ranking == 2){
			return GlobalData.u_king_war_rank.get(true, "ranking=" + ranking);
		}else {
			// No match is defined for ranking 1 or for any other value.
			return null;
		}
	}

	/**
	 * 比赛结果
	 *
	 * @param winnerId
	 *            胜利者id
	 */
	public static void raceResult(int winnerId) {
		U_king_war_rank u_king_war_rank = getKingWarRank(winnerId);
		// A win halves the ranking (32→16→8→4→2→1), and ranking 1 is never lowered.
		if (u_king_war_rank.ranking > 1) {
			u_king_war_rank.ranking /= 2;
			u_king_war_rank.update();
			u_king_war_rank.save();
		}
		if (u_king_war_rank.ranking == 1) {
			// When the final is won, the announcement names the winner and the runner-up, who is
			// the player left at ranking 2.
			Array<U_king_war_rank> array = GlobalData.u_king_war_rank.get(true, "ranking=2");
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 25, (short) 3, "恭喜", u_king_war_rank.nickname,array.get(0).nickname);
		}
	}

	/**
	 * 判断当前时间是否是比赛日
	 */
	public static boolean isRaceDay() {
		int curTime = TimeUtils.getCurTimestamp();
		int curDayOfWeek = TimeUtils.getCalendarFieldValue(curTime, Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK uses Calendar numbering, which is compared with the three configured race
		// days.
		if (curDayOfWeek == Define.KING_WAR_DAY_OF_WEEK1 || curDayOfWeek == Define.KING_WAR_DAY_OF_WEEK2
				|| curDayOfWeek == Define.KING_WAR_DAY_OF_WEEK3) {
			return true;
		}
		return false;
	}

	/**
	 * 当前时间是否可以领取奖励
	 */
	private boolean isCanGetReward() {
		int curTime = TimeUtils.getCurTimestamp();
		int curDateTimestamp = TimeUtils.getCurDateTimestamp();
		int curSeconds = curTime - curDateTimestamp;
		// Claims are blocked on a race day from midnight until RACE_TIME after the final starts,
		// end included, and are open at any time on other days.
		if (isRaceDay()
				&& curSeconds <= arr_raceStartTime[arr_raceStartTime.length - 1] + Define.KING_WAR_RACE_TIME) {
			return false;
		}
		return true;
	}
}
