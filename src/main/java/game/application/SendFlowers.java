/*
 * Gives flowers from the caller to another user. The amount must be 9, 99, 520 or 999, and it also
 * selects the send and receive achievement types. After checking the target, the config row and
 * that the caller holds at least giveId of prop 10003, the code adds giveId to the target's charm.
 * It then updates activity, rank, service target and achievement progress for both sides. The
 * flowers are deducted only after the target is updated, and the configured reward prop is then
 * granted to the sender.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_give_flower;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.net.Application;

public class SendFlowers extends Application {

	@RemoteMethod(Protocol.FLOWERS_GIVE)
	public Object[] giveFlowers(int userId, int giveId, boolean is_showName, String message) {

		byte myType = 0;
		byte otherType = 0;
		if (giveId == 9) {
			myType = Achievement.SEND_FLOWER9;
			otherType = Achievement.GET_FLOWER9;
		} else if (giveId == 99) {
			myType = Achievement.SEND_FLOWER99;
			otherType = Achievement.GET_FLOWER99;
		} else if (giveId == 520) {
			myType = Achievement.SEND_FLOWER520;
			otherType = Achievement.GET_FLOWER520;
		} else if (giveId == 999) {
			myType = Achievement.SEND_FLOWER999;
			otherType = Achievement.GET_FLOWER999;
		} else {
			// Any other amount is rejected before any data is touched.
			return Result((byte) 1);
		}

		UserData myData = data();
		U_attribute my_attribute = myData.u_attribute.get();

		if (userId == my_attribute.userId)
			return Result((byte) 2);

		UserData otherData = UserData.Get(userId);
		if (otherData == null)
			return Result((byte) 3);

		S_give_flower s_give_flower = SystemData.data.s_give_flower.get(giveId);
		if (s_give_flower == null)
			return Result((byte) 4);

		// The amount checked and later deducted equals giveId. For example, a 99 gift needs 99 of
		// prop 10003.
		if (Bag.getPropSum(myData, (short) 10003) < giveId)
			return Result((byte) 5);

		// When the target's data is empty, only the three tables this method changes are loaded.
		if (otherData.isEmpty()) {
			otherData.u_attribute.load();
			otherData.u_target_reward.load();
			otherData.u_achievement.load();
		}
		U_attribute other_u_attribute = otherData.u_attribute.get();

		other_u_attribute.charm += giveId; // 增加魅力值
		other_u_attribute.update();

		// 节日活动20 鲜花人气活动
		Activity2.activity20(otherData, other_u_attribute.charm);

		// 排行榜
		Rank.setRank(Rank.T.CHARM, otherData.UserID, other_u_attribute.charm, 0);
		// 开服活动，累积魅力
		OpenService.targetCharm(otherData, other_u_attribute.charm);

		Achievement.achievementUnique(otherData, otherType, giveId);// 唯一
		Achievement.achievementUnique(myData, myType, giveId);// 唯一
		Achievement.achievementTotal(otherData, Achievement.GET_FLOWER_SUM, giveId);// 累计
		Achievement.achievementTotal(myData, Achievement.SEND_FLOWER_SUM, giveId);// 累计

		// If the target is still empty, those tables are saved and cleared. Otherwise the scene
		// charm is raised to match, and is never lowered.
		if (otherData.isEmpty()) {
			other_u_attribute.save();
			otherData.u_target_reward.save();
			otherData.u_achievement.save();
			otherData.clear();
		} else {
			T_scene other_t_scene = otherData.t_scene.get(otherData.UserID);
			if (other_t_scene.charm < other_u_attribute.charm) {
				other_t_scene.charm = other_u_attribute.charm;
				other_t_scene.update();
			}
		}

		Bag.subProp(myData, (short) 10003, giveId);

		short[] id = { s_give_flower.propId };
		int[] sum = { s_give_flower.sum };

		Bag.addProp(myData, id, sum);

		// Only a 999 gift sends a chat notice, which passes the show-name flag and message.
		if (giveId == 999)
			Chat.infoSendFlowers(this, userId, is_showName, message);

		// 指定类型目标奖励(鲜花):天
		OpenService.targetType1(myData, OpenService.TARGET_SEND_FLOWER, giveId, 0);

		// 节日豪礼22 鲜花有礼活动
		Activity2.activity22(myData, giveId);

		return Result((byte) 0, giveId);
	}
}
