/*
 * Holds one player's data as tables: per-user database tables filtered by userId, memory-only
 * tables, "view" tables and an hourly history table. The constructor builds every table, then
 * calls init() and attaches listeners to the prop and attribute tables. load() reads stored rows,
 * updates login counters, refunds pending dice bets and adds a scene row built from attributes,
 * equipped gear, union and mercenary. run() saves only once the role has a non-zero scene id,
 * otherwise calls fdb.delete(), and clears memory either way. WriteBack repeats load and run for
 * each file name under "online", read as a user id.
 */
package game.data;

import game.application.Activity2;
import game.application.Mission;
import game.application.OnlineReward;
import game.application.Wish;
import game.data.attrib.UserAttrib;
import game.data.bean.H_dice;
import game.data.bean.H_module_prop_use;
import game.data.bean.S_equip;
import game.data.bean.T_arena;
import game.data.bean.T_attrib;
import game.data.bean.T_battle_value;
import game.data.bean.T_dice_user;
import game.data.bean.T_friend;
import game.data.bean.T_miracle;
import game.data.bean.T_private_chat;
import game.data.bean.T_private_user;
import game.data.bean.T_scene;
import game.data.bean.U_achievement;
import game.data.bean.U_activity2_reward;
import game.data.bean.U_arena_log;
import game.data.bean.U_attribute;
import game.data.bean.U_cdkey;
import game.data.bean.U_convoy_log;
import game.data.bean.U_count;
import game.data.bean.U_data;
import game.data.bean.U_dice;
import game.data.bean.U_equip;
import game.data.bean.U_fashion;
import game.data.bean.U_friend;
import game.data.bean.U_function;
import game.data.bean.U_godhood;
import game.data.bean.U_grow_fund;
import game.data.bean.U_helpgod_reward;
import game.data.bean.U_king_war_guess;
import game.data.bean.U_liveness;
import game.data.bean.U_lv_reward;
import game.data.bean.U_mail;
import game.data.bean.U_mail_attachment;
import game.data.bean.U_mail_full_get;
import game.data.bean.U_map;
import game.data.bean.U_merc;
import game.data.bean.U_merc_treasure;
import game.data.bean.U_mission;
import game.data.bean.U_pay;
import game.data.bean.U_pay_total;
import game.data.bean.U_prop;
import game.data.bean.U_prop_use;
import game.data.bean.U_return_card;
import game.data.bean.U_roulette;
import game.data.bean.U_skill;
import game.data.bean.U_store;
import game.data.bean.U_target_reward;
import game.data.bean.U_title;
import game.data.bean.U_union_apply;
import game.data.bean.U_union_member;
import game.data.bean.U_union_skill;
import game.data.bean.U_vip_lv_reward;
import game.data.listener.U_attributeListener;
import game.data.listener.U_propListener;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.db.Data;
import ge.db.Fill;
import ge.db.Table;
import ge.log.Log;
import ge.net.Client;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class UserData extends Data{

	/**
	 * Fill definitions read from init.xml and update.xml for the current platform; initUserData
	 * applies the first and createRole the second, each with a map of named parameters.
	 */
	private static final Fill initFill = new Fill("init", SystemData.platformId, "init.xml");
	private static final Fill updateFill = new Fill("init", SystemData.platformId, "update.xml");
	
	/**
	 * Built from this instance in the constructor; createRole refreshes every attribute type on it
	 * and load calls its init() as the last step.
	 */
	public final UserAttrib attrib;

	/*
	 * 数据库存
	 */
	public final Table<U_attribute> u_attribute;
	public final Table<U_data> u_data;
	public final Table<U_equip> u_equip;
	public final Table<U_prop> u_prop;
	public final Table<U_function> u_function;
	public final Table<U_title> u_title;
	public final Table<U_fashion> u_fashion;
	public final Table<U_friend> u_friend;
	public final Table<U_mail> u_mail;
	public final Table<U_mail_attachment> u_mail_attachment;
	public final Table<U_skill> u_skill;
	public final Table<U_mission> u_mission;
	public final Table<U_merc> u_merc;
	public final Table<U_merc_treasure> u_merc_treasure;
	public final Table<U_liveness> u_liveness;
	public final Table<U_target_reward> u_target_reward;
	public final Table<U_pay_total> u_pay_total;
	public final Table<U_map> u_map;
	public final Table<U_roulette> u_roulette;
	public final Table<U_godhood> u_godhood;
	public final Table<U_achievement> u_achievement;
	public final Table<U_activity2_reward> u_activity2_reward;
	public final Table<U_arena_log> u_arena_log;
	public final Table<U_store> u_store;
	public final Table<U_pay> u_pay;
	public final Table<U_convoy_log> u_convoy_log;
	public final Table<U_prop_use> u_prop_use;
	public final Table<U_lv_reward> u_lv_reward;
	public final Table<U_return_card> u_return_card;
	public final Table<U_mail_full_get> u_mail_full_get;
	public final Table<U_vip_lv_reward> u_vip_lv_reward;
	public final Table<U_helpgod_reward> u_helpgod_reward;
	public final Table<U_count> u_count;
	public final Table<U_king_war_guess> u_king_war_guess;
	public final Table<U_grow_fund> u_grow_fund;
	public final Table<U_dice> u_dice;
	public final Table<U_cdkey> u_cdkey;
	
	public final Table<U_union_apply> u_union_apply;
	public final Table<U_union_member> u_union_member;
	public final Table<U_union_skill> u_union_skill;
	
	/*
	 * 内存
	 */
	public final Table<T_attrib> t_attrib;
	public final Table<T_scene> t_scene;
	public final Table<T_private_chat> t_private_chat;
	public final Table<T_private_user> t_private_user;
	public final Table<T_friend> t_friend;
	
	public final Table<T_arena> t_arena;
	public final Table<T_battle_value> t_battle_value;
	public final Table<T_miracle> t_miracle;
	public final Table<T_dice_user> t_dice_user;
	
	
	/*
	 * 数据库库 观察表
	 */
	public final Table<T_attrib> v_attrib;
	public final Table<U_equip> v_equip;
	public final Table<U_fashion> v_fashion;
	public final Table<U_merc_treasure> v_merc_treasure;
	
	
	/*
	 * 系统数据
	 */
	public final Table<H_module_prop_use> h_module_prop_use;
	
	/**
	 * Each file name under "online" must parse as an integer user id; Integer.valueOf throws
	 * otherwise, and the catch prints the error and moves on to the next name. Each instance has
	 * no client, loads its rows and then goes through run(), which saves or deletes depending on
	 * the scene id.
	 */
	public static void WriteBack(){
		File dir = new File("online");
		if(dir.exists()){
			String[] files = dir.list();
			for(String name: files){
				try{
					Log.System("write-back:"+name);
					UserData data = new UserData(Integer.valueOf(name), null);
					data.load();
					data.run();
					data.clear();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Synchronized so concurrent callers see one consistent lookup. A connected user's live data
	 * is returned; otherwise a new instance is built, which has run init() in its constructor but
	 * not load(). Any exception during construction yields null.
	 */
	public static synchronized UserData Get(int userId) {
		Client client = Client.clients.get(userId);
		if(client != null) return (UserData)client.data();

		try {
			return new UserData(userId, null);
		} catch (Exception e) {
			return null;
		}
	}

	public UserData(int userId, Client client) {
		super(userId, client);
		
		Log.System("Data::Data("+UserID+")");
		
		attrib = new UserAttrib(this);
		
		// Every u_ table shares the fdb handle and log, and a "userId=<id>" filter restricts it to
		// this player's rows.
		u_attribute = new Table<U_attribute>(fdb, log, U_attribute.class, "userId="+UserID);
		u_data = new Table<U_data>(fdb, log, U_data.class, "userId="+UserID);
		u_equip = new Table<U_equip>(fdb, log, U_equip.class, "userId="+UserID);
		u_prop = new Table<U_prop>(fdb, log, U_prop.class, "userId="+UserID);
		u_function = new Table<U_function>(fdb, log, U_function.class, "userId="+UserID);
		u_title = new Table<U_title>(fdb, log, U_title.class, "userId="+UserID);
		u_fashion = new Table<U_fashion>(fdb, log, U_fashion.class, "userId="+UserID);
		u_friend = new Table<U_friend>(fdb, log, U_friend.class, "userId="+UserID);
		u_mail = new Table<U_mail>(fdb, log, U_mail.class, "userId="+UserID);
		u_mail_attachment = new Table<U_mail_attachment>(fdb, log, U_mail_attachment.class, "userId="+UserID);
		u_skill = new Table<U_skill>(fdb, log, U_skill.class, "userId="+UserID);
		u_mission = new Table<U_mission>(fdb, log, U_mission.class, "userId="+UserID);
		u_merc = new Table<U_merc>(fdb, log, U_merc.class, "userId="+UserID);
		u_merc_treasure = new Table<U_merc_treasure>(fdb, log, U_merc_treasure.class, "userId="+UserID);
		u_liveness = new Table<U_liveness>(fdb, log, U_liveness.class, "userId="+UserID);
		u_target_reward = new Table<U_target_reward>(fdb, log, U_target_reward.class, "userId="+UserID);
		u_pay_total = new Table<U_pay_total>(fdb, log, U_pay_total.class, "userId="+UserID);
		u_map = new Table<U_map>(fdb, log, U_map.class, "userId="+UserID);
		u_roulette = new Table<U_roulette>(fdb, log, U_roulette.class, "userId="+UserID);
		u_godhood = new Table<U_godhood>(fdb, log, U_godhood.class, "userId="+UserID);
		u_achievement = new Table<U_achievement>(fdb, log, U_achievement.class, "userId="+UserID);
		u_activity2_reward = new Table<U_activity2_reward>(fdb, log, U_activity2_reward.class, "userId="+UserID);
		u_arena_log = new Table<U_arena_log>(fdb, log, U_arena_log.class, "userId="+UserID);
		u_convoy_log = new Table<U_convoy_log>(fdb, log, U_convoy_log.class, "userId="+UserID);
		u_store = new Table<U_store>(fdb, log, U_store.class, "userId="+UserID);
		u_pay = new Table<U_pay>(fdb, log, U_pay.class, "userId="+UserID);
		u_prop_use = new Table<U_prop_use>(fdb, log, U_prop_use.class, "userId="+UserID);
		u_lv_reward = new Table<U_lv_reward>(fdb, log, U_lv_reward.class, "userId="+UserID);
		u_return_card = new Table<U_return_card>(fdb, log, U_return_card.class, "userId="+UserID);
		u_mail_full_get = new Table<U_mail_full_get>(fdb, log, U_mail_full_get.class, "userId="+UserID);
		u_vip_lv_reward = new Table<U_vip_lv_reward>(fdb, log, U_vip_lv_reward.class, "userId="+UserID);
		u_helpgod_reward = new Table<U_helpgod_reward>(fdb, log, U_helpgod_reward.class, "userId="+UserID);
		u_count = new Table<U_count>(fdb, log, U_count.class, "userId="+UserID);
		u_king_war_guess = new Table<U_king_war_guess>(fdb, log, U_king_war_guess.class, "userId="+UserID);
		u_grow_fund = new Table<U_grow_fund>(fdb, log, U_grow_fund.class, "userId="+UserID);
		u_dice = new Table<U_dice>(fdb, log, U_dice.class, "userId="+UserID);
		u_cdkey = new Table<U_cdkey>(fdb, log, U_cdkey.class, "userId="+UserID);

		// Union tables use the same filter but are given no log.
		u_union_apply = new Table<U_union_apply>(fdb, null, U_union_apply.class, "userId="+UserID);
		u_union_member = new Table<U_union_member>(fdb, null, U_union_member.class, "userId="+UserID);
		u_union_skill = new Table<U_union_skill>(fdb, null, U_union_skill.class, "userId="+UserID);
		
		// Built from the bean class alone, with no fdb handle or filter.
		t_attrib = new Table<T_attrib>(T_attrib.class, null);
		t_scene = new Table<T_scene>(T_scene.class, null);
		t_private_chat = new Table<T_private_chat>(T_private_chat.class, null);
		t_private_user = new Table<T_private_user>(T_private_user.class, null);
		t_friend = new Table<T_friend>(T_friend.class, null);
		t_arena = new Table<T_arena>(T_arena.class, null);
		t_battle_value = new Table<T_battle_value>(T_battle_value.class, null);
		t_miracle = new Table<T_miracle>(T_miracle.class, null);
		t_dice_user = new Table<T_dice_user>(T_dice_user.class, null);
		
		// Same bean classes as other tables, built with the extra "view" argument and no fdb
		// handle.
		v_attrib = new Table<T_attrib>(T_attrib.class, null, "view");
		v_equip = new Table<U_equip>(U_equip.class, null, "view");
		v_fashion = new Table<U_fashion>(U_fashion.class, null, "view");
		v_merc_treasure = new Table<U_merc_treasure>(U_merc_treasure.class, null, "view");
		
		// The filter fixes the hour value once, at construction, so this instance only reads and
		// writes rows for that hour even if it lives past it.
		int hourTime = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		h_module_prop_use = new Table<H_module_prop_use>(fdb, log
				, H_module_prop_use.class, "userId="+UserID + " and time="+hourTime);
		
		// Runs after every final table field is assigned, because listener() needs u_prop and
		// u_attribute to exist.
		init();
		listener();
	}
	
	private void listener(){
		u_prop.addListener(new U_propListener(this));
		u_attribute.addListener(new U_attributeListener(this));
	}
	
	/**
	 * Puts the keys the init fill reads: user id, nickname, career, u_info_id and the current
	 * timestamp as createTime.
	 */
	public void initUserData(String nickname, byte careerId, int u_info_id){
		HashMap<String, Object> params = new HashMap<>();
		params.put("userId", UserID);
		params.put("nickname", nickname);
		params.put("careerId", careerId);
		params.put("u_info_id", u_info_id);
		params.put("createTime", TimeUtils.getCurTimestamp());
		fill(initFill, params);
	}
	
	/**
	 * Needs an existing attribute row, since its careerId feeds the update fill. After filling, it
	 * stamps vigourProvideTime with the hour of creation, refreshes all attribute types and
	 * creates missions. The call to run() at the end saves only if a scene id is already set, and
	 * clears the data in both cases.
	 */
	public void createRole(){
		U_attribute ua = u_attribute.get();
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("userId", UserID);
		params.put("careerId", ua.careerId);
		fill(updateFill, params);
		
		U_data ud = u_data.get();
		ud.vigourProvideTime = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		ud.update();
		
		attrib.freshHeroAttrib(UserAttrib.Type.values());
		
		/*
		 * init mission
		 */
		Mission.initMission(this);
		/*
		 * 高官许愿
		 * */
		if(Wish.END_TIME>TimeUtils.getCurTimestamp()){
			// Function id 25 is added only while Wish.END_TIME is still in the future.
			new U_function(u_function, 0, UserID,(byte)25);
		}
		
		this.run();
	}
	
	/**
	 * A zero sceneId means the role is not yet saved; run() uses this to choose between saving and
	 * deleting.
	 */
	public boolean iSsave(){
		U_attribute ua = u_attribute.get();
		return ua.sceneId != 0;
	}
	
	@Override
	public void load(){
		super.load();
	
		int curTime = TimeUtils.getCurTimestamp();
		U_attribute ua = u_attribute.get();
		// loginDays grows only when the last login was on a different calendar date: a last login
		// yesterday adds 1, a second login today adds nothing.
		if(!TimeUtils.isSameDate(curTime, ua.loginTime)){
			ua.loginDays++;
		}
		ua.loginTime = curTime;
		// Zero marks the user as currently online.
		ua.offlineTime = 0;
		ua.update();
		
		// Defaults hold when nothing is equipped in that slot. Only rows with state=1 are read;
		// partType 1 sets the weapon quality and partType 2 the clothes quality, and if several
		// rows share a part type the last one iterated wins.
		byte weaponQuality = 0, clothesQuality = 1;
		Array<U_equip> array = u_equip.get(true, "state=1");
		for(U_equip u_equip : array){
			S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
			if(s_equip.partType == 1){
				weaponQuality = s_equip.quality;
			}else if(s_equip.partType == 2){
				clothesQuality = s_equip.quality;
			}
		}
		//竞猜
		Iterator<U_dice> it = u_dice.it();
		while(it.hasNext()){
			U_dice u_dice = it.next();
			UserData userData = UserData.Get(u_dice.userId);
			U_attribute u_attribute = userData.u_attribute.get();
			u_attribute.rmb += u_dice.betRmb;
			u_attribute.update();
			new H_dice(GlobalData.h_dice, 0
					, u_dice.userId
					, u_dice.betType
					, u_dice.typeValue
					, u_dice.betRmb
					, (short)-1
					, u_dice.betRmb
					, u_dice.time).save();
			
			u_dice.del();
		}
		/*任务接取功能数据初始化*/
		Mission.insertFunction(this);
		/*在线奖励更新结束*/
		OnlineReward.updateEndTime(this, false);
		
		U_union_member unionMember = u_union_member.get();
		// No union membership row gives a union id of 0.
		int unionId = unionMember == null ? 0 : unionMember.unionId;
		
		U_merc uMerc = u_merc.get(ua.mercId);
		// Uses 0 when ua.mercId matches no mercenary row.
		int mercId = uMerc == null ? 0 : uMerc.id;
		
		// Adds this player's public summary to t_scene, mixing attribute fields with the
		// equipment, union and mercenary values worked out above.
		new T_scene(t_scene
				, UserID
				, ua.nickname
				, ua.careerId
				, ua.lv
				, ua.totalBattleValue
				, ua.achievement
				, ua.totalPaySum
				, ua.vipExperienceEndTime
				, ua.charm
				, unionId
				, ua.fashionId
				, ua.wingId
				, ua.titleId
				, weaponQuality
				, clothesQuality
				, mercId
				);

		Activity2.initActivity2(this);
		
		// Attribute init runs last, after missions, activities and the scene row are in place.
		attrib.init();
		
	}
	
	@Override
	public String toString(){
		return "UserID:"+UserID;
	}

	@Override
	public void run() {
		// Unsaved roles, those with a zero scene id, are not written; their store is deleted
		// instead.
		if(iSsave()){
			super.run();
		}else{
			fdb.delete();
		}
		// Runs on both branches, so after run() the in-memory tables are cleared whether the data
		// was saved or deleted.
		clear();
	}

}
