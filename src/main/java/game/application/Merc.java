/*
 * Serves remote requests about a player's partners: recruiting one, the once-a-day guessing game
 * that pays out a resource, choosing which partner is active, and fitting a prop onto a partner.
 * Each handler loads the caller's UserData through data(), checks its conditions in order, and
 * returns Result with a nonzero status byte on the first failure, before anything is spent or
 * written. On success it changes the user's records and returns status 0. Recruiting partner 14
 * ends by calling fight, so that partner becomes active at once. fight keeps the active-partner
 * choice in three records (u_attribute, t_attrib, t_scene), so they stay in step only when it is
 * changed here.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_lv;
import game.data.bean.S_map;
import game.data.bean.S_merc;
import game.data.bean.S_prop;
import game.data.bean.T_attrib;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.data.bean.U_map;
import game.data.bean.U_merc;
import game.data.bean.U_prop;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;

public class Merc extends Application {

	/**
	 * 获得伙伴
	 * 
	 * @param mercId
	 *            补充：伙伴14招募成功后自动上阵
	 */
	@RemoteMethod(Protocol.MERC_GET)
	public Object[] get(byte mercId, int battleValue) {
		UserData myData = data();

		U_attribute u_attribute = myData.u_attribute.get();

		// Status 1 means the partner is already owned, so nothing is charged.
		U_merc u_merc = myData.u_merc.get(mercId);
		if (u_merc != null) {
			return Result((byte) 1);
		}

		S_merc s_merc = SystemData.data.s_merc.get(mercId);
		if (s_merc == null) {
			Log.Error("MERC_GET error ===========userId=" + myData.UserID + ",mercId=" + mercId);
			return Result((byte) 2);
		}

		// All checks (gold 3, value 4, prop 5, chapter 6/7/8) run before any deduction, so a
		// rejected request costs nothing.
		if (u_attribute.gold < s_merc.useGold)
			return Result((byte) 3);

		if (u_attribute.soul < s_merc.useSoul)
			return Result((byte) 4);

		// A needPassChapter of 0 means the partner is bought with a prop instead of chapter
		// progress. subProp removes the prop here, before the gold and value deductions further
		// down.
		if (s_merc.needPassChapter == 0) {
			if (!Bag.subProp(myData, s_merc.usePropId))
				return Result((byte) 5);
		} else {
			// Beyond the chapter, the user is let through at once. Exactly at the chapter, the
			// user's highest mapId must reach the highest configured mapId below (chapter + 1) *
			// 1000. For chapter 3 the filter is mapId<4000, so with config maps up to 3010 the
			// user needs map 3010 or later, else status 8.
			if (u_attribute.openSceneId < s_merc.needPassChapter)
				return Result((byte) 6);
			else if (u_attribute.openSceneId == s_merc.needPassChapter) {
				Array<U_map> arr_u_map = myData.u_map.get(true);
				arr_u_map.Desc("mapId");
				if (arr_u_map.get(0) == null)
					return Result((byte) 7);

				Array<S_map> arr_s_map = SystemData.data.s_map.get(true, "mapId<" + ((s_merc.needPassChapter + 1) * 1000));
				arr_s_map.Desc("mapId");
				if (arr_u_map.get(0).mapId < arr_s_map.get(0).mapId)
					return Result((byte) 8);
			}
		}

		// Deducted only after every check has passed, so the gold and useSoul amounts come off
		// together.
		Bag.subValueProp(myData, (short) 10000, s_merc.useGold, Bag.MODULE_NULL);
		Bag.subValueProp(myData, (short) 10004, s_merc.useSoul, Bag.MODULE_NULL);

		u_merc = new U_merc(myData.u_merc, 0, myData.UserID, s_merc.mercId, (byte) 1, 0, battleValue, (byte) 1, Skill.randomMercPassiveSkill(), 0, (short) 0);
		myData.attrib.addMercAttrib(u_merc, UserAttrib.Type.LV);

		// Runs after the new record is built, and passes the current u_merc size as the count for
		// the opening-service target.
		OpenService.targetType1(myData, OpenService.TARGET_GET_MERC, myData.u_merc.size(), 0);

		// 成就检查
		int mercSum = myData.u_merc.get(true).size();
		Achievement.achievementHit(myData, Achievement.MERC_SUM, mercSum);

		// Recruiting a quality 4 partner announces the user's nickname and the partner's name to
		// everyone.
		if (s_merc.quality == 4) {
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 3, (short)2, u_attribute.nickname, s_merc.name);
		}
		// 自动上阵
		if (u_merc.mercId == 14) {
			// fight's status replaces the 0 below as this call's result.
			return fight(u_merc.mercId);
		}

		return Result((byte) 0);
	}

	/**
	 * 猜拳
	 * 
	 * @param mercId
	 * @param is_rmb
	 * @param is_beat
	 */
	@RemoteMethod(Protocol.MERC_EXCHANGE)
	public Object[] rpsClassic(byte mercId, boolean is_rmb, boolean is_beat) {
		UserData myData = data();
		U_attribute u_attribute = myData.u_attribute.get();
		
		// Status 1: only an owned partner can play.
		U_merc u_merc = myData.u_merc.get(mercId);
		if (u_merc == null) {
			return Result((byte) 1);
		}

		// u_merc.time holds the last play. If it falls on today's date, status 2 is returned, so
		// each partner plays once per day.
		if (TimeUtils.isSameDate(u_merc.time, TimeUtils.getCurTimestamp())) {
			return Result((byte) 2);
		}

		// 如果使用元宝
		if (is_rmb) {
			// Status 3 when the player can't pay RPS_CLASSIC. When is_rmb is false, nothing is
			// charged.
			if (u_attribute.rmb < Define.RPS_CLASSIC) {
				return Result((byte) 3);
			}
			Bag.subValueProp(myData, (short) 10001, Define.RPS_CLASSIC, Bag.MODULE_MERC_GAME1);
		}

		// 给与用户魂力
		S_lv s_lv = SystemData.data.s_lv.get(u_attribute.lv);
		int unionTechOutput = 0;		//公会科技兽魂产量

		// A win pays the level's full getSoul. A loss pays GET_SOUL_PERCENTAGE percent with
		// integer division: getSoul 105 at 50 gives 52. In both cases the union tech bonus is
		// worked out from that base and added on top.
		if (is_beat) {
			unionTechOutput = Union.getUnionTechOutput(myData, 4, s_lv.getSoul);
			Bag.addValueProp(myData, (short) 10004, s_lv.getSoul + unionTechOutput);
		} else {
			int addSoul = s_lv.getSoul * Define.GET_SOUL_PERCENTAGE / 100;
			//公会科技兽魂产量加成
			unionTechOutput = Union.getUnionTechOutput(myData, 4, addSoul);
			Bag.addValueProp(myData, (short) 10004, addSoul + unionTechOutput);
		}

		// Stamped only after the payout, which closes the once-per-day check above.
		u_merc.time = TimeUtils.getCurTimestamp();
		u_merc.update();

		Welfare.addLiveness(myData, Welfare.LIVENESS_MERC_GAME, (byte) 1);

		// 成就检查
		Achievement.achievementIncrement(myData, Achievement.MERC_GAME_SUM);

		// The union bonus goes back to the client with the status.
		return Result((byte) 0, unionTechOutput);
	}

	/**
	 * 伙伴上阵
	 * 
	 * @param mercId
	 */
	@RemoteMethod(Protocol.MERC_FIGHT)
	public Object[] fight(byte mercId) {
		UserData myData = data();

		// Status 1 for a partner the user doesn't own.
		U_merc u_merc = myData.u_merc.get(mercId);

		if (u_merc == null) {
			Log.Error("MERC_GET error ===========userId=" + myData.UserID + ",mercId=" + mercId);
			return Result((byte) 1);
		}

		U_attribute u_attribute = myData.u_attribute.get();
		// Works as a toggle. Picking the partner that is already active sets it to 0, meaning no
		// active partner; any other pick replaces the current one.
		u_attribute.mercId = u_attribute.mercId == mercId ? 0 : mercId;
		u_attribute.update();

		T_attrib t_attrib = myData.t_attrib.get(u_attribute.userId);
		t_attrib.mercId = u_attribute.mercId;
		t_attrib.update();

		T_scene t_scene = myData.t_scene.get(myData.UserID);
		// t_scene stores the partner record's id rather than mercId, or 0 when none is active.
		t_scene.mercId = u_attribute.mercId == 0 ? 0 : u_merc.id;
		t_scene.update();

		return Result((byte) 0);
	}

	/**
	 * 伙伴装备守护石
	 * 
	 * @param mercId
	 * @param id
	 * @return
	 */

	@RemoteMethod(Protocol.MERC_PROTECT)
	public Object[] mercProtect(byte mercId, int id) {

		UserData userData = data();

		U_merc u_merc = userData.u_merc.get(mercId);
		if (u_merc == null) {
			return Result((byte) 1);
		}

		// The lookup uses the record id of the held prop, and propId is taken from that record.
		// Status 2 means the user doesn't hold it.
		U_prop u_prop = userData.u_prop.get(id);
		if (u_prop == null) {
			return Result((byte) 2);
		}
		S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
		// Only props of type 54 can be fitted. Any other type gives status 3.
		if (s_prop.propType != 54) {
			return Result((byte) 3);
		}

		// Fitting the same propId again gives status 4, so no prop is swapped for an identical
		// one.
		if (u_prop.propId == u_merc.propId) {
			return Result((byte) 4);
		}
		// A propId of 0 means nothing is fitted. Otherwise the old prop goes back to the bag
		// before the new one is taken out.
		if (u_merc.propId > 0) {
			Bag.addProp(userData, new short[] { u_merc.propId }, new int[] { 1 }); // 脱下原有部件
		}
		Bag.subProp(userData, u_prop.propId); // 穿上新部件
		u_merc.propId = u_prop.propId;
		u_merc.update();
		// The partner's attributes feed into the hero's, so the hero is recalculated after the
		// change.
		userData.attrib.freshHeroAttrib(UserAttrib.Type.MERC_ATTRIB_TO_HERO);

		return Result((byte) 0);
	}

}
