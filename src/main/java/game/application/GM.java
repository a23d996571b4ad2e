/*
 * Serves one admin remote call that first authenticates the request and then dispatches on a
 * one-byte code. The codes cover server info, table queries, kick, login ban, chat mute, mail,
 * order replenishment, nickname lookup, generic table edits and scrolling notices. A request
 * passes when the client IP is in WhiteList (if that list is non-empty) and the sign equals the
 * MD5 of GMKey followed by a timestamp within 300 seconds of server time. Handlers that touch an
 * offline player load its UserData, work on it, and clear it afterwards. Query replies are sent as
 * a Buffer with code 10, the request code, a row count and each row's toString. Three other remote
 * methods run insert, delete and update on the caller's own data only when the TestMode config
 * equals "yes".
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_pay;
import game.data.bean.T_nickname;
import game.data.bean.T_role_list;
import game.data.bean.T_scene;
import game.data.bean.T_sys_notice;
import game.data.bean.T_userId;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_disable_id;
import game.data.bean.U_mail_full;
import game.data.bean.U_mail_full_attachment;
import game.data.bean.U_mail_full_get;
import game.data.bean.U_pay;
import game.data.bean.U_return_card;
import game.scheduler.IntervalSysNotice;
import game.utils.MD5;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.Config;
import ge.GE;
import ge.annotation.RemoteMethod;
import ge.annotation.Type;
import ge.db.Array;
import ge.db.Bean;
import ge.db.Fill;
import ge.db.Table;
import ge.net.Application;
import ge.net.Buffer;
import ge.net.Client;

import java.lang.management.ManagementFactory;
import java.util.HashSet;
import java.util.Iterator;

public class GM extends Application{
	
	/**
	 * Filled once from the comma-separated WhiteList config, with entries trimmed and blanks
	 * skipped. An empty set turns the IP check off.
	 */
	private final static HashSet<String> WhiteList = new HashSet<>();
	/**
	 * If GMKey is not configured this is null, and every gm call fails with -1.
	 */
	private final String KEY = Config.get("GMKey");
	/**
	 * The JVM runtime name, returned by code 0.
	 */
	private static String runtimeMXBean;
	/**
	 * Holds the scrolling notices added by code 18 and removed by code 19.
	 */
	private IntervalSysNotice intervalSysNotice = new IntervalSysNotice();
	/**
	 * Taken from s_const row 1 when the class loads. It multiplies yuan into game currency in pay,
	 * and because it is static final, a later reload of s_const does not change it.
	 */
	private static final int PAY_RATIO;

	static{
		String whiteList = Config.get("WhiteList");
		if(whiteList != null){
			String[] arr = whiteList.split(",");
			for(String str : arr){
				String ip = str.trim();
				if(!ip.equals("")){
					WhiteList.add(ip);
				}
			}
		}
		runtimeMXBean = ManagementFactory.getRuntimeMXBean().getName(); 
		PAY_RATIO = SystemData.data.s_const.get(1).value;
	}

	@RemoteMethod(Protocol.GM_GM)
	public Object[] gm(Buffer buffer){
		// The IP is checked before the signature, so a caller outside the list gets -2 even with a
		// valid sign.
		if(!WhiteList.isEmpty() && !WhiteList.contains(client().ip)){
			return Result((byte)-2);
		}
		String sign = buffer.getUTF();
		int time = buffer.getInt();
		// The signed text is the key followed by the decimal time; for example, key "k" and time
		// 1700 give the text "k1700".
		String temp = MD5.getMD5((KEY + time).getBytes());
		// A null KEY still produces a hash of "null" plus the time, so KEY is tested here as well.
		// Window example: with server time 1000, time 700 (difference 300) passes, while 699
		// (difference 301) is rejected.
		if(KEY == null || !temp.equals(sign) || Math.abs(TimeUtils.getCurTimestamp() - (long)time) > 300){//签名时间与服务器时间相差超过300秒无效
			return Result((byte)-1);
		}
		byte code = buffer.getByte();
		System.out.println("code:"+code);
		// Each case reads its own parameters from the buffer in the order shown, so the sender
		// must write the fields in exactly that order.
		switch(code){
			case 0:{//服务器基本信息，进程名，服务器版本号，当期在线人数
				return Result(runtimeMXBean, Config.version, GlobalData.online());
			}
			case 1:{//查询表数据，通过userId和表名
				// select sends its own reply buffer; the Result(0) is returned on top of it.
				select(buffer.getInt(), buffer.getUTF(), code);
				return Result((byte)0);
			}
			case 2:{//踢人下线，通过角色id
				kick(buffer.getInt());
				return Result((byte)0);
			}
			case 3:{//封号,通过角色id和时间(分钟)
				seal(buffer.getInt(), buffer.getInt());
				return Result((byte)0);
			}
			case 4:{//禁言，通过角色id和时间
				shutup(buffer.getInt(), buffer.getInt());
				return Result((byte)0);
			}
			case 5:{//发邮件
				int userId = buffer.getInt();
				String title = buffer.getUTF();
				String content = buffer.getUTF();
				// Layout: an attachment count, then that many pairs of a prop id (short) and an
				// amount (int).
				byte num = buffer.getByte();
				short[] propId = new short[num];
				int[] sum = new int[num];
				for(int i=0;i<num;i++){
					propId[i] = buffer.getShort();
					sum[i] = buffer.getInt();
				}
				return Result(email(userId, title, content, propId, sum));
			}
			case 6:{//邮件,通过角色id
				// Same as case 5, but with no attachments.
				return Result(email(buffer.getInt(), buffer.getUTF(), buffer.getUTF(), null, null));
			}
			case 7:{ //通告
				Chat.sendBackAnnouncement(buffer.getUTF());
				return Result((byte)0);
			}
			// Codes 8 to 10 are accepted but only return 0.
			case 8:{ //游戏调控-全服英雄属性基本提高
				return Result((byte)0);
			}
			case 9:{ //游戏调控-玩家强化掉落率基本提高
				return Result((byte)0);
			}
			case 10:{ //游戏调控-玩家宝石合成成功率基本提高
				return Result((byte)0);
			}
			// The amount is in fen; pay converts it to yuan by dividing by 100.
			case 11:{ //补单，通过参数为角色id和充值rmb(单位为分)和orderID
				return Result(pay(buffer.getInt(), buffer.getInt(), buffer.getUTF()));
			}
			case 12:{ //GM网站专用,通过昵称获取角色id
				return Result(getUser(buffer.getUTF()));
			}
			case 13:{ 
				return Result(insert(buffer));
			}
			case 14:{ 
				return Result(delete(buffer));
			}
			case 15:{ 
				return Result(update(buffer));
			}
			case 16:{ //查看同一客户端下的所有角色等级和姓名
				// playerList, loadSystemTable and selectIntervalNotice return null; the first and
				// last send their own buffer.
				return playerList(buffer.getUTF(),code);
			}
			case 17:{ //立刻更新系统表
				return loadSystemTable(buffer.getUTF());
			}
			case 18:{ //发送定时滚动公告
				return Result(sendIntervalNotice(buffer.getUTF(), buffer.getInt(), buffer.getInt()));
			}
			case 19:{ //删除滚动公告
				this.intervalSysNotice.delNotice(buffer.getInt());
				return Result((byte)0);
			}
			case 20:{ //查看当前的滚动公告
				return selectIntervalNotice(code);
			}
		}
		// Unknown codes also return 0.
		return Result((byte)0);
	}
	
	private Object[] selectIntervalNotice(byte code) {
		Buffer buffer = new Buffer();
		buffer.putCode(10);
		buffer.putByte(code);
		// The count is written before the rows so the receiver knows how many strings follow.
		buffer.putShort(GlobalData.data.t_sys_notice.size());
		Iterator<T_sys_notice> it = GlobalData.data.t_sys_notice.it();
		while(it.hasNext()){
			buffer.putUTF(it.next().toString());
		}
		buffer.flip();
		Send(buffer);
		return null;
	}

	/**
	 * 发送定时滚动公告
	 * @param msg
	 * @param intervalTime
	 * @param sendSum
	 * @return
	 * 	0 成功
	 * 	1 公告内容为空
	 * 	2 公告间隔时间过短
	 */
	private byte sendIntervalNotice(String msg, int intervalTime, int sendSum) {
		if(msg == null || msg.trim().length() == 0){
			return 1;
		}
		// The interval must be at least 2; smaller values give 2.
		if(intervalTime <= 1){
			return 2;
		}
		this.intervalSysNotice.addNotice(msg, intervalTime, sendSum);
		return 0;
	}

	/**
	 * 封号
	 * @param userId
	 * @param time
	 */
	private void seal(int userId, int time) {
		U_disable_id u_disable_id = GlobalData.data.u_disable_id.get(userId);
		if(u_disable_id != null){
			// A time of 0 lifts an existing ban by deleting its record.
			if(time == 0){
				u_disable_id.del();
			}else{
				// The time is in minutes; for example, 30 gives an end time 1800 seconds from now.
				// The player is then kicked so the ban takes effect right away.
				u_disable_id.endTime = TimeUtils.getCurTimestamp()+time*60;
				u_disable_id.update();
				u_disable_id.save();
				kick(userId);
			}
		}else if(time > 0){
			U_disable_id bean = new U_disable_id(GlobalData.data.u_disable_id, userId, TimeUtils.getCurTimestamp()+time*60);
			bean.save();
			kick(userId);
		}
	}

	/**
	 * 禁言
	 * @param userId
	 * @param time
	 */
	private void shutup(int userId, int time) {
		UserData data = UserData.Get(userId);
		boolean outline = data.isEmpty();
		if(outline){
			data.u_attribute.load();
		}
		U_attribute u_attribute = data.u_attribute.get();
		// A time of 0 or less sets the end time to 0, which lifts the mute; 10 gives now plus 600
		// seconds.
		u_attribute.banChatEndTime = (time > 0) ? TimeUtils.getCurTimestamp()+time*60 : 0;//分钟转为秒
		u_attribute.update();
		u_attribute.save();
		// Only data loaded here is cleared, so an online player's live data is kept.
		if(outline){
			data.clear();
		}
	}
	
	/**
	 * 发邮件
	 * @param userId
	 * @param title
	 * @param content
	 * @param sum
	 * @return
	 * 	0 成功
	 * 	1 角色不存在
	 */
	private byte email(int userId, String title, String content, short[] propId, int[] sum){
		int curTime = TimeUtils.getCurTimestamp(); 
		// An id of -1 sends a server-wide mail: the mail and its attachments are saved once and
		// delivered to the players who are online now.
		if(userId == -1){//全服邮件
			U_mail_full u_mail_full = new U_mail_full(GlobalData.u_mail_full, 0, title, content, curTime);
			u_mail_full.save();
			if(propId!=null && propId.length>0 && sum!=null && sum.length>0){
				for(int i=0; i<propId.length; i++){
					U_mail_full_attachment u_mail_full_attachment = new U_mail_full_attachment(
															GlobalData.u_mail_full_attachment, 
															0, 
															u_mail_full.id, 
															propId[i], 
															sum[i]);
					// Each attachment row is linked to the saved mail's id, so the mail must be
					// saved before its attachments.
					u_mail_full_attachment.save();
				}
			}
			for(Iterator<Client> it = clients();it.hasNext();){
				UserData userData = (UserData)it.next().data();
				if(userData != null){
					Mail.sendSysMail(userData, title, content, propId, sum, curTime);
					// For each online player, a U_mail_full_get row is saved linking that player
					// to the mail, alongside the system mail sent just before.
					U_mail_full_get u_mail_full_get = new U_mail_full_get(userData.u_mail_full_get, 0, userData.UserID, u_mail_full.id);
					u_mail_full_get.save();
				}
			}
		}else{
			// Ids of 100000 or less, or ids not known globally, give 1 and no mail is sent.
			if(userId <= 100000 || !GlobalData.isExist(userId)){//角色id不可能小于100000
				return 1;
			}
			UserData userData = UserData.Get(userId);
			Mail.sendSysMail(userData, title, content, propId, sum, curTime);
		}
		return 0;
	}
	
	/**
	 * 补单
	 * @param userId
	 * @param sum
	 * 	充值金额，以分为单位
	 * @param orderId
	 * 	订单ID
	 * @return
	 * 	99-成功
	 *  1-该角色不存在
	 *  2 订单号已经存在了
	 *  3 订单保存失败
	 */
	private byte pay(int userId, int sum, String orderId){
		int curTime = TimeUtils.getCurTimestamp();
		T_userId info = GlobalData.t_userId.get(userId);
		if(info == null){
			return 1;
		}
		byte result;
		UserData userData = UserData.Get(info.userId);
		// For an offline player, only the four tables used below are loaded.
		boolean outline = userData.isEmpty();
		if(outline){
			userData.u_pay.load();
			userData.u_attribute.load();
			userData.u_data.load();
			userData.u_return_card.load();
		}
		// A payment with the same orderId already on record gives 2, and the data is cleared
		// before returning.
		Array<U_pay> array = userData.u_pay.get(true,"orderId="+orderId);
		if(array.size() > 0){
			result = 2;
			if(outline){
				userData.clear();
			}
			return result;
		}
		U_pay bean = new U_pay(userData.u_pay, 0, orderId, info.userId, sum, curTime);
		if(bean.save()){
			GE.Email("pay("+(sum/100.0)+")", bean.toString());
			// For example, 600 fen with a ratio of 10 gives 6.0 × 10 = 60 game currency.
			double payRmb = (sum/100.0)*PAY_RATIO;
			U_attribute ua = userData.u_attribute.get();
			//增加VIP等级
			int oldVipLv = Vip.getVipLv(userData, false);
			ua.rmb += payRmb;
			//限时礼包
			Array<S_pay> pays = SystemData.data.s_pay.get(true, "paySum<"+(sum/100+1));
			U_data u_data = userData.u_data.get();
			if(!pays.isEmpty()){
				pays.Desc("paySum");
				S_pay s_pay = pays.get(0);
				if(s_pay.type == 1){//直接加游戏币
					ua.rmb += s_pay.returnRmb;
				}else{//已有此卡则重置时间
					// Non-1 types identify a return card keyed by that type; a missing card is
					// created, and an existing one is restarted from now.
					U_return_card urc = userData.u_return_card.get(s_pay.type);
					if(urc == null){
						new U_return_card(userData.u_return_card, 0, userData.UserID, s_pay.type, curTime, 0);
					}else{
						urc.time = curTime;
						urc.returnTime = 0;
						urc.update();
					}
				}
			}
			//累计充值
			ua.totalPaySum += sum;
			ua.curWeekPaySum += payRmb;
			ua.update();
			//充值返利
			if(Activity2.getFlag16()){
				u_data.payRmb += payRmb;
				u_data.update();
			}
			// An offline player's changes are saved explicitly here; for an online player, the
			// scene snapshot's pay total is synced instead.
			if(outline){
				ua.save();
				u_data.save();
				userData.u_return_card.save();
			}else{
				T_scene t_scene = userData.t_scene.get(userData.UserID);
				t_scene.totalPaySum = ua.totalPaySum;
				t_scene.update();
			}
			int newVipLv = Vip.getVipLv(userData, false);
			int diffVipLv = newVipLv - oldVipLv;
			if(diffVipLv > 0){
				//VIP成就矫正
				Achievement.achievementTotal(userData, Achievement.VIP_LV, diffVipLv);
				// A rise in VIP level is recorded as an achievement, and reaching level 4 or
				// higher is also announced to all players.
				if(newVipLv >= 4){
					//游戏公告处理
					Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte)9, (short)2, ua.nickname, newVipLv+"");
				}
			}
			//开服活动4
			Activity2.activity4(userData,newVipLv);
			//开服活动10
			Activity2.activity10(userData, Activity2.ACTIVITY10_PAY_RMB);
			//活动13
			Activity2.activity13(userData, Activity2.ACTIVITY13_PAY_RMB);
			//活动17
			Activity2.activity17(userData, (int)(payRmb));
			//活动18
			Activity2.activity18(userData);
			//活动19
			Activity2.activity19(userData);
			// Success is 99, not 0, so it can be told apart from the other codes.
			result = 99;
		}else{
			result = 3;
		}
		if(outline){
			userData.clear();
		}
		return result;
	}
	/**
	 * 查看同一客户端下的所有角色等级和姓名
	 * @param passId
	 * @param code
	 */
		private Object[] playerList(String passId,byte code) {
			//转义引号和反斜杠，防止SQL注入
			String safePassId = passId == null ? null : passId.replace("\\", "\\\\").replace("'", "''");
			// The query returns the roles of the account with this passId whose delTime is 0;
			// weaponQuality and clothesQuality are constants 0 and 1.
			String sql = "SELECT a.userId,a.nickname,a.careerId,a.lv,a.createTime,a.loginTime,a.fashionId,a.wingId,0 AS weaponQuality,1 AS clothesQuality FROM U_attribute as a,U_info as b WHERE delTime=0 AND b.passId='"+safePassId+"' AND a.u_info_id=b.id";
			Table<T_role_list> t_role_list = new Table<>(T_role_list.class, sql);
			t_role_list.load();
			Buffer buffer = new Buffer();
			buffer.putCode(10);
			buffer.putByte(code);
			buffer.putShort(t_role_list.size());
			Iterator<?> it = t_role_list.it();
			while(it.hasNext()){
				buffer.putUTF(it.next().toString());
			}
			buffer.flip();
			Send(buffer);
			// The temporary table is cleared once its rows have been sent.
			t_role_list.clear();
			return null;
		}

	/**
	 * GM网站专用,通过昵称获取角色id
	 * @param nickname
	 * @return
	 */
	private int getUser(String nickname) {
		T_nickname t_nickname = GlobalData.t_nickname.get(nickname);
		if(t_nickname != null){
			return t_nickname.userId;
		}
		// An unknown nickname gives 0.
		return 0;
	}
	/**
	 * 插入
	 * @param buffer
	 * @return
	 */
	private int insert(Buffer buffer){
		// Layout: userId, table name, a field count, then that many field strings.
		int userId = buffer.getInt();
		String tname = buffer.getUTF();
		byte len = buffer.getByte();
		String[] param = new String[len];
		for(int i=0; i<len; i++){
			param[i] = buffer.getUTF();
		}
		UserData data = UserData.Get(userId);
		boolean outline = data.isEmpty();
		if(outline){
			// This loads all of the player's data, unlike the handlers that load single tables.
			data.load();
		}
		int result = insert(data, tname, param);
		if(outline){
			data.clear();
		}
		return result;
	}
	
	/**
	 * 删除
	 * @param buffer
	 * @return
	 */
	private int delete(Buffer buffer){
		int userId = buffer.getInt();
		String tname = buffer.getUTF();
		// The key selects the row to delete; see the static delete for the result.
		int key = buffer.getInt();
		UserData data = UserData.Get(userId);
		boolean outline = data.isEmpty();
		if(outline){
			data.load();
		}
		int result = delete(data, tname, key);
		if(outline){
			data.clear();
		}
		return result;
	}
	
	/**
	 * 修改
	 * @param buffer
	 * @return
	 */
	private int update(Buffer buffer){
		int userId = buffer.getInt();
		String tname = buffer.getUTF();
		int key = buffer.getInt();
		// Layout after the key: the field index, then the amount added to it.
		byte findex = buffer.getByte();
		int n = buffer.getInt();
		UserData data = UserData.Get(userId);
		boolean outline = data.isEmpty();
		if(outline){
			data.load();
		}
		int result = update(data, tname, key, findex, n);
		if(outline){
			data.clear();
		}
		return result;
	}

	/**
	 * 插入
	 * @param data
	 * @param tname
	 *  表名
	 * @param param
	 *  各字段内容
	 * @return
	 */
	public static int insert(UserData data, String tname, String[] param) {
		// The player's own tables are tried first, then system tables with the same name.
		Table<?> table = data.table(tname);
		if(table == null){
			table = SystemData.data.table(tname);
		}
		if(table != null){
			// The primary key value is forced to "0". param needs at least table.cols entries, one
			// per column in order.
			param[table.pkindex] = "0";
			Object[] v = new Object[table.cols];
			for(int i=0; i<table.cols; i++){
				// Each string is converted to its column's declared type.
				v[i] = Fill.valueOf(param[i], table.types[i]);
			}
			try {
				// Rows are built through the bean class's (Table, Object[]) constructor, looked up
				// by reflection; any exception gives 0.
				table.c.getConstructor(table.getClass(), Object[].class).newInstance(table, v);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			} 
			return 1;
		}
		return 0;
	}
	
	/**
	 * 删除
	 * @param data
	 * @param tname
	 * @param key
	 * @return
	 */
	public static int delete(UserData data, String tname, int key){
		// Only the player's own tables are searched here, not system tables.
		Table<?> table = data.table(tname);
		if(table != null){
			Bean bean = table.get(key);
			if(bean != null){
				bean.del();
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * 修改
	 * @param data
	 * @param tname
	 * @param key
	 * @param findex
	 * @param n
	 * @return
	 */
	public static int update(UserData data, String tname, int key, byte findex, int n){
		Table<?> table = data.table(tname);
		if(table != null){
			// The primary key column and the first key column cannot be changed; asking for either
			// gives 0.
			if(table.pkindex != findex && table.keys[0] != findex){
				Bean bean = table.get(key);
				if(bean == null){
					return 0;
				}
				Object o = bean.get(findex);
				Type t = table.types[findex];
				// n is added to the current value. For example, a Short of 5 with n = 3 becomes 8.
				// The byte and short casts wrap on overflow, and other types are stored back
				// unchanged while still returning 1.
				switch(t){
					case Byte:o = (byte)(n+(Byte)o);break;
					case Short:o = (short)(n+(Short)o);break;
					case Int:
						o = n+ (Integer)o;
						break;
					case Float:o = n+(Float)o;break;
					case Double:o = n+(Double)o;break;
					default:break;
				}
				bean.set(findex, o);
				bean.update();
				return 1;
			}
			return 0;
		}
		return 0;
	}

	@RemoteMethod(Protocol.GM_INSERT)
	public void insert(String tname, String[] param){
		// These three client-callable edits act on the caller's own data only when TestMode is
		// "yes"; otherwise they do nothing.
		String str = GE.Config("TestMode");
		if(str != null && str.equals("yes")){
			insert(data(), tname, param);
		}
	}
	@RemoteMethod(Protocol.GM_DELETE)
	public void delete(String tname, int key){
		String str = GE.Config("TestMode");
		if(str != null && str.equals("yes")){
			delete(data(), tname, key);
		}
	}
	@RemoteMethod(Protocol.GM_UPDATE)
	public void update(String tname, int key, byte findex, int n){
		String str = GE.Config("TestMode");
		if(str != null && str.equals("yes")){
			update(data(), tname, key, findex, n);
		}
	}
	
	/**
	 * 查询
	 * @param userId
	 * @param tname
	 */
	private void select(int userId, String tname, byte code){
		Table<?> table;
		UserData data = null;
		boolean outline = false;
		// A userId of 0 selects a system table; any other id selects that player's table.
		if(userId == 0){
			table = SystemData.data.table(tname);
		}else{
			// An unknown player or a missing table sends no reply at all.
			if(!GlobalData.isExist(userId)){
				return;
			}
			data = UserData.Get(userId);
			outline = data.isEmpty();
			if(outline){
				data.load();
			}
			table = data.table(tname);
		}
		if(table == null){//表不存在
			if(outline){
				data.clear();
			}
			return;
		}
		Buffer buffer = new Buffer();
		buffer.putCode(10);
		buffer.putByte(code);
		buffer.putShort(table.size());
		for(Iterator<?> it = table.it();it.hasNext();){
			buffer.putUTF(it.next().toString());
		}
		buffer.flip();
		Send(buffer);
		if(outline){
			data.clear();
		}
	}
	
	/**
	 * 加载系统表
	 * @param tname
	 * @return
	 */
	private Object[] loadSystemTable(String tname){
		Table<?> table = SystemData.data.table(tname);
		if(table != null){
			// Forces the named system table to load again; an unknown name is ignored.
			table.forceLoad();
		}
		return null;
	}
	
	/**
	 * 踢人下线
	 * @param userId
	 */
	private void kick(int userId){
		// Only a player who is online is affected: the LOGOUT call is sent with the byte 2.
		Client c = client(userId);
		if(c != null){
			c.call(Protocol.LOGOUT,(byte)2);
		}
	}
	
}
