/*
 * Runs the daily level-clear run. start resets the day's progress on a new date and stamps
 * passLevelTime. mopUp reads that progress and grants the drops of every map from the current
 * level up to passLevelMaxLevel. It charges gold per skipped level and may run once per calendar
 * day, tracked by passLevelCleanTime.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_map_info;
import game.data.bean.S_vip;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

public class PassLevel extends Application {
	@RemoteMethod(Protocol.PASSLEVEL_MOPUP)
	public Object[] mopUp()// 扫荡
	{
		UserData userData = data();
		U_data u_data = userData.u_data.get();
		U_attribute u_attribute = userData.u_attribute.get();
		int curTime = TimeUtils.getCurTimestamp();

		if (TimeUtils.isSameDate(u_data.passLevelCleanTime, curTime))
			return Result((byte) 1);// 当天已扫荡过

		if (u_attribute.passLevelMaxLevel == 0)
			return Result((byte) 2);// 当前未达成扫荡条件

		// Progress counts only if passLevelTime is today; otherwise the sweep starts from level 1.
		int curLevel = 1;
		if (TimeUtils.isSameDate(u_data.passLevelTime, curTime)) {
			curLevel = u_data.passLevelCurLevel;
		}

		if (curLevel >= u_attribute.passLevelMaxLevel)
			return Result((byte) 4);// 已达到当前扫荡最高关卡

		// The fee is per remaining level; for example, current level 3 and max 10 cost 7 times
		// Define.FREE_PASSLEVELGOLD_SUM.
		int sum = (u_attribute.passLevelMaxLevel - curLevel) * Define.FREE_PASSLEVELGOLD_SUM;
		if (u_attribute.passLevleGold < sum)
			return Result((byte) 3);// 加速金不足

		int gold_sum = 0, godhood_sum = 0, exp_sum = 0;

		// The two strict bounds select mapIds from curLevel+1400 to passLevelMaxLevel+1399
		// inclusive; for example, 3 and 10 give 1403 to 1409, seven maps matching the seven levels
		// charged.
		Array<S_map_info> array_mapInfo = SystemData.data.s_map_info.get(true, "mapId>"
				+ (curLevel + 1400 - 1), "mapId<" + (u_attribute.passLevelMaxLevel + 1400),
				"mapType=7");

		int vipLv = Vip.getVipLv(userData, true);
		S_vip s_vip = SystemData.data.s_vip.get(vipLv);
		for (S_map_info bean : array_mapInfo) {
			if (s_vip != null) {
				// The VIP bonus is a percentage applied with integer division; for example,
				// dropGold 150 with copyAddition 20 adds 30, giving 180.
				gold_sum += bean.dropGold + bean.dropGold * s_vip.copyAddition / 100;
				godhood_sum += bean.dropGodhood + bean.dropGodhood * s_vip.copyAddition
						/ 100;
				exp_sum += bean.dropExp + bean.dropExp * s_vip.copyAddition / 100;
			} else {
				gold_sum += bean.dropGold;
				godhood_sum += bean.dropGodhood;
				exp_sum += bean.dropExp;
			}
		}

		// 扣除
		Bag.subValueProp(userData, (short) 1316, sum, Bag.MODULE_NULL);
		// 添加
		Bag.addValueProp(userData, (short) 10000, gold_sum);
		Bag.addValueProp(userData, (short) 10002, godhood_sum);
		Bag.addExp(userData, exp_sum);

		// 更新User_data
		u_data.passLevelCleanTime = curTime;
		u_data.passLevelTime = curTime;
		// Moving progress to the max means any later sweep that day stops with code 1 or 4.
		u_data.passLevelCurLevel = u_attribute.passLevelMaxLevel;
		u_data.update();

		return Result((byte) 0);
	}

	@RemoteMethod(Protocol.PASSLEVEL_START)
	public void start()// 开始
	{
		UserData userData = data();
		U_data u_data = userData.u_data.get();
		int curTime = TimeUtils.getCurTimestamp();

		// On a new date the level progress restarts at 0 before passLevelTime is moved to now.
		if (!TimeUtils.isSameDate(u_data.passLevelTime, curTime))
			u_data.passLevelCurLevel = 0;

		u_data.passLevelTime = curTime;
		u_data.update();

		Welfare.addLiveness(userData, Welfare.LIVENESS_PASS_LEVEL, (byte) 1);// 增加活跃度
	}
}
