/*
 * Pays out the launch-event rewards and records progress toward target rewards. Seven login
 * rewards are tracked as bits in U_data.loginRewardValue, and each claimed recharge tier is marked
 * by one U_pay_total row. The public static target methods take a UserData and create a
 * U_target_reward row with isGet 0 once an S_target_reward condition is met. targetReward later
 * pays that row out and sets isGet to 1. After every new row, achievement checks whether the
 * player now holds every target of that group and, if so, unlocks the matching achievement.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_equip;
import game.data.bean.S_fashion;
import game.data.bean.S_login_reward;
import game.data.bean.S_pay_total;
import game.data.bean.S_pay_total_reward;
import game.data.bean.S_target_reward;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_equip;
import game.data.bean.U_fashion;
import game.data.bean.U_merc_treasure;
import game.data.bean.U_pay_total;
import game.data.bean.U_skill;
import game.data.bean.U_target_reward;
import game.utils.Define;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;

import java.util.Iterator;

public class OpenService extends Application {

	/**
	 * Condition-type codes matched against S_target_reward.conditionType. The private ones are
	 * read only by the target methods in this class; the public ones can be passed to targetType1
	 * as its type.
	 */
	public static final byte TARGET_HERO_UP_LV = 1;// 主角等级提升
	public static final byte TARGET_UP_MERC_SKILL = 2;// 佣兵技能升级
	public static final byte TARGET_GET_MERC = 3;// 获得佣兵
	public static final byte TARGET_ADD_FRIEND = 4;// 添加好友
	public static final byte TARGET_PASS_COPY = 5;// 通关副本
	public static final byte TARGET_SEND_FLOWER = 6;// 赠送花朵
	private static final byte TARGET_CHARM = 7;// 拥有魅力值

	public static final byte TARGET_EQUIP_QUALITY = 8;// 装备品质及数量
	private static final byte TARGET_BATTLE_VALUE = 9;// 战力值上升
	public static final byte TARGET_INSTALL_GEM = 10;// 镶嵌宝石等级及数量
	public static final byte TARGET_BLESS = 11;// 祈福
	public static final byte TARGET_GODHOOD_SKILL = 12;// 神将技能升级

	private static final byte TARGET_UPGRADE_EQUIP = 13;// 装备升级等级及数量
	private static final byte TARGET_HERO_SKILL_LV = 14;// 主角技能等级
	public static final byte TARGET_GET_FASHION_WING = 15;// 时装及翅膀几阶（时装数量及对应时装阶级）
	private static final byte TARGET_ALL_EQUIP_LV = 16;// 装备全部一阶数
	public static final byte TARGET_INSTALL_GEM_QUALITY = 17;// 镶嵌宝石数量品质
	public static final byte TARGET_ACTIVITY = 18;// 玩家活跃度等级
	public static final byte TARGET_PASS_LEVEL = 19;// 通关卡数
	public static final byte TARGET_EQUIP_SOCKET_SUM = 20;// n个宝石洞的装备几件
	public static final byte TARGET_FASHION_SUIT = 21;// 时装套装数量
	public static final byte TARGET_HERO_STUDY_SKILL = 22;// 主角学习技能

	@RemoteMethod(Protocol.OPEN_SERVICE_LOGIN)
	public Object[] loginReward(byte loginId)// 登陆奖励
	{
		// Only the seven login days 1 to 7 exist, because each day owns one bit of
		// loginRewardValue.
		if (loginId < 1 || loginId > 7)
			return Result((byte) 1);

		UserData userData = data();
		U_attribute u_attribute = userData.u_attribute.get();

		// loginDays must have reached the requested day; for example, a player on day 3 can claim
		// days 1 to 3 but gets code 2 for day 4.
		if (u_attribute.loginDays < loginId)
			return Result((byte) 2);// 登陆时间不足 未领取

		S_login_reward bean = SystemData.data.s_login_reward.get(loginId);

		if (bean == null)
			return Result((byte) 3);// 登陆奖励不存在

		// Day n is stored in bit n-1, so day 3 is claimed when (loginRewardValue >> 2) & 1 is 1.
		U_data u_data = userData.u_data.get();
		// 是否已领奖
		if ((u_data.loginRewardValue > 0)
				&& ((u_data.loginRewardValue >> (loginId - 1) & 1) == 1))
			return Result((byte) 4);// 已领取过

		// 领取奖品
		short[] id = { bean.propId1, bean.propId2, bean.propId3, bean.propId4 };
		int[] sum = { bean.sum1, bean.sum2, bean.sum3, bean.sum4 };

		if (bean.fashionId > 0) {
			S_fashion beanFashion = SystemData.data.s_fashion.get(bean.fashionId);
			Bag.addFashion(userData, beanFashion);
		}

		Bag.addProp(userData, id, sum);

		// 更新
		u_data.loginRewardValue += (int) Math.pow(2, loginId - 1);
		u_data.update();

		// Counts the claimed days among bits 0 to 6 and passes that total to the achievement; for
		// example, a value of 0b101 gives 2.
		int temp = 0;
		for (int i = 1; i <= 7; i++) {
			if (((u_data.loginRewardValue >> (i - 1)) & 1) == 1)
				temp++;
		}
		Achievement.achievementHit(userData, Achievement.ONLINE_REWARD, temp);

		return Result((byte) 0);
	}

	@RemoteMethod(Protocol.OPEN_SERVICE_TOTAL_PAY)
	public Object[] totalPayReward(int id) // 累充奖励
	{
		UserData userData = data();
		U_attribute u_attribute = userData.u_attribute.get();

		// 是否存在
		S_pay_total beanTotal = SystemData.data.s_pay_total.get(id);
		if (beanTotal == null)
			return Result((byte) 1);

		// 充值Sum不足 未领取
		if (beanTotal.totalPaySum > (u_attribute.totalPaySum / 100 * Define.PAY_RATE))
			return Result((byte) 2);

		// 是否已领取
		U_pay_total pay_total = userData.u_pay_total.get(id);
		if (pay_total != null)
			return Result((byte) 3);

		// 领取物品
		Array<S_pay_total_reward> array_reward;
		// Tier rewards are split by rewardType: 2 is items paid in one addProp call, 3 is
		// fashions, and 4 creates U_merc_treasure rows for rewardId.
		array_reward = SystemData.data.s_pay_total_reward.get(true, "id=" + id, "rewardType=2");
		short[] propIds = new short[array_reward.size()];
		int[] sums = new int[array_reward.size()];
		for (int i = 0; i < array_reward.size(); i++) {
			propIds[i] = array_reward.get(i).rewardId;
			sums[i] = array_reward.get(i).rewardSum;
		}
		Bag.addProp(userData, propIds, sums);

		// 领取时装
		array_reward = SystemData.data.s_pay_total_reward.get(true, "id=" + id, "rewardType=3");
		for (S_pay_total_reward bean : array_reward) {
			S_fashion bean_fashion = SystemData.data.s_fashion.get(bean.rewardId);
			Bag.addFashion(userData, bean_fashion);
		}

		// 领取佣兵
		array_reward = SystemData.data.s_pay_total_reward.get(true, "id=" + id, "rewardType=4");
		for (S_pay_total_reward bean : array_reward) {
			new U_merc_treasure(userData.u_merc_treasure, 0, userData.UserID, bean.rewardId, (byte) 0,
					(byte) 0);
		}

		// 加数据库
		new U_pay_total(userData.u_pay_total, 0, userData.UserID, id);

		// 领取成就奖励
		Achievement.achievementIncrement(userData, Achievement.TOTAL_PAY_REWARD);

		return Result((byte) 0);
	}

	@RemoteMethod(Protocol.OPEN_SERVICE_TARGET_REWARD)
	public Object[] targetReward(int targetRewardId)// 领取目标奖励
	{
		UserData userData = data();

		S_target_reward bean = SystemData.data.s_target_reward.get(targetRewardId);
		if (bean == null) {
			Log.Error("OPEN_SERVICE_TARGET_REWARD error ===========userId=" + userData.UserID
					+ ",targetRewardId=" + targetRewardId);
			return Result((byte) 1);// 领取失败
		}

		// A row is created only when a target method found the condition met, so having no row
		// means the target is not reached yet; isGet then separates the reached state from the
		// paid state.
		U_target_reward tr = userData.u_target_reward.get(targetRewardId);
		if (tr == null)
			return Result((byte) 2);// 未达成领奖条件
		// Code 3 is not used by this method, so "already claimed" returns 4.
		if (tr.isGet == 1)// 已领取
			return Result((byte) 4);

		// 领奖
		short[] id = { bean.propId1, bean.propId2 };
		int[] sum = { bean.sum1, bean.sum2 };

		Bag.addProp(userData, id, sum);

		if (bean.fashionId != 0) {
			S_fashion b_fashion = SystemData.data.s_fashion.get(bean.fashionId);
			Bag.addFashion(userData, b_fashion);
		}

		// The flag is set only after the items and fashion have been added.
		tr.isGet = 1;
		tr.update();

		return Result((byte) 0);
	}

	/**
	 * Needs an exact match on type, conditionValue and conditionFinishSum, and only the first
	 * matching config row is used. A target that already has a row is left untouched, so calling
	 * again for the same event does nothing.
	 */
	public static void targetType1(UserData userData, byte type, int conditionValue,
			int conditionFinishSum)// 主角等级提升 佣兵技能升级 获得佣兵 添加好友 通关副本 赠送花朵 祈福 神将技能升级
	{
		Array<S_target_reward> array_targetReward = SystemData.data.s_target_reward.get(
				true, "conditionType=" + type, "conditionValue=" + conditionValue,
				"conditionFinishSum=" + conditionFinishSum);
		if (array_targetReward.size() > 0) {
			U_target_reward target_reward = userData.u_target_reward.get(array_targetReward.get(0).id);
			if (target_reward == null) {
				new U_target_reward(userData.u_target_reward, 0, userData.UserID,
						array_targetReward.get(0).id, (byte) 0, array_targetReward.get(0).type);

				achievement(userData, array_targetReward.get(0).type);
			}
		}
	}

	/**
	 * Threshold target: every charm target whose conditionValue is at most sum and has no row yet
	 * gets one. For example, sum 150 against thresholds 100 and 200 unlocks only the 100 target.
	 */
	public static void targetCharm(UserData userData, int sum)// 拥有魅力值
	{
		Array<S_target_reward> array_targetReward = SystemData.data.s_target_reward.get(
				true, "conditionType=" + TARGET_CHARM);
		for (S_target_reward bean : array_targetReward) {
			if (sum >= bean.conditionValue
					&& userData.u_target_reward.get(bean.id) == null) {
				U_target_reward target_reward = new U_target_reward(
						userData.u_target_reward, 0, userData.UserID, bean.id, (byte) 0,
						bean.type);
				target_reward.save();

				achievement(userData, bean.type);
			}
		}
	}

	/**
	 * Same threshold rule as targetCharm, compared against the player's total battle value.
	 */
	public static void targetBattleValue(UserData userData, int totalBattleValue) // 拥有战斗力值
	{
		Array<S_target_reward> array_targetReward = SystemData.data.s_target_reward.get(
				true, "conditionType=" + TARGET_BATTLE_VALUE);
		for (S_target_reward bean : array_targetReward) {
			if (totalBattleValue >= bean.conditionValue
					&& userData.u_target_reward.get(bean.id) == null) {
				new U_target_reward(userData.u_target_reward, 0, userData.UserID, bean.id,
						(byte) 0, bean.type);

				achievement(userData, bean.type);
			}
		}
	}

	public static void targetUpgradeEquip(UserData userData) // 装备升级
	{
		Array<S_target_reward> array_targetReward = SystemData.data.s_target_reward.get(
				true, "conditionType=" + TARGET_UPGRADE_EQUIP);
		for (S_target_reward bean : array_targetReward) {
			// For whole numbers, the filter upgradeLv > conditionFinishSum-1 means upgradeLv >=
			// conditionFinishSum. For example, conditionFinishSum 5 becomes "upgradeLv>4", and
			// conditionValue 3 then needs three such equips.
			Array<U_equip> u_equip_array = userData.u_equip.get(true,
					"upgradeLv>" + (bean.conditionFinishSum - 1));// 要求等级不低于conditionFinishSum的装备达到conditionValue件
			if (u_equip_array.size() >= bean.conditionValue
					&& userData.u_target_reward.get(bean.id) == null) {
				new U_target_reward(userData.u_target_reward, 0, userData.UserID, bean.id,
						(byte) 0, bean.type);

				achievement(userData, bean.type);
			}
		}
	}

	/**
	 * Here conditionFinishSum is the minimum skill level and conditionValue is how many of the
	 * player's skills must reach it; for example, 2 and 4 need four skills at level 2 or higher.
	 */
	public static void targetHeroSkillLv(UserData userData) // 主角技能等级
	{
		Array<S_target_reward> array_tr = SystemData.data.s_target_reward.get(true,
				"conditionType=" + TARGET_HERO_SKILL_LV);
		for (S_target_reward bean : array_tr) {
			Array<U_skill> u_skill_array = userData.u_skill.get(true, "lv>"
					+ (bean.conditionFinishSum - 1));
			if (u_skill_array.size() >= bean.conditionValue
					&& userData.u_target_reward.get(bean.id) == null) {
				new U_target_reward(userData.u_target_reward, 0, userData.UserID, bean.id,
						(byte) 0, bean.type);

				achievement(userData, bean.type);
			}
		}
	}

	/**
	 * Counts the equips with state 1 whose upgradeLv is at least conditionValue. The target is met
	 * only when that count is exactly 7.
	 */
	public static void targetAllEquipLv(UserData userData) // 装备全部一阶件数
	{
		Array<S_target_reward> array_targetReward = SystemData.data.s_target_reward.get(
				true, "conditionType=" + TARGET_ALL_EQUIP_LV);
		for (S_target_reward bean : array_targetReward) {
			Array<U_equip> u_equip_array = userData.u_equip.get(true, "state=" + 1,
					"upgradeLv>" + (bean.conditionValue - 1));// 要求大于等于条件值，可用>减一来实现
			if (u_equip_array.size() == 7 && userData.u_target_reward.get(bean.id) == null) {
				new U_target_reward(userData.u_target_reward, 0, userData.UserID, bean.id,
						(byte) 0, bean.type);

				achievement(userData, bean.type);
			}
		}
	}

	/**
	 * Compares how many targets of this group exist in config with how many rows the player holds.
	 * Only when the two counts are equal are groups 101 to 106 mapped to FINISH_TARGET1 to
	 * FINISH_TARGET6.
	 */
	private static void achievement(UserData userData, byte type) {
		int sysSum = SystemData.data.s_target_reward.get(true, "type=" + type).size();
		int userSum = userData.u_target_reward.get(true, "type=" + type).size();
		if (sysSum == userSum) {
			byte tempType = 0;
			switch (type) {
			case 101:
				tempType = Achievement.FINISH_TARGET1;
				break;
			case 102:
				tempType = Achievement.FINISH_TARGET2;
				break;
			case 103:
				tempType = Achievement.FINISH_TARGET3;
				break;
			case 104:
				tempType = Achievement.FINISH_TARGET4;
				break;
			case 105:
				tempType = Achievement.FINISH_TARGET5;
				break;
			case 106:
				tempType = Achievement.FINISH_TARGET6;
				break;
			// An unknown group leaves tempType at 0, so the error is logged and no achievement is
			// sent.
			default:
				Log.Error("S_target_reward.type范围不在101-106内==================");
			}
			if (tempType > 0)
				Achievement.achievementUnique(userData, tempType, 0);
		}
	}

	/**
	 * Goes through every equip the player owns and looks up its configured quality, counting the
	 * exact matches.
	 */
	public static int equipQualitySum(UserData userData, byte quality)//拿到某品质装备数量
	{
		int sum = 0;
		Iterator<U_equip> it = userData.u_equip.it();
		while (it.hasNext()) {
			U_equip bean = it.next();
			S_equip e = SystemData.data.s_equip.get(bean.equipId);
			if (e.quality == quality)
				sum++;
		}
		return sum;
	}

	/**
	 * For each owned fashion of type 2, looks up the type 1 fashion that shares its suitId and
	 * counts a set when the player owns it. Only the first type 1 match of each suit is checked.
	 */
	public static int fashionSuitSum(UserData userData) // 拥有翅膀及对应套装时装的套数
	{
		int sum = 0;
		Array<U_fashion> array = userData.u_fashion.get(true, "type=2");
		for (U_fashion bean : array) {
			S_fashion s_fashion_temp = SystemData.data.s_fashion.get(bean.fashionId);
			Array<S_fashion> array_suit = SystemData.data.s_fashion.get(true,
					"type=1", "suitId=" + s_fashion_temp.suitId);
			if (array_suit.size() > 0) {
				S_fashion suit = array_suit.get(0);
				if (userData.u_fashion.get(suit.fashionId) != null)
					sum++;
			}
		}
		return sum;
	}
}
