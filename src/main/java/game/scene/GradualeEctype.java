/*
 * Grants rewards for clearing a stage of a level-by-level climb. Base drops are raised by VIP and
 * grade percentages and by union tech, then credited. A mail reward is sent each time a tenth
 * level is reached for the first time. The current level then advances, capped at 100, and when it
 * beats the recorded maximum, that maximum is raised along with the rank, the opening-event target
 * and the achievement.
 */
package game.scene;

import game.application.Achievement;
import game.application.Bag;
import game.application.Mail;
import game.application.Mission;
import game.application.OpenService;
import game.application.Rank;
import game.application.Scene;
import game.application.Union;
import game.application.Vip;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_map_info;
import game.data.bean.S_pass_level;
import game.data.bean.S_vip;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.TimeUtils;

/**
 * 开辟封神之路，记载类关。
 */
public class GradualeEctype extends PVEEctype {

	public GradualeEctype(short mapId) {
		super(mapId);
	}

	@Override
	public void into(Scene scene) { 
		super.into(scene);
	}

	@Override
	public Object[] pass(S_map_info s_map_info, byte grade) {
		UserData data = scene.data();
		int addExp = s_map_info.dropExp; // 经验
		int addGold = s_map_info.dropGold; // 金币
		int addgodhood = s_map_info.dropGodhood; // 封神点

		int vipLv = Vip.getVipLv(data, true);
		S_vip s_vip = SystemData.data.s_vip.get(vipLv);
		// 经验，金币，封神点
		if (s_vip != null) {
			addExp += s_map_info.dropExp * s_vip.copyAddition / 100;
			addGold += s_map_info.dropGold * s_vip.copyAddition / 100;
			addgodhood += s_map_info.dropGodhood * s_vip.copyAddition / 100;
		}

		// arr_value is indexed by grade - 1, so grade is expected to start at 1; this bonus
		// compounds on the VIP-raised totals.
		addExp += addExp * arr_value[grade - 1] / 100;
		addGold += addGold * arr_value[grade - 1] / 100;
		addgodhood += addgodhood * arr_value[grade - 1] / 100;

		addGold += Union.getUnionTechOutput(data, 2, addGold);     // 在此处全部加上公会系统的科技科技加成
		addgodhood += Union.getUnionTechOutput(data, 3, addgodhood);
		addExp += Union.getUnionTechOutput(data, 5, addExp);

		Bag.addExp(data, addExp);
		Bag.addValueProp(data, (short)10000, addGold);
		Bag.addValueProp(data, (short)10002, addgodhood);
		
		U_attribute u_attribute = data.u_attribute.get();
			
		/* 当达到重大关卡 给重大奖励 */
		if ((mapId % 1400 + 1) % 10 == 0 && (mapId % 1400 + 1) > u_attribute.passLevelMaxLevel) {
			S_pass_level s_pass_level = SystemData.data.s_pass_level.get(mapId % 1400 + 1);
			short[] id = {s_pass_level.propId1,s_pass_level.propId2,s_pass_level.propId3,s_pass_level.propId4,s_pass_level.propId5};
			int[] sum = {s_pass_level.sum1,s_pass_level.sum2,s_pass_level.sum3,s_pass_level.sum4,s_pass_level.sum5};
			Mail.sendSysMail(data,s_pass_level.mailId,id, sum, TimeUtils.getCurTimestamp());			
		}
		

		U_data u_data = data.u_data.get();
		// Each pass moves the current level up by one, to at most 100, without consulting the map
		// id.
		if (u_data.passLevelCurLevel < 100) {
			u_data.passLevelCurLevel ++;
		}
		if (u_data.passLevelCurLevel > u_attribute.passLevelMaxLevel) {
			u_attribute.passLevelMaxLevel = u_data.passLevelCurLevel;
			u_attribute.update(); 
			Rank.setRank(Rank.T.PASS_LEVEL, data.UserID, u_attribute.passLevelMaxLevel,0);
			OpenService.targetType1(data, OpenService.TARGET_PASS_LEVEL, u_attribute.passLevelMaxLevel,0); //开服活动之开启封神之路达到X关
			Achievement.achievementHit(data, Achievement.PASS_LEVEL_SUM, u_attribute.passLevelMaxLevel); //封神之路完成XX
		}
		
		/* 完成封神之路 触发任务 */
		Mission.updateTask(data, 14);
		// Saved once per pass, after the task update.
		u_data.update();
		// The client is shown addExp scaled by useExpAdd/10, while the unscaled addExp is what was
		// credited.
		return Result(s_map_info.mapId, grade, addGold, addExp * Bag.useExpAdd(data) / 10, addgodhood, false);
	}
}
