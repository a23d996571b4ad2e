/*
 * Tracks each player's progress toward achievement goals by type code and awards achievement
 * points when configured thresholds are reached. Each public method reads the player's
 * U_achievement record for one type, looks up S_achievement rows by targetType and targetSum, and
 * adds their getAchievement values to U_attribute.achievement. It then hands the old and new
 * totals to getTitle, which refreshes the achievement ranking, grants titles whose threshold was
 * crossed and mirrors the total into the scene record. The public methods differ only in how
 * progress is counted: exact value, first occurrence, running total, single increment, absolute
 * daily value, or best rank.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_achievement;
import game.data.bean.S_title;
import game.data.bean.T_scene;
import game.data.bean.U_achievement;
import game.data.bean.U_attribute;
import game.data.bean.U_title;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.net.Application;

public class Achievement extends Application {


	/**
	 * Type codes used both as targetType in the S_achievement config and as the key of the
	 * player's U_achievement records.
	 */
	public static byte FRIEND_SUM = 1;// 好友总数量
	public static byte BLACK_FRIEND_SUM = 2;// 拉黑玩家总数

	public static byte GET_FLOWER9 = 3;// 单次收到9朵花
	public static byte GET_FLOWER99 = 4;
	public static byte GET_FLOWER520 = 5;
	public static byte GET_FLOWER999 = 6;

	// 赠送
	public static byte SEND_FLOWER9 = 7;// 单次送出9朵花
	public static byte SEND_FLOWER99 = 8;
	public static byte SEND_FLOWER520 = 9;
	public static byte SEND_FLOWER999 = 10;

	public static byte GOLD_SUM = 11;// 拥有X金币

	public static byte RMB_SUM = 12;// 充值金额X元宝

	public static byte GODHOOD_SUM = 13;// 拥有神力X

	public static byte SOUL_SUM = 14;// 拥有X将魂

	public static byte GET_FLOWER_SUM = 15;// 玫瑰花总数

	public static byte SEND_FLOWER_SUM = 16;// 赠送花次数

	public static byte USE_PROP_CHECKIN_CARD = 17;// 使用道具补签

	public static byte VIP_LV = 18;// 达到X级VIP

	public static byte CHECKIN_SUM = 19;// 累计签到

	public static byte GET_CHECKIN_REWARD1 = 20;// 连续签到
	public static byte GET_CHECKIN_REWARD2 = 21;// 签到日完美
	public static byte GET_CHECKIN_REWARD3 = 22;// 签到周完美
	public static byte GET_CHECKIN_REWARD4 = 23;// 签到12 月
	public static byte GET_CHECKIN_REWARD5 = 24;// 签到半年豪华
	public static byte GET_CHECKIN_REWARD6 = 25;// 签到全年至尊

	public static byte LIVENESS_SUM = 26;// 日常活跃

	public static byte GET_LIVENESS_REWARD = 27;// 领取活跃奖励

	public static byte TOTAL_BLESS_GOLD = 28;// 累计祈福金币
	public static byte TOTAL_BLESS_GODHOOD = 29;// 累计祈福神力
	public static byte TOTAL_BLESS_SOUL = 30;// 累计祈福将魂

	public static byte DAY_BLESS_GOLD = 31;// 单日祈福金币
	public static byte DAY_BLESS_GODHOOD = 32;// 单日祈福神力
	public static byte DAY_BLESS_SOUL = 33;// 单日祈福将魂

	public static byte BUY_FUND = 34;// 购买基金

	public static byte ONLINE_REWARD = 35;// 在线有礼

	public static byte TOTAL_PAY_REWARD = 36;// 累计充值：

	public static byte FINISH_TARGET1 = 37;// 累计使用道具：
	public static byte FINISH_TARGET2 = 38;
	public static byte FINISH_TARGET3 = 39;
	public static byte FINISH_TARGET4 = 40;
	public static byte FINISH_TARGET5 = 41;
	public static byte FINISH_TARGET6 = 42;

	public static byte RANK_LV = 43;// 等级排行
	public static byte RANK_BATTLE_VALUE = 44;// 战力排行
	public static byte RANK_CHARM = 45; // 魅力榜

	public static byte RANK_PASS_LEVEL = 46;

	public static byte ACTIVITY_CONVOY_SUM = 47;// 参与X次运送花魁
	public static byte REFRESH_REWARD_QUALITY = 48;// 刷新出X等品质加成的运送花魁任务
	public static byte ROB_SUM = 49;// 运送花魁任务中拦截成功X次
	public static byte ROBBED_SUM = 50;// 运送花魁任务中被拦截X次

	public static byte ACTIVITY_GHOST_INVADE_SUM = 51;// 参与X次伏魔之灾
	public static byte MONSTER_KING_REVIVAL_SUM = 52;// 召唤妖王
	public static byte GHOST_INVADE_KILL_MONSTER_SUM = 53;// 击杀妖兵

	public static byte KILL_DRAGON_REVIVAL_SUM = 54;// 召唤邪龙
	public static byte ACTIVITY_MONSTER_KING_SUM = 55;// 参与X次挑战妖王
	public static byte KILL_MONSTER_KING_SUM = 56;// 完成X次挑战妖王
	public static byte HARM_VALUE_MONSTER_KING = 57;// 单次妖王战最多输出
	public static byte RANK_MONSTER_KING = 58;// 妖王挑战排行

	public static byte ACTIVITY_KILL_DRAGON_SUM = 59;// 参与X次围剿邪龙
	public static byte KILL_DRAGON_SUM = 60;// 杀死X只邪龙
	public static byte HARM_VALUE_KILL_DRAGON = 61;// 单次围剿邪龙对boss最多伤害
	public static byte RANK_KILL_DRAGON = 62;// 邪龙击杀排行

	public static byte PASS_LEVEL_SUM = 63;// 剧情关卡挑战

	public static byte GET_MAIL_SUM = 64;// 收件箱

	public static byte FINISH_MISSION = 65;// 任务完成

	public static byte FINISH_EVERYDAY_MISSION_SUM = 66;// 每日任务

	public static byte FINISH_ELITE_MISSION_SUM = 67;// 精英任务

	public static byte HERO_LV = 68;// 主角等级

	public static byte BATTLE_VALUE = 69;// 战斗力

	public static byte MERC_SUM = 70;// 佣兵数量

	public static byte MERC_LV = 71;// 佣兵等级

	public static byte TREASURE_SUM = 72;// 妖宝收藏数量

	public static byte MERC_GAME_SUM = 73;// 佣兵比试

	public static byte MERC_SKILL_LV = 74;// 佣兵技能升级

	public static byte MERC_TREASURE_LV = 75;// 妖宝升级

	public static byte STUDY_SKILL_SUM = 76;// 学习技能

	public static byte UP_SKILL_LV10 = 77;// 单技能升X级

	public static byte INSTALL_EQUIP_QUALITY1 = 78;// 穿戴X等装备的数量

	public static byte INSTALL_EQUIP_QUALITY2 = 79;// 穿戴X等装备的数量

	public static byte INSTALL_EQUIP_QUALITY3 = 80;// 穿戴X等装备的数量

	public static byte GET_FIRST_PAY_REWARD = 81;// 领取首充奖励

	/**
	 * Awards points only for a config row whose targetSum equals sum exactly, and only when sum
	 * beats the stored value or no record exists. With stored 9 and sum 99, a row at 99 is awarded
	 * and 99 is stored. With sum 50 and no row at 50, nothing is stored, even though 50 exceeds 9.
	 */
	public static void achievementHit(UserData userData, byte type, int sum) {

		int addAchievement = 0;

		Array<S_achievement> array = SystemData.data.s_achievement.get(true, "targetType=" + type, "targetSum=" + sum);
		if (array.size() > 0) {

			U_achievement u_achievement = userData.u_achievement.get(type);
			if (u_achievement == null) {
				new U_achievement(userData.u_achievement, 0, userData.UserID, type, sum);
				// Only the first matching row is counted.
				addAchievement = array.get(0).getAchievement;
			} else if ((u_achievement != null) && (sum > u_achievement.targetSum)) {
				u_achievement.targetSum = sum;
				u_achievement.update();
				addAchievement = array.get(0).getAchievement;
			}
		}

		// When nothing was awarded, getTitle is skipped, so the ranking is not refreshed on such
		// calls.
		if (addAchievement > 0) {
			U_attribute u_attribute = userData.u_attribute.get();
			int oldAchievement = u_attribute.achievement;
			u_attribute.achievement += addAchievement;
			u_attribute.update();
			getTitle(userData, u_attribute.nickname, oldAchievement, u_attribute.achievement);
		}
	}

	/**
	 * Awards points only the first time a record for this type is created, and only if a row
	 * matches sum. Later calls never change the stored value, but still call getTitle.
	 */
	public static void achievementUnique(UserData userData, byte type, int sum) {
		Array<S_achievement> array = SystemData.data.s_achievement.get(true, "targetType=" + type, "targetSum=" + sum);

		if (array.size() > 0) {
			U_achievement u_achievement = userData.u_achievement.get(type);
			U_attribute u_attribute = userData.u_attribute.get();
			int oldAchievement = u_attribute.achievement;
			if (u_achievement == null) {
				u_achievement = new U_achievement(userData.u_achievement, 0, userData.UserID, type, sum);

				u_attribute.achievement += array.get(0).getAchievement;
				u_attribute.update();
			}

			getTitle(userData, u_attribute.nickname, oldAchievement, u_attribute.achievement);
		}
	}

	/**
	 * Keeps a running total and awards every row with targetSum in the range (oldSum, newSum].
	 * With oldSum 90 and addSum 20, rows at 100 and 110 are both awarded.
	 */
	public static void achievementTotal(UserData userData, byte type, int addSum) {

		// The cap applies only to the stored total. The range query below uses the uncapped
		// newSum.
		int maxSum = 100000000;

		U_achievement u_achievement = userData.u_achievement.get(type);
		int oldSum = 0;
		int newSum = addSum;
		if (u_achievement != null) {
			oldSum = u_achievement.targetSum;
			newSum += u_achievement.targetSum;
		}

		Array<S_achievement> array = SystemData.data.s_achievement.get(true, "targetType=" + type,
				"targetSum>" + oldSum, "targetSum<" + (newSum + 1));

		U_attribute u_attribute = userData.u_attribute.get();
		int oldAchievement = u_attribute.achievement;
		if (array.size() > 0) {
			for (S_achievement bean : array) {
				u_attribute.achievement += bean.getAchievement;
			}

			u_attribute.update();
		}

		// Called even when nothing was awarded, so the ranking is set on every call.
		getTitle(userData, u_attribute.nickname, oldAchievement, u_attribute.achievement);

		if (u_achievement == null) {
			u_achievement = new U_achievement(userData.u_achievement, 0, userData.UserID, type,
					Math.min(newSum, maxSum));
		} else {
			u_achievement.targetSum = Math.min(newSum, maxSum);
			u_achievement.update();
		}
	}

	/**
	 * Counts single events. The first call stores 1, and each later call adds 1. A row is then
	 * awarded only when its targetSum equals the new count exactly.
	 */
	public static void achievementIncrement(UserData userData, byte type) {
		U_achievement u_achievement = userData.u_achievement.get(type);
		if (u_achievement == null) {
			u_achievement = new U_achievement(userData.u_achievement, 0, userData.UserID, type, 1);
		} else {
			u_achievement.targetSum += 1;
			u_achievement.update();
		}

		U_attribute u_attribute = userData.u_attribute.get();
		int oldAchievement = u_attribute.achievement;

		// The lookup uses the count after the increment, so a row at 1 is earned on the very first
		// call.
		Array<S_achievement> array = SystemData.data.s_achievement.get(true, "targetType=" + type,
				"targetSum=" + u_achievement.targetSum);

		if (array.size() > 0) {
			u_attribute.achievement += array.get(0).getAchievement;
			u_attribute.update();
		}
		getTitle(userData, u_attribute.nickname, oldAchievement, u_attribute.achievement);
	}

	/**
	 * totalSum is an absolute value, not a delta. Rows in (stored, totalSum] are awarded only when
	 * totalSum exceeds the stored value. With stored 30 and totalSum 50, rows 31 through 50 are
	 * awarded. A first record starts from 0.
	 */
	public static void achievementTodayTotal(UserData userData, byte type, int totalSum) {

		boolean b = false;
		int oldSum = 0;
		U_achievement u_achievement = userData.u_achievement.get(type);
		if (u_achievement == null) {
			b = true;
			new U_achievement(userData.u_achievement, 0, userData.UserID, type, totalSum);
		} else if ((u_achievement != null) && (u_achievement.targetSum < totalSum)) {
			b = true;
			oldSum = u_achievement.targetSum;
			u_achievement.targetSum = totalSum;
			u_achievement.update();
		}

		U_attribute u_attribute = userData.u_attribute.get();
		int oldAchievement = u_attribute.achievement;
		if (b) {
			Array<S_achievement> array = SystemData.data.s_achievement.get(true, "targetType=" + type,
					"targetSum>" + oldSum, "targetSum<" + (totalSum + 1));

			if (array.size() > 0) {
				for (S_achievement bean : array) {
					u_attribute.achievement += bean.getAchievement;
				}

				u_attribute.update();
			}
		}
		getTitle(userData, u_attribute.nickname, oldAchievement, u_attribute.achievement);
	}

	/**
	 * Lower ranks are better, so the stored value only ever decreases. Rows with targetSum in
	 * [rank, oldRank) are awarded. With stored 10 and new rank 3, rows 3 through 9 are awarded.
	 */
	public static void achievementRank(UserData userData, byte type, int rank) {
		// For a userData reported empty, the three tables are loaded first so the lookups below
		// find the player's records. At the end the changed rows are saved and the data is cleared
		// again.
		if (userData.isEmpty()) {
			userData.u_achievement.load();
			userData.u_attribute.load();
			userData.u_title.load();
		}

		boolean b = false;
		// With no prior record, every threshold from rank up to 50 counts as newly reached.
		int oldRank = 51;
		U_achievement u_achievement = userData.u_achievement.get(type);
		if (u_achievement == null) {
			b = true;
			u_achievement = new U_achievement(userData.u_achievement, 0, userData.UserID, type, rank);
		} else if ((u_achievement != null) && (u_achievement.targetSum > rank)) {
			b = true;
			oldRank = u_achievement.targetSum;
			u_achievement.targetSum = rank;
			u_achievement.update();
		}

		U_attribute u_attribute = userData.u_attribute.get();
		int oldAchievement = u_attribute.achievement;
		if (b) {
			Array<S_achievement> array = SystemData.data.s_achievement.get(true, "targetType=" + type,
					"targetSum>" + (rank - 1), "targetSum<" + oldRank);

			if (array.size() > 0) {
				for (S_achievement bean : array) {
					u_attribute.achievement += bean.getAchievement;
				}

				u_attribute.update();
			}
		}
		getTitle(userData, u_attribute.nickname, oldAchievement, u_attribute.achievement);

		// Only update() was called above, so these two records are saved explicitly before the
		// data is cleared. Titles are saved individually inside getTitle.
		if (userData.isEmpty()) {
			u_achievement.save();
			u_attribute.save();
			userData.clear();
		}
	}

	/**
	 * Sets the achievement ranking to the new total unconditionally. When the total rose, it
	 * grants one title for each S_title row whose needAchievement lies in (oldAchievement,
	 * newAchievement].
	 */
	private static void getTitle(UserData userData, String nickname, int oldAchievement, int newAchievement) {
		Rank.setRank(Rank.T.ACHIEVEMENT, userData.UserID, newAchievement, 0);
		if (newAchievement > oldAchievement) {
			Array<S_title> array = SystemData.data.s_title.get(true, "needAchievement>" + oldAchievement,
					"needAchievement<" + (newAchievement + 1));

			for (S_title bean : array) {
				U_title u_title = new U_title(userData.u_title, 0, userData.UserID, bean.titleId,
						bean.useTime == 0 ? 0 : TimeUtils.getCurTimestamp() + bean.useTime);
				u_title.save();

				// Titles with a threshold of 50 or more are also announced to all players, with
				// the nickname, threshold and title name.
				if (bean.needAchievement >= 50)
					Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 16, (short) 3, nickname, bean.needAchievement + "", bean.name);
			}

			// The scene record is only updated for non-empty userData. The total is cast to short
			// when stored there.
			if (!userData.isEmpty()) {
				T_scene t_scene = userData.t_scene.get(userData.UserID);
				t_scene.achievement = ((short) newAchievement);
				t_scene.update();
			}
		}
	}
}
