/*
 * Handles the client requests to level up active skills, move them between equip slots and reroll
 * passive skills, for either the hero or one of its mercs. It also offers static helpers that roll
 * a passive skill when the hero reaches a milestone level. Static config pools are read from
 * SystemData once, when the class loads. Each handler reads and changes the UserData records
 * u_attribute, u_skill and u_merc, and calls update() on each record it changes. Each handler
 * returns a byte code through Result, where 0 means success.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_skill_active;
import game.data.bean.S_skill_lv_active;
import game.data.bean.S_skill_passive;
import game.data.bean.U_attribute;
import game.data.bean.U_merc;
import game.data.bean.U_skill;
import game.utils.Define;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;

import java.util.Iterator;

public class Skill extends Application
{
	public Skill()
	{

	}

	/**
	 * These pools are filtered once, at class load. The type=1 pools at needLv 20, 40 and 60
	 * supply hero passive slots 1, 2 and 3, both on reset and in randomUserPassiveSkill.
	 */
	private static final Array<S_skill_passive> ARR_PASSIVE_SKILL_20 = SystemData.data.s_skill_passive.get(true, "type=1", "needLv=20");

	private static final Array<S_skill_passive> ARR_PASSIVE_SKILL_40 = SystemData.data.s_skill_passive.get(true, "type=1", "needLv=40");

	private static final Array<S_skill_passive> ARR_PASSIVE_SKILL_60 = SystemData.data.s_skill_passive.get(true, "type=1", "needLv=60");

	/**
	 * This is the type=2 pool, which is used only for merc passives through
	 * randomMercPassiveSkill.
	 */
	private static final Array<S_skill_passive> ARRAY_MERC_PASSIVE_SKILL = SystemData.data.s_skill_passive.get(true, "type=2");

	/**
	 * This value is compared with S_skill_active.type, so only config rows of this type can be
	 * leveled.
	 */
	private final int TYPE_ACTIVE = 2;

	/**
	 * 升级主动技能
	 * @param skillId 主动技能Id
	 * @param lv 技能等级
	 * @param careerId 职业Id
	 * @return 返回码，若等于0表示升级成功 
	 */
	@RemoteMethod(Protocol.SKILL_UP)
	public Object[] upSkill(final short skillId, final byte lv, final byte careerId)
	{
		// 前面判断技能是否属于哪个职业
		UserData myData = data();
		// Hero careers are 1 to 3, and merc ids are 11 to 18; the merc id is also the key into
		// u_merc. For example, careerId 12 goes to upMercSkill. Any other value returns 31.
		if ((careerId >= 1 && careerId <= 3))
		{
			byte result = upUserSkill(myData, skillId, lv);
			return Result(result);
		}
		else if ((careerId >= 11 && careerId <= 18))
		{
			byte result = upMercSkill(myData, careerId, skillId, lv);
			return Result(result);
		}
		return Result((byte) 31);
	}

	/**
	 * Every check that can fail comes before any write, so codes 11 to 17 leave the user's data
	 * unchanged. The charge, the liveness award and the stats run only after the skill row has
	 * been created or raised.
	 */
	private byte upUserSkill(final UserData userData, final short skillId, final byte lv)
	{
		S_skill_active s_skill_active = SystemData.data.s_skill_active.get(skillId);
		if (s_skill_active == null)
		{
			Log.Error("SKILL_UP error ===========userId=" + userData.UserID + ",skillId=" + skillId);
			return 11;
		}
		// 1.获取主动技能类型配置
		if (s_skill_active.type != TYPE_ACTIVE)
		{
			return 12;
		}
		// 技能是否属于该职业
		if (s_skill_active.careerId != userData.u_attribute.get().careerId)
		{
			return 18;
		}
		// 2.获取主动技能升级配置
		S_skill_lv_active s_skill_lv_active = SystemData.data.s_skill_lv_active.get(skillId + "-" + lv);
		if (s_skill_lv_active == null)
		{
			return 13;
		}
		// 3.获取战士账户属性
		U_attribute u_attribute = userData.u_attribute.get();
		// 4.判断等级需求
		if (u_attribute.lv < s_skill_lv_active.needLv)
		{
			return 14;
		}
		// 5.判断是否足够铜币
		if (u_attribute.gold < s_skill_lv_active.useGold)
		{
			return 15;
		}
		// A missing u_skill row means the skill has never been learned, so only level 1 is
		// accepted, and a new row is created with slot -1 (not equipped).
		U_skill u_skill = userData.u_skill.get(skillId);
		// 6.判断是否是第一次升级主动技能
		if (u_skill == null)
		{
			// 首次学习时技能等级必须为1
			if (lv != 1)
			{
				return 16;
			}
			// 创建主动技能
			new U_skill(userData.u_skill, 0, this.UserID(), skillId, lv, (byte) -1);
			// 主动技能升级统计
			OpenService.targetType1(userData, OpenService.TARGET_HERO_STUDY_SKILL, skillId%10, 0);
			// 成就 [学习技能数量] 徽章
			Array<U_skill> array = userData.u_skill.get(true);
			// This count is taken after the new row is created, so it includes the skill just
			// learned.
			Achievement.achievementHit(userData, Achievement.STUDY_SKILL_SUM, array.size());
		}
		else
		{
			// 判断是否是技能循环升级
			if (lv != u_skill.lv + 1)
			{
				return 17;
			}
			u_skill.lv = lv;
			u_skill.update();

			// This runs only when level 10 is reached exactly, and reports how many of the user's
			// skills are now at level 10.
			if (lv == 10)
			{
				// 成就 [主动技能升到10级] 徽章
				Array<U_skill> arr = userData.u_skill.get(true, "lv=10");
				Achievement.achievementHit(userData, Achievement.UP_SKILL_LV10, arr.size());
			}
		}

		// 7.扣钱
		Bag.subValueProp(userData, (short) 10000, s_skill_lv_active.useGold, Bag.MODULE_NULL);
		// 8.记录活跃度
		Welfare.addLiveness(userData, Welfare.LIVENESS_UP_SKILL, (byte) 1);
		// 9.升级主动技能及等级统计
		OpenService.targetHeroSkillLv(userData);

		return 0;
	}

	/**
	 * This mirrors upUserSkill but returns codes 21 to 28. It checks the merc's own level, but
	 * still charges the hero's gold. The merc's level is stored in u_merc.activeSkillLv rather
	 * than in a u_skill row, so there is no first-learn branch.
	 */
	private byte upMercSkill(final UserData userData, final byte careerId, final short skillId, final byte lv)
	{
		S_skill_active s_skill_active = SystemData.data.s_skill_active.get(skillId);
		if (s_skill_active == null)
		{
			Log.Error("SKILL_UP error ===========userId=" + userData.UserID + ",skillId=" + skillId);
			return 21;
		}
		// 1.获取主动技能类型配置
		if (s_skill_active.type != TYPE_ACTIVE)
		{
			return 22;
		}
		// 2.技能是否属于该英灵
		if (s_skill_active.careerId != careerId)
		{
			return 23;
		}
		// 3.获取主动技能升级配置
		S_skill_lv_active s_skill_lv_active = SystemData.data.s_skill_lv_active.get(skillId + "-" + lv);
		if (s_skill_lv_active == null)
		{
			return 24;
		}
		// 4.获取战灵信息
		U_merc u_merc = userData.u_merc.get(careerId);
		if (u_merc == null)
		{
			return 25;
		}
		// 5.判断等级需求
		if (u_merc.lv < s_skill_lv_active.needLv)
		{
			return 26;
		}
		// 6.判断是否足够铜币
		if (userData.u_attribute.get().gold < s_skill_lv_active.useGold)
		{
			return 27;
		}

		// 7.判断是否技能循环升级
		if (lv != u_merc.activeSkillLv + 1)
		{
			return 28;
		}

		u_merc.activeSkillLv = lv;
		u_merc.update();

		// 7.扣钱
		Bag.subValueProp(userData, (short) 10000, s_skill_lv_active.useGold, Bag.MODULE_NULL);
		// 8.升级英灵主动技能统计
		OpenService.targetType1(userData, OpenService.TARGET_UP_MERC_SKILL, mercSkillUpSum(userData), 0);
		// 9.查看最高等级英灵,更新等级,用于成就
		Array<U_merc> array = userData.u_merc.get(true);
		// After Desc on activeSkillLv, entry 0 is taken as the top merc. The achievement is sent
		// only when that entry is the merc just upgraded.
		array.Desc("activeSkillLv");
		if (array.get(0).mercId == u_merc.mercId)
		{
			// 成就 [英灵主动技能等级] 徽章
			Achievement.achievementHit(userData, Achievement.MERC_SKILL_LV, u_merc.activeSkillLv);
		}
		return 0;
	}

	/**
	 * 改变主动技能位置
	 * @param skillId 主动技能Id
	 * @param newSn 新位置
	 * @return 返回码，若等于0表示更新成功 
	 */

	@RemoteMethod(Protocol.SKILL_CHANGE_SN)
	public Object[] changeSn(final short skillId, final byte newSn)
	{
		// 1.校验Sn位置
		if (newSn < -1 || newSn > 3)
		{
			return Result((byte) 1);
		}
		// 2.判断主动技能是否存在
		UserData myData = data();
		// Valid slots are 0 to 3, and -1 means unequipped. Moving a skill that has no u_skill row
		// returns 2.
		U_skill u_skill = myData.u_skill.get(skillId);
		if (u_skill == null)
		{
			Log.Error("SKILL_CHANGE_SN error ===========userId=" + myData.UserID + ",skillId=" + skillId);
			return Result((byte) 2);
		}
		// 2.判断技能是否已经在该位置，不需要改变位置
		if (u_skill.sn == newSn)
		{
			return Result((byte) 0);
		}
		// 3.解除主动技能id
		if (newSn == -1)
		{
			// Unequipping never touches another skill, so no swap is needed.
			u_skill.sn = newSn;
			u_skill.update();
			return Result((byte) 0);
		}
		// 4.判断位置上是否已经有主动技能
		Array<U_skill> array = myData.u_skill.get(true, "sn=" + newSn);
		// Only the first skill found in the target slot is moved. If the moving skill was
		// unequipped, the occupant drops to -1. Otherwise the two trade places: with A in slot 1
		// and B in slot 2, moving A to 2 puts B in 1.
		if (array.size() > 0)
		{
			// 目标位置上的主动技能
			U_skill target_u_skill = array.get(0);
			// 交换位置
			if (u_skill.sn == -1)
			{
				// 原位置处没有技能
				u_skill.sn = newSn;
				u_skill.update();
				// 把目标位置的技能放置到-1位置
				target_u_skill.sn = -1;
				target_u_skill.update();
			}
			else
			{
				// 交换
				target_u_skill.sn = u_skill.sn;
				// The occupant must take u_skill.sn before the next line overwrites it; reversing
				// the order would put both skills in newSn.
				target_u_skill.update();
				u_skill.sn = newSn;
				u_skill.update();
			}
		}
		else
		{
			// 目标位置上没有主动技能
			u_skill.sn = newSn;
			u_skill.update();
		}
		return Result((byte) 0);
	}

	/**
	 * 特定技能等级重置
	 * @param skillId  技能Id
	 * @param lv 当前技能级别
	 * @param careerId 职业Id
	 * @return 返回码，若等于0表示更新成功 
	 */

	@RemoteMethod(Protocol.SKILL_RESET)
	public Object[] reset(final short skillId, final byte lv, final byte careerId)
	{
		// 前面判断技能是否属于哪个职业
		UserData myData = data();
		// The merc path ignores skillId and lv and rerolls that merc's single passive.
		if ((careerId >= 1 && careerId <= 3))
		{
			return Result(resetUserSkill(myData, skillId, lv));
		}
		else if ((careerId >= 11 && careerId <= 18))
		{
			// 如果洗的是被动技能
			return Result(resetMercSkill(myData, careerId));
		}
		return Result((byte) 31);
	}

	/**
	 * lv picks the slot: 20 for passiveSkillId1, 40 for passiveSkillId2, 60 for passiveSkillId3.
	 * skillId must match the skill now in that slot. Slots 1 and 2 cost gold, and slot 3 costs
	 * rmb. The charge is made before the reroll, and the chosen id is always different from the
	 * old one.
	 */
	private byte resetUserSkill(final UserData userData, final short skillId, final byte lv)
	{
		U_attribute u_attribute = userData.u_attribute.get();
		S_skill_passive s_skill_passive = null;
		if (lv == 20)
		{
			// 1.判断该位置是否是此技能
			if (u_attribute.passiveSkillId1 != skillId)
			{
				return 11;
			}
			// 2.判断钱是否足够
			if (u_attribute.gold < Define.RESET_LV20)
			{
				return 12;
			}
			// 2.扣钱
			Bag.subValueProp(userData, (short) 10000, Define.RESET_LV20, Bag.MODULE_NULL);
			// 3.随机一个与当前不同的被动技能
			do
			{
				// Math.random() is below 1, so index lies between 0 and size minus 1. The loop
				// rolls again until the pick differs from the current skill.
				int index = (int) (Math.random() * ARR_PASSIVE_SKILL_20.size());
				s_skill_passive = ARR_PASSIVE_SKILL_20.get(index);
			}
			while (s_skill_passive.skillId == u_attribute.passiveSkillId1);
			// 重置新技能
			u_attribute.passiveSkillId1 = s_skill_passive.skillId;
		}
		else if (lv == 40)
		{
			// 1.判断该位置是否是此技能
			if (u_attribute.passiveSkillId2 != skillId)
			{
				return 13;
			}
			// 2.判断钱是否足够
			if (u_attribute.gold < Define.RESET_LV40)
			{
				return 14;
			}
			// 2.扣钱
			Bag.subValueProp(userData, (short) 10000, Define.RESET_LV40, Bag.MODULE_NULL);
			// 3.随机一个与当前不同的被动技能
			do
			{
				int index = (int) (Math.random() * ARR_PASSIVE_SKILL_40.size());
				s_skill_passive = ARR_PASSIVE_SKILL_40.get(index);
			}
			while (s_skill_passive.skillId == u_attribute.passiveSkillId2);
			// 重置技能
			u_attribute.passiveSkillId2 = s_skill_passive.skillId;
		}
		else if (lv == 60)
		{
			// 1.判断该位置是否是此技能
			if (u_attribute.passiveSkillId3 != skillId)
			{
				return 15;
			}
			// 2.判断钱是否足够
			if (u_attribute.rmb < Define.RESET_LV60)
			{
				return 16;
			}
			// 2.扣钱
			Bag.subValueProp(userData, (short) 10001, Define.RESET_LV60, Bag.MODULE_NULL);
			// 3.随机一个与当前不同的被动技能
			do
			{
				int index = (int) (Math.random() * ARR_PASSIVE_SKILL_60.size());
				s_skill_passive = ARR_PASSIVE_SKILL_60.get(index);
			}
			while (s_skill_passive.skillId == u_attribute.passiveSkillId3);
			// 重置技能
			u_attribute.passiveSkillId3 = s_skill_passive.skillId;
		}
		else
		{
			return 17;
		}
		// 4.更新属性
		u_attribute.update();
		// The hero's derived attributes are recomputed so that the new passive takes effect.
		userData.attrib.freshHeroAttrib(UserAttrib.Type.PASSIVE_SKILL);
		return 0;
	}

	/**
	 * This uses the gold cost RESET_LV20 and returns codes 21 and 22.
	 */
	private byte resetMercSkill(final UserData userData, final byte careerId)
	{
		// 1.判断是否有该英灵
		U_merc u_merc = userData.u_merc.get(careerId);
		if (u_merc == null)
		{
			return 21;
		}
		// 2.判断钱是否足够
		U_attribute u_attribute = userData.u_attribute.get();
		if (u_attribute.gold < Define.RESET_LV20)
		{
			return 22;
		}
		// 3.扣钱
		Bag.subValueProp(userData, (short) 10000, Define.RESET_LV20, Bag.MODULE_NULL);
		// 4.随机一个与现有被动技能不重复的新技能
		short passiveSkillId = 0;
		do
		{
			// The draws repeat until the id differs from the merc's current passive.
			passiveSkillId = randomMercPassiveSkill();
		}
		while (u_merc.passiveSkillId == passiveSkillId);
		u_merc.passiveSkillId = passiveSkillId;
		// 5.更新信息
		u_merc.update();
		return 0;
	}

	/**
	 * 随机被动技能--内部调用
	 */
	public static void randomUserPassiveSkill(final UserData userData, final byte lv)
	{
		// 只有20级，40级和60级才相应获取一个被动技能
		if (lv == 20 || lv == 40 || lv == 60)
		{
			// 随机获取被动技能
			U_attribute u_attribute = userData.u_attribute.get();
			// This assigns the milestone slot without comparing against an earlier value. Any
			// level other than 20, 40 or 60 does nothing, and there is no charge.
			if (lv == 20)
			{
				// 20级时获取的被动技能
				int index = (int) (Math.random() * ARR_PASSIVE_SKILL_20.size());
				S_skill_passive s_skill_passive = ARR_PASSIVE_SKILL_20.get(index);
				u_attribute.passiveSkillId1 = s_skill_passive.skillId;
			}
			else if (lv == 40)
			{
				// 40级时获取的被动技能
				int index = (int) (Math.random() * ARR_PASSIVE_SKILL_40.size());
				S_skill_passive s_skill_passive = ARR_PASSIVE_SKILL_40.get(index);
				u_attribute.passiveSkillId2 = s_skill_passive.skillId;
			}
			else if (lv == 60)
			{
				// 60级时获取的被动技能
				int index = (int) (Math.random() * ARR_PASSIVE_SKILL_60.size());
				S_skill_passive s_skill_passive = ARR_PASSIVE_SKILL_60.get(index);
				u_attribute.passiveSkillId3 = s_skill_passive.skillId;
			}
			u_attribute.update();
			userData.attrib.freshHeroAttrib(UserAttrib.Type.PASSIVE_SKILL);
		}
	}

	/**
	 * 随机英灵的被动技能
	 */
	public static short randomMercPassiveSkill()
	{
		// 1.随机获取一个被动技能
		int index = (int) (Math.random() * ARRAY_MERC_PASSIVE_SKILL.size());
		// Picks uniformly from the merc pool. It does not check the merc's current passive;
		// resetMercSkill does that itself.
		S_skill_passive s_skill_passive = ARRAY_MERC_PASSIVE_SKILL.get(index);
		return s_skill_passive.skillId;
	}

	/**
	 * 计算所有英灵主动技能累加等级统计
	 */
	private int mercSkillUpSum(final UserData userData)
	{
		int sum = 0;
		Iterator<U_merc> iterator = userData.u_merc.it();
		while (iterator.hasNext())
		{
			// Each merc adds activeSkillLv minus 1. For example, mercs at levels 3 and 1 give 2 +
			// 0 = 2, and upMercSkill passes that total to OpenService.
			sum += iterator.next().activeSkillLv - 1;
		}
		return sum;
	}
}
