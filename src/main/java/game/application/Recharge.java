/*
 * Pays the first-recharge bonus once the player's total recharge reaches
 * Define.PAY_FIRST_NEED_MONEY. The u_function entry with key 30 acts as the claim ticket: it must
 * be present, and it is deleted after payout so later calls return code 1. Items of type 2 go to
 * every player, and equips of type 1 only go to players whose careerId matches. The payout ends
 * with an achievement and a system announcement carrying the player's nickname.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_equip;
import game.data.bean.S_pay_first;
import game.data.bean.U_attribute;
import game.data.bean.U_function;
import game.utils.Define;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

public class Recharge extends Application {
	@RemoteMethod(Protocol.FIRST_CHARGE)
	public Object[] firstCharge() {
		UserData userData = data();

		U_function u_function = userData.u_function.get(30);
		if (u_function == null)
			return Result((byte) 1);// 已领取或未开放

		U_attribute u_attribute = userData.u_attribute.get();
		if (u_attribute.totalPaySum < Define.PAY_FIRST_NEED_MONEY)
			return Result((byte) 2); // 未满足充值条件

		// 处理道具
		Array<S_pay_first> arr_s_pay_first = SystemData.data.s_pay_first.get(true, "type=2");

		short[] id = new short[arr_s_pay_first.size()];
		int[] sum = new int[arr_s_pay_first.size()];

		for (int i = 0; i < arr_s_pay_first.size(); i++) {
			id[i] = arr_s_pay_first.get(i).goodsId;
			sum[i] = arr_s_pay_first.get(i).sum;
		}
		Bag.addProp(userData, id, sum);

		// 处理装备
		arr_s_pay_first = SystemData.data.s_pay_first.get(true, "type=1");

		for (int i = 0; i < arr_s_pay_first.size(); i++) {
			// Equipment rows apply per career, so only the rows for the player's careerId are
			// granted.
			if (arr_s_pay_first.get(i).careerId == u_attribute.careerId) {
				S_equip bean_equip = SystemData.data.s_equip
						.get(arr_s_pay_first.get(i).goodsId);
				Bag.addEquip(userData, bean_equip.equipId);
			}
		}

		Achievement.achievementUnique(userData, Achievement.GET_FIRST_PAY_REWARD, 1);

		// Deleting the entry is what prevents a second claim.
		u_function.del();

		Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 13,
				(short) 1, u_attribute.nickname);

		return Result((byte) 0);
	}
}
