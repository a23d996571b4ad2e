/*
 * Runs one client's account session, from the login token through role choice to entering the
 * game. A LOGIN call picks the channel's AppData.APP. It then either logs in directly by passId
 * when TestMode is "yes", or reflectively builds the channel class with this session and the
 * token. login(passId, nickname) loads or creates the U_info row, registers this session in the
 * static online map, and loads the role list. temp, enterGame and delRole depend on u_info and
 * t_role_list being set there, and createRole and user depend on data() being bound. clear()
 * undoes the online registration.
 */
package game.application;

import game.data.GlobalData;
import game.data.ST;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_gift_bag;
import game.data.bean.T_nickname;
import game.data.bean.T_role_list;
import game.data.bean.T_userId;
import game.data.bean.U_attribute;
import game.data.bean.U_cdkey;
import game.data.bean.U_data;
import game.data.bean.U_disable_id;
import game.data.bean.U_info;
import game.data.bean.U_union_member;
import game.union.Unions;
import game.utils.Define;
import game.utils.FilterStr;
import game.utils.MD5;
import game.utils.Protocol;
import game.utils.TimeUtils;
import game.utils.Utils;

import ge.Config;
import ge.GE;
import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.db.Table;
import ge.net.Application;
import ge.net.Client;
import ge.utils.Util;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

import sdk.AppData;
import sdk.Http;

/**
 *  登录账号
 */
public class Login extends Application {
	
	/**
	 * One instance is shared by every session; each LOGIN call looks up its channel entry here by
	 * channel number.
	 */
	private final static AppData appData = new AppData();
	
	/** 最大角色数 */
	private final byte MAX_ROLE_SUM	= 3;
	
	/** 账号信息 */
	private U_info u_info;
	 
	/** 角色列表 */
	private Table<T_role_list> t_role_list;
	
	/** 服务器ID */
	private short serverId;
	
	/**
	 * Set again on each LOGIN call; its classPath picks the token handler and its name filters
	 * accounts by creator.
	 */
	public AppData.APP app;
	
	@RemoteMethod(Protocol.LOGIN)
	public void login(String accessToken, int channe, String passId, short serverId) {
		System.out.println("login:"+client());
		
		this.app = appData.get(channe);
		this.serverId = serverId;
		
		try {
			// A passId that is non-empty after trimming means direct login. A null passId throws
			// here and ends in loginFail through the catch.
			if(passId.trim().length() > 0) {
				// 不验证令牌直接用passId登录，只在测试模式下允许
				if("yes".equals(GE.Config("TestMode"))) login(passId, "");
				else loginFail();
			}else {
				// The channel class needs a public constructor taking (this object's runtime
				// class, String); any reflection or constructor failure ends in loginFail.
				Class<?> clazz = Class.forName(app.classPath);// 反射取得类
				Constructor<?> constructor = clazz.getConstructor(getClass(), String.class);// 构造函数
				constructor.newInstance(this, accessToken);
			}
		}catch(Exception e) {e.printStackTrace(); loginFail();}
	}
	
	public void loginFail() {
		// Status -1 on the same LOGIN protocol tells the client that login failed.
		call(Protocol.LOGIN, (byte)-1);
	}
	
	/** SQL字符串转义 */
	private static String escapeSql(String value) {
		if(value == null) return null;
		// Doubles backslashes and single quotes so the value stays inside its quoted SQL literal,
		// e.g. a'b\c becomes a''b\\c.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/** 用户登录 */
	private static ConcurrentHashMap<Integer, Login> online = new ConcurrentHashMap<Integer, Login>();
	public void login(String passId, String nickname) {
		int curTime = TimeUtils.getCurTimestamp();
		int ip = Util.NumberIP(client().ip);
		
		// 取得用户信息
		String where = "passId='"+escapeSql(passId)+"' AND serverId="+serverId;
		// An app name containing "*" matches accounts from any creator; any other name limits the
		// search to accounts it created.
		if(!app.name.contains("*")) where += " AND creator='"+app.name+"'";
		Table<U_info> table = new Table<U_info>(null, null, U_info.class, where);
		table.load();
		u_info = table.get();
		if (u_info == null) {
			// New account: the creation and login times both start at now.
			u_info = new U_info(table, 0, passId, app.name, nickname, serverId, curTime, curTime, ip);
			// An empty passId is replaced by "@" plus the new row's id, and that value is sent
			// back to the client at the end.
			if(passId == null || passId.trim().length() == 0) u_info.passId = "@"+u_info.id;
		}else {
			u_info.loginTime = curTime;
			u_info.ip = ip;
			u_info.update();
		}
		u_info.save();
		
		Login login = online.get(u_info.id);
		if (login != null) {
			// The same session logging in again returns here, with no role reload and no LOGIN
			// reply.
			if(login == this) return;
			Client c = login.client();
			if (c != null) {
				// An earlier session on this account gets LOGOUT status 1 and is closed before
				// this session takes the map slot.
				c.call(Protocol.LOGOUT, (byte)1);
				c.close();
			}
		}
		online.put(u_info.id, this);
		GlobalData.online((short)online.size());
		
		// Only roles with delTime 0 are listed. weaponQuality falls back to 0 and clothesQuality
		// to 1 when no equipped item (state=1) of part type 1 or 2 exists.
		String sql = "SELECT userId,nickname,careerId,lv,createTime,loginTime,fashionId,wingId,"
				+ "IFNULL((SELECT b.quality FROM U_equip AS a,S_equip AS b WHERE a.userId=c.userId AND a.equipId=b.equipId AND b.partType=1 AND a.state=1 limit 1),0)AS weaponQuality"
				+" ,IFNULL((SELECT b.quality FROM U_equip AS a,S_equip AS b WHERE a.userId=c.userId AND a.equipId=b.equipId AND b.partType=2 AND a.state=1 limit 1),1)AS clothesQuality"
				+ " FROM U_attribute AS c WHERE delTime=0 AND u_info_id="+ u_info.id;
		
		t_role_list = new Table<T_role_list>(T_role_list.class, sql);
		t_role_list.addListener(this);
		t_role_list.del();
		t_role_list.load();
		t_role_list.GetData(this);
		// Status 0 plus the passId, which may be the generated "@id" form.
		call(Protocol.LOGIN, (byte)0, u_info.passId);
	}
	
	/** 创建角色 */
	@RemoteMethod(Protocol.LOGIN_TEMP)
	public Object[] temp(String nickname, byte careerId) {
		// Codes: 1 not logged in, 2 already at MAX_ROLE_SUM roles, 3 career outside 1..3, 4 name
		// empty after whitespace removal, 5 contains '#', 6 longer than 12 by regexGetCharLen, 7
		// filtered word, -1 name taken, -2 a role is already bound.
		System.out.println("temp:"+client());
		
		nickname = nickname.replaceAll("\\s", "");
		if (u_info == null) return Result((byte)1);
		if (t_role_list.size() >= MAX_ROLE_SUM) return Result((byte)2);
		if (careerId < 1 || careerId > 3) return Result((byte)3);
		if (nickname == null || nickname.length() == 0) return Result((byte)4);
		if (nickname.indexOf("#") >= 0) return Result((byte)5);
		if (Utils.regexGetCharLen(nickname) > 12) return Result((byte)6);
		if (FilterStr.getInstance().isHaveFilterStr(nickname)) return Result((byte)7);
		if (GlobalData.UserID(nickname) != 0) return Result((byte)-1);
		if (data() != null) return Result((byte)-2);
		
		// Takes the next U_attribute key as the new role id.
		int userId = GE.DBKey(U_attribute.class);
		// 添加至角色列表
		UserData data = new UserData(userId, client());
		data.initUserData(nickname, careerId, u_info.id);
		
		// 添加进入ID-账号映射表
		new T_userId(GlobalData.t_userId, userId, nickname, careerId, 0);
		
		// 添加进入昵称-ID映射表
		new T_nickname(GlobalData.t_nickname, nickname, userId);
		
		return Result((byte)0, userId);
	}
	
	/** 进入游戏世界 */
	@RemoteMethod(Protocol.ENTER_GAME)
	public Object[] enterGame(int userId) {
		System.out.println("enterGame:"+client());
		
		// Unlike the other handlers, this one replies with ints: 0 not logged in, -1 already in
		// game, -2 role not on this account, otherwise the userId.
		if (u_info == null) return Result(0);
		if (data() != null) return Result(-1);
		T_role_list bean = t_role_list.get(userId);
		if (bean == null) return Result(-2);
		U_disable_id u_disable_id = GlobalData.data.u_disable_id.get(userId);
		if(u_disable_id != null) {
			// An active ban sends LOGOUT status 3 with its end time and returns null, so no
			// ENTER_GAME reply goes out. An expired ban row is deleted and entry continues.
			if(u_disable_id.endTime >= TimeUtils.getCurTimestamp()) {
				call(Protocol.LOGOUT, (byte)3, u_disable_id.endTime);
				return null;
			}else {
				u_disable_id.del();
			}
		}
		// Binds the role's UserData to this client, which makes data() non-null for createRole and
		// user.
		new UserData(userId, client());
		return Result(userId);
	}
	
	/** 创建角色 */
	@RemoteMethod(Protocol.CREATE_ROLE)
	public Object[] createRole(){
		System.out.println("createRole:"+client());
		
		// Requires a role bound by enterGame or temp first.
		UserData data = data();
		data.createRole();
		OnlineReward.updateEndTime(data, true);
		return Result((byte)0);
	}
	
	/** 删除角色*/
	@RemoteMethod(Protocol.DEL_ROLE)
	public Object[] delRole(int userId){
		System.out.println("delRole:"+client());
		
		if (u_info == null) return Result((byte)1);
		T_role_list bean = t_role_list.get(userId);
		if (bean == null) return Result((byte)2);
		// The UserData is built without a client, only to check and change the stored role;
		// clear() is called on both exit paths.
		UserData userData = new UserData(userId, null);
		
		// 军团团长，退出
		userData.u_union_member.load();
		U_union_member u_union_member = userData.u_union_member.get();
		// A union member with post 1 cannot be deleted (-1).
		if(u_union_member != null && u_union_member.post == 1) {
			userData.clear();
			return Result((byte)-1);
		}
		
		userData.u_attribute.load();
		U_attribute ua = userData.u_attribute.get();
		// Soft delete: a non-zero delTime keeps the role out of the role-list query at the next
		// login.
		ua.delTime = TimeUtils.getCurTimestamp();
		ua.update();
		ua.save();
		userData.clear();
		t_role_list.del(userId);
		return Result((byte)0);
	}
	
	/** 系统数据*/
	@RemoteMethod(Protocol.LOGIN_SYSTEM_DATA)
	public Object[] system(String md5){
		// 0 means the client's copy matches the given hash; otherwise 1 is sent with the full
		// buffer.
		if(ST.it.comparison(md5)) return Result((byte)0);
		return Result((byte)1, ST.it.buffer());
	}
	
	/** 用户数据*/
	@RemoteMethod(Protocol.LOGIN_USER_DATA)
	public Object[] user(){
		System.out.println("user:"+client());
		
		UserData data = data();
		data.load();
		U_attribute u_attribute = data.u_attribute.get();
		GlobalData.u_global.addListener(this);
		Friend.online(data);

		// 体力补给
		U_data u_data = data.u_data.get();
		int curHourTimestamp = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		// Counts whole hours between the last supply hour and the current hour. Example with a cap
		// of 100 and 5 per hour: vigour 90 after 3 hours gives 90+15>100, so only 10 is added.
		int hours = (curHourTimestamp - u_data.vigourProvideTime)/3600;
		if(hours > 0) {
			if(u_attribute.vigour < Define.VIGOUR_MAX) {
				int addVigour = u_attribute.vigour + hours*Define.VIGOUR_PROVIDE_SUM > Define.VIGOUR_MAX ? Define.VIGOUR_MAX - u_attribute.vigour : hours*Define.VIGOUR_PROVIDE_SUM;
				Bag.addValueProp(data, (short)10005, addVigour);
			}
			// The supply time advances even when vigour is already full, so hours spent at the cap
			// are not credited later.
			u_data.vigourProvideTime = curHourTimestamp;
			u_data.update();
		}

		if(TimeUtils.getCurTimestamp() > Wish.END_TIME) {
			data.u_function.del(25);
		}
		
		// 称号过滤
		Title.filterTitle(data);
		
		// 邮件初始化
		Mail.initMail(data);
		
		// 监听工会数据
		Unions.t_union.addListener(this);
		
		return Result((byte)0);
	}
	
	/** 使用cdkey */
	@RemoteMethod(Protocol.USE_CDKEY)
	public Object[] useCdkey(String cdkey){
		UserData data = data();
		int userid = data.UserID;
		String clecs = Config.get("PlatformId");
		// The signature is the MD5 of the cdkey, role id, server id and a fixed string; the same
		// param string is reused for both requests.
		String sign = MD5.getMD5((cdkey + userid + u_info.serverId + "SIGN_SECRET_PLACEHOLDER").getBytes());
		String param = "cdkey="+cdkey+"&clecs="+clecs+"&userid="+userid+"&area="+u_info.serverId+"&sign="+sign;
		new Http(Config.get("GiftBagURL"), param+"&bagId="+0, new Http.IHttp() {
			@Override
			public void onHttp(String result) {
				// The first request uses bagId 0. A positive result is the bag id; zero or
				// negative codes go straight back to the client.
				int bagId = Integer.valueOf(result);
				if(bagId > 0) {
					U_cdkey u_cdkey = data.u_cdkey.get(bagId);
					// A role that has already redeemed this bag gets -4 without the second
					// request.
					if(u_cdkey == null) {
						new Http(Config.get("GiftBagURL"), param+"&bagId="+bagId, new Http.IHttp() {
							@Override
							public void onHttp(String result) {
								// The second request names the bag. A positive reply records the
								// redemption, then grants type 1 rows as equipment and type 2 rows
								// as props of the given sum.
								int bid = Integer.valueOf(result);
								if(bid > 0) {
									// 使用
									new U_cdkey(data.u_cdkey, 0, data.UserID, (short)bid).save();
									
									// 领取礼包
									Array<S_gift_bag> arr_s_bag = SystemData.data.s_gift_bag.get(true,"bagId="+bid);
									for (S_gift_bag s_bag : arr_s_bag) {
										if(s_bag.targetType == 1) { // 装备
											Bag.addEquip(data, s_bag.targetId);
										}else if(s_bag.targetType == 2) { // 道具
											short[] id = {s_bag.targetId};
											int[] sum = {s_bag.sum};
											Bag.addProp(data, id, sum);
										}
									}
								}
								call(Protocol.USE_CDKEY, bid);
							}
						});
					}else {
						call(Protocol.USE_CDKEY, -4);
					}
				}else {
					call(Protocol.USE_CDKEY, bagId);
				}
			}
		});
		// Returns null because the reply is sent later from the HTTP callbacks.
		return null;
	}

	@Override
	protected void clear() {
		if(u_info != null) {
			// Removes the entry only if this session still owns it, so a session kicked by a newer
			// login does not unregister its replacement.
			if(online.get(u_info.id) == this) online.remove(u_info.id);
			GlobalData.online((short)online.size());
		}
		UserData userData = data();
		if(userData != null) {
			U_attribute ua = userData.u_attribute.get();
			if(ua != null) {
				// Stamps the logout time on the bound role.
				ua.offlineTime = TimeUtils.getCurTimestamp();
				ua.update();
			}
		}
	}
}
