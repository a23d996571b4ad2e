/*
 * Keeps each player's friend list and blacklist as paired records: a U_friend row holding the
 * relation type, and a T_friend row holding a snapshot of the other player's profile (nickname,
 * level, battle value, union, online flag). The add and delete remote calls change both records
 * together, and a pair counts only when both exist and carry the same type. When the other
 * player's UserData is empty, it is treated as offline: the needed tables are loaded for the
 * snapshot and the data is cleared again. online rebuilds T_friend rows from U_friend rows at
 * login, and open refreshes the snapshots.
 */
package game.application;

import game.data.GlobalData;
import game.data.UserData;
import game.data.bean.T_friend;
import game.data.bean.U_attribute;
import game.data.bean.U_friend;
import game.data.bean.U_union_member;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

/**
 * 好友黑名单模块
 *
 */
public class Friend extends Application{

	//好友类型
	private static final byte TYPE_FRIEND = 0;//好友
	/**
	 * The same type value is written to both U_friend and T_friend, and the checks below require
	 * both to agree.
	 */
	private static final byte TYPE_BLACKLIST = 1;//黑名单
	//在线状态
	private static final byte OUTLINE = 0;//离线
	/**
	 * Stored in T_friend.isOnline; it is set from whether the other player's UserData was empty
	 * when the snapshot was taken, and in this class only open and online refresh it.
	 */
	private static final byte ONLINE = 1;//在线
	
	/**
	 * 添加好友
	 * @param name
	 * 	昵称
	 * @return
	 * 		0-成功
	 * 		1-对方昵称为空
	 * 		2-不能添加自己为好友
	 * 		3-不存在该昵称
	 * 		4-已经添加该好友，不能再添加
	 */
	@RemoteMethod(Protocol.FRIEND_ADD)
	public Object[] addFriend(String name){
		UserData myData = data();
		U_attribute my_attribute = myData.u_attribute.get();
		String my_nickname = my_attribute.nickname;
		byte isOnline = OUTLINE;
		// A blank or whitespace-only name gives 1. The self check is an exact, case-sensitive
		// match against the caller's own nickname.
		if(name == null || name.trim().length() == 0){
			return Result((byte)1);
		}else if(name.equals(my_nickname)){
			return Result((byte)2);
		}
		UserData othersData = null;
		U_attribute others_u_attribute = null;
		// A non-positive id from the nickname lookup means the nickname is unknown and leads to
		// result 3.
		int t_uid = GlobalData.UserID(name);
		if(t_uid > 0){
			othersData = UserData.Get(t_uid);
			U_friend my_friend = myData.u_friend.get(t_uid);
			T_friend my_t_friend = myData.t_friend.get(t_uid);
			if(my_friend != null && my_t_friend != null){//已经有相关好友的数据库信息
				// Only a pair where both records are friends is rejected as a duplicate. Any other
				// existing pair, such as a blacklisted player, is switched to friend in place,
				// which moves them off the blacklist without refreshing the profile snapshot.
				if(my_friend.type == TYPE_FRIEND && my_t_friend.type == TYPE_FRIEND){//已经添加了该好友
					return Result((byte)4);
				}else{//之前添加了该好友黑名单,这里重新置位好友类型
					my_friend.type = TYPE_FRIEND;
					my_t_friend.type = TYPE_FRIEND;
					my_friend.update();
					my_t_friend.update();
				}
			}else{//没有相关好友的数据库信息，这里创建
				// An empty UserData is taken as offline, so only its attribute table is loaded to
				// fill the snapshot. unionId below loads the union membership in the same way.
				if(othersData.isEmpty()){
					isOnline = OUTLINE;
					othersData.u_attribute.load();
				}else{
					isOnline = ONLINE;
				}
				others_u_attribute = othersData.u_attribute.get();
				new U_friend(myData.u_friend, 0, myData.UserID, t_uid, TYPE_FRIEND);
				new T_friend(myData.t_friend, t_uid, 
						others_u_attribute.nickname, 
						others_u_attribute.careerId, 
						others_u_attribute.lv, 
						others_u_attribute.totalBattleValue, 
						others_u_attribute.achievement, 
						others_u_attribute.charm, 
						unionId(othersData),
						others_u_attribute.totalPaySum,
						others_u_attribute.vipExperienceEndTime,
						isOnline, 
						TYPE_FRIEND);
			}
			// This runs for both branches. Clearing only while isEmpty still reports the data as
			// unused leaves an online player's live data untouched.
			if(othersData.isEmpty()){
				othersData.clear();
			}
			//开服7日活动
			OpenService.targetType1(myData, OpenService.TARGET_ADD_FRIEND, myData.u_friend.get(true, "type=0").size(), 0);
			//成就数据
			Achievement.achievementHit(myData, Achievement.FRIEND_SUM, friendSum(myData, TYPE_FRIEND));
			return Result((byte)0);
		}else{
			return Result((byte)3);
		}
	}
	
	/**
	 * 删除好友
	 * @param friendId
	 * 	好友user_id
	 * @return
	 * 		0-成功
	 * 		1-不存在该好友数据
	 * 		2-类型不相符，不是好友
	 * 		3-该好友不存在
	 */
	@RemoteMethod(Protocol.FRIEND_DEL)
	public Object[] delFriend(int friendId){
		UserData myData = data();
		U_friend my_friend = myData.u_friend.get(friendId);
		T_friend my_t_friend = myData.t_friend.get(friendId);
		// If only one of the two records exists, the pair is reported as missing (1) rather than
		// as a type mismatch.
		if(my_friend != null && my_t_friend != null){
			if(my_friend.type == TYPE_FRIEND && my_t_friend.type == TYPE_FRIEND){//该friend_id为好友
				// If the target id no longer exists globally, the entry is kept and 3 is returned.
				if(!GlobalData.isExist(friendId)){
					return Result((byte)3);
				}
				my_friend.del();
				my_t_friend.del();
				return Result((byte)0);
			}else{
				return Result((byte)2);//不符合此类型
			}
		}
		return Result((byte)1);//不存在该好友数据
	}
	/**
	 * 添加黑名单
	 * @param id
	 * 	新增黑名单的id
	 * @return
	 * 	0-成功
	 * 	1-该id已经在黑名单
	 * 	2-id不存在
	 * 	3-不能添加自己到黑名单
	 */
	@RemoteMethod(Protocol.BLACKLIST_ADD)
	public Object[] addBlacklist(int id){
		UserData myData = data();
		// The existence check runs before the self check. The caller's own id exists, so it
		// reaches the self check and gets 3.
		if(!GlobalData.isExist(id)){
			return Result((byte)2);
		}
		if(id == myData.UserID){
			return Result((byte)3);
		}
		U_friend my_friend = myData.u_friend.get(id);
		T_friend my_t_friend = myData.t_friend.get(id);
		UserData otherData = null;
		U_attribute others_u_attribute = null;
		byte isOnline = 0;
		// An existing friend pair is turned into a blacklist pair in place, keeping the old
		// snapshot.
		if(my_friend != null && my_t_friend != null){//数据库中相关数据已经存在过，类型应该不同
			if(my_friend.type == TYPE_BLACKLIST && my_t_friend.type == TYPE_BLACKLIST){//已经在黑名单
				return Result((byte)1);
			}else{//已经在好友列表修改为黑名单
				my_friend.type = TYPE_BLACKLIST;
				my_t_friend.type = TYPE_BLACKLIST;
				my_friend.update();
				my_t_friend.update();
			}
		}else{//之前存储未被添加过，全部数据需要生成
			otherData = UserData.Get(id);
			if(otherData.isEmpty()){
				isOnline = OUTLINE;
				otherData.u_attribute.load();
			}else{
				isOnline = ONLINE;
			}
			others_u_attribute = otherData.u_attribute.get();
			new U_friend(myData.u_friend, 0, myData.UserID, id, TYPE_BLACKLIST);
			new T_friend(myData.t_friend, id, 
					others_u_attribute.nickname, 
					others_u_attribute.careerId, 
					others_u_attribute.lv, 
					others_u_attribute.totalBattleValue, 
					others_u_attribute.achievement, 
					others_u_attribute.charm, 
					unionId(otherData),
					others_u_attribute.totalPaySum,
					others_u_attribute.vipExperienceEndTime,
					isOnline, 
					TYPE_BLACKLIST);
		}
		// otherData stays null on the conversion branch, so the null test is needed before
		// isEmpty.
		if(otherData != null && otherData.isEmpty()){
			otherData.clear();
		}
		//添加成就信息
		Achievement.achievementHit(myData, Achievement.BLACK_FRIEND_SUM, friendSum(myData, TYPE_BLACKLIST));
		
		return Result((byte)0);
	}
	/**
	 * 删除黑名单
	 * @param friendId
	 * 	黑名单user_id
	 * @return
	 * 	0-成功
	 * 	1-不存在该黑名单
	 * 	2-类型不相符，数据有问题
	 * 	3-该id不存在
	 */
	@RemoteMethod(Protocol.BLACKLIST_DEL)
	public Object[] delBlacklist(int friendId){
		UserData myData = data();
		U_friend my_friend = myData.u_friend.get(friendId);
		T_friend my_t_friend = myData.t_friend.get(friendId);
		if(my_friend != null && my_t_friend != null){//该黑名单在数据库中存在
			// This mirrors delFriend but requires both records to hold TYPE_BLACKLIST.
			if(my_friend.type == TYPE_BLACKLIST && my_t_friend.type == TYPE_BLACKLIST){
				if(!GlobalData.isExist(friendId)){//id不存在，不能删除此黑名单
					return Result((byte)3);
				}
				my_friend.del();
				my_t_friend.del();
				return Result((byte)0);
			}else{
				return Result((byte)2);//不是黑名单
			}
		}
		return Result((byte)1);//不存在
	}

	/**
	 * 打开界面
	 */
	@RemoteMethod(Protocol.FRIEND_OPEN)
	public void open(){
		UserData myData = data();
		// The snapshot fields of each T_friend row are refreshed from the other player's current
		// attributes before the list is used.
		Array<T_friend> my_t_friend = myData.t_friend.get(true);
		UserData othersData = null;
		U_attribute others_u_attribute = null;
		byte isOnline = 0;
		for(T_friend bean : my_t_friend){
			othersData = UserData.Get(bean.friendId);
			if(othersData.isEmpty()){
				isOnline = OUTLINE;
				othersData.u_attribute.load();
			}else{
				isOnline = ONLINE;
			}
			others_u_attribute = othersData.u_attribute.get();
			//修改角色等级
			bean.lv = others_u_attribute.lv;
			//修改战力
			bean.battleValue = others_u_attribute.totalBattleValue;
			//修改成就点
			bean.achievement = others_u_attribute.achievement;
			//修改累计充值
			bean.totalPaySum = others_u_attribute.totalPaySum;
			//修改在线状态
			bean.isOnline = isOnline;
			//修改军团
			bean.unionId = unionId(othersData);
			bean.update();
			if(othersData.isEmpty()){
				othersData.clear();
			}
		}
	}
	
	/**
	 * 上线后加载所有的好友信息
	 * @param userData
	 */
	public static void online(UserData userData){
		// Static and called with the logging-in player's data. It creates one T_friend row per
		// U_friend entry, skipping ids that no longer exist globally and any null UserData or
		// attributes.
		Array<U_friend> my_u_friend = userData.u_friend.get(true);
		UserData othersData = null;
		byte isOnline = 0;
		for(U_friend bean : my_u_friend){
			if(GlobalData.isExist(bean.friendId)){
				othersData = UserData.Get(bean.friendId);
				if(othersData != null){
					if(othersData.isEmpty()){
						isOnline = OUTLINE;
						othersData.u_attribute.load();
					}else{
						isOnline = ONLINE;
					}
					U_attribute ua = othersData.u_attribute.get();
					if(ua != null){
						// The friend id comes from the loaded attributes, and the type is copied
						// from the persistent U_friend entry.
						new T_friend(userData.t_friend, 
								ua.userId, 
								ua.nickname, 
								ua.careerId, 
								ua.lv, 
								ua.totalBattleValue, 
								ua.achievement, 
								ua.charm, 
								unionId(othersData),
								ua.totalPaySum,
								ua.vipExperienceEndTime,
								isOnline,
								bean.type);
					}
					if(othersData.isEmpty()){
						othersData.clear();
					}
				}
			}
		}
	}
	
	/**
	 * 好友(黑名单)数量
	 * @param userData
	 * @param type
	 * @return
	 */
	private int friendSum(UserData userData, int type){
		int sum = 0;
		// The query filters by type and the loop checks it again. For example, three friend rows
		// and one blacklist row give 3 for type 0.
		Array<U_friend> array = userData.u_friend.get(true, "type="+type);
		for(U_friend bean : array){
			if(bean.type == type){
				sum++;
			}
		}
		return sum;
	}

	/**
	 * 获取玩家军团的信息
	 * @param userData
	 * @return
	 */
	public static int unionId(UserData userData){
		// The union membership is loaded into the given UserData when it is empty; callers clear
		// that data afterwards.
		if(userData.isEmpty()){
			userData.u_union_member.load();
		}
		U_union_member u_union_member = userData.u_union_member.get();
		int id = 0;
		// A missing membership or a non-positive union id both give 0.
		if(u_union_member != null && u_union_member.unionId > 0){
			id = u_union_member.unionId;
		}
		return id;
	}

}
