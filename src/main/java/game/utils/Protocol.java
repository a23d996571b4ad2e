/*
 * Declares a flat table of int constants and no methods. A class can reach them as Protocol.NAME
 * or, by implementing the interface, by bare name. Values run from 10 to 203, each integer used
 * exactly once and assigned in declaration order, so every name maps to a distinct number. They
 * are compile-time constants, so each class that reads them gets its own copy of the value, and a
 * changed value only reaches that class once it is recompiled.
 */
package game.utils;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers written on each
 * line change nothing and may be dropped without any effect.
 */
public interface Protocol {

	/*
	 * 发起GM
	 */
	public final static int GM_GM = 10;

	/**
	 * 登陆
	 */
	public final static int LOGIN = 11;

	/**
	 * 登出
	 */
	public final static int LOGOUT = 12;

	/**
	 * 创建角色
	 */
	public final static int CREATE_ROLE = 13;

	/**
	 * 删除角色
	 */
	public final static int DEL_ROLE = 14;

	/**
	 * 进入游戏
	 */
	public final static int ENTER_GAME = 15;

	/**
	 * 获取临时登陆值
	 */
	public final static int LOGIN_TEMP = 16;

	/**
	 * 获取系统相关数据
	 */
	public final static int LOGIN_SYSTEM_DATA = 17;

	/**
	 * 获取玩家自身相关数据
	 */
	public final static int LOGIN_USER_DATA = 18;

	/**
	 * GM新增
	 */
	public final static int GM_INSERT = 19;

	/**
	 * GM删除
	 */
	public final static int GM_DELETE = 20;

	/**
	 * GM更新
	 */
	public final static int GM_UPDATE = 21;

	/**
	 * 世界聊天
	 */
	public final static int CHAT_WORLD = 22;

	/**
	 * 公会聊天
	 */
	public final static int CHAT_UNION = 23;

	/**
	 * 军团聊天
	 */
	public final static int CHAT_TROOPS = 24;

	/**
	 * 经验/金币展示
	 */
	public final static int CHAT_INFO = 25;

	/**
	 * 私聊
	 */
	public final static int CHAT_PRIVATE = 26;

	/*
	 * 地图跳转
	 */
	public final static int SCENE_JUMPSCENE = 27;

	/*
	 * 进入地图
	 */
	public final static int SCENE_INTO = 28;

	/*
	 * 多线程握手
	 */
	public final static int SCENE_HELLO = 29;

	/*
	 * 退出场景
	 */
	public final static int SCENE_QUIT = 30;

	/**
	 * 添加好友
	 */
	public final static int FRIEND_ADD = 31;

	/**
	 * 删除好友
	 */
	public final static int FRIEND_DEL = 32;

	/**
	 * 打开好友菜单
	 */
	public final static int FRIEND_OPEN = 33;

	/**
	 * 排行榜主动请求
	 */
	public final static int RANK = 34;

	/**
	 * 黑名单添加
	 */
	public final static int BLACKLIST_ADD = 35;

	/**
	 * 黑名单删除
	 */
	public final static int BLACKLIST_DEL = 36;

	/*
	 * 站位移动
	 */
	public final static int SCENE_MOVE_TO = 37;

	/**
	 * Takes the value right after SCENE_MOVE_TO. The SCENE_ prefix is also used at 27 to 30, 100,
	 * 101, 118 and 119, so the group is not one contiguous range of numbers.
	 */
	public final static int SCENE_MOVE_BY = 38;

	/**
	 * 阅读邮件
	 */
	public final static int MAIL_UPDATE_ISVIEW = 39;

	/**
	 * 领取邮件
	 */
	public final static int MAIL_GET_ATTACHMENT = 40;

	/**
	 * 删除邮件
	 */
	public final static int MAIL_DEL = 41;

	/**
	 * 装备打造
	 */
	public final static int EQUIP_UPGRADE = 42;
	/**
	 * 穿戴装备/卸载
	 */
	public final static int EQUIP_WEAR = 43;
	/**
	 * 装备升星/进阶
	 */
	public final static int EQUIP_UP = 44;
	/**
	 * 出售道具/装备
	 */
	public final static int EQUIP_SELL = 45;

	/**
	 * 使用或脱下称号
	 */
	public final static int TITLE_USE = 46;

	/**
	 * 刷新称号
	 */
	public final static int TITLE_UPDATE = 47;


	/**
	 * EQUIP_REFINE, EQUIP_REPLACE and EQUIP_EXITREFINE take 48 to 50, resuming the EQUIP_ run at
	 * 42 to 45 after the two TITLE_ values; EQUIP_EXCHANGE sits apart at 88.
	 */
	public final static int EQUIP_REFINE = 48;

	public final static int EQUIP_REPLACE = 49;

	public final static int EQUIP_EXITREFINE = 50;

	/**
	 * The GEM_ constants fill 51 to 54; GEM_UP and GEM_SOPHISTICATION are declared much later at
	 * 89 and 90.
	 */
	public final static int GEM_INLAY = 51;

	public final static int GEM_REMOVE = 52;

	public final static int GEM_DEBLOCKING = 53;

	public final static int GEM_SHAPE = 54;

	public final static int FLOWERS_GIVE = 55;

	/**
	 * SKILL_UP, SKILL_CHANGE_SN and SKILL_RESET occupy 56 to 58 in that order.
	 */
	public final static int SKILL_UP = 56;

	public final static int SKILL_CHANGE_SN = 57;

	public final static int SKILL_RESET = 58;
	/**
	 * 目标查看
	 */
	public final static int VIEW_VIEW = 59;
	/**
	 * 聊天私聊被拉黑处理新增
	 */
	public final static int CHAT_PRIVATE_CHANGETYPE = 60;
	/** 首充获取 */
	public final static int FIRST_CHARGE = 61;
	/**
	 * WELFARE_BLESS has no comment of its own and sits between FIRST_CHARGE at 61 and the two
	 * WELFARE_CHECKIN values at 63 and 64.
	 */
	public final static int WELFARE_BLESS = 62;
	/** 签到 */
	public final static int WELFARE_CHECKIN = 63;
	/** 补签 */
	public final static int WELFARE_CHECKIN_ADD = 64;
	/** 首充基金 */
	public final static int WELFARE_FUND_BUY = 65;
	/**
	 * Completes the WELFARE_ block, which runs unbroken from 62 to 66.
	 */
	public final static int WELFARE_FUND_RETURN = 66;

	/**
	 * 任务提交（主线副本任务）
	 */
	public final static int MISSION_SUBMIT = 67;
	/**
	 * 队伍副本通关广播
	 */
	public final static int PASS_COPY = 68;

	/**
	 * MISSION_ELITE is 69, two above MISSION_SUBMIT at 67, with PASS_COPY between them.
	 */
	public final static int MISSION_ELITE = 69;
	/** 七天登录奖励 */
	public final static int OPEN_SERVICE_LOGIN = 70;
	/** 七天充值奖励 */
	public final static int OPEN_SERVICE_TOTAL_PAY = 71;
	/** 七天活动 目标奖励 */
	public final static int OPEN_SERVICE_TARGET_REWARD = 72;
	/**
	 * 获得佣兵
	 */
	public final static int MERC_GET = 73;

	/**
	 * OPEN_BOX sits between the MERC_ values 73 and 75; MERC_FIGHT and MERC_PROTECT come later at
	 * 83 and 196.
	 */
	public final static int OPEN_BOX = 74;

	public final static int MERC_EXCHANGE = 75;

	/**
	 * ROULETTE_REFRESH and ROULETTE_PLAY are 76 and 77; ROULETTE_ONE_KEY follows far later at 189.
	 */
	public final static int ROULETTE_REFRESH = 76;

	public final static int ROULETTE_PLAY = 77;

	/**
	 * TREASURE_SELL, TREASURE_WEAR and TREASURE_UPGRADE hold 78 to 80; the TREASURE_HOUSE_ pair at
	 * 93 and 94 has its own longer prefix.
	 */
	public final static int TREASURE_SELL = 78;

	public final static int TREASURE_WEAR = 79;

	public final static int TREASURE_UPGRADE = 80;

	public final static int USE_REVIVE = 81;

	public final static int PROP_SELL = 82;

	public final static int MERC_FIGHT = 83;

	public final static int FASHION_WEAR = 84;

	public final static int FASHION_UPGRADE = 85;

	/**
	 * The GODHOOD_ group is just 86 and 87, and the FASHION_ group just 84 and 85.
	 */
	public final static int GODHOOD_SATI = 86;

	public final static int GODHOOD_INSTALL_SKILL = 87;

	public final static int EQUIP_EXCHANGE = 88;

	public final static int GEM_UP = 89;

	public final static int GEM_SOPHISTICATION = 90;

	/**
	 * CONVOY_ values are scattered across 91, 92, 106, 107, 125, 129 and 130, so the group has no
	 * single numeric range.
	 */
	public final static int CONVOY_REFRESH = 91;

	public final static int CONVOY_BUY = 92;

	public final static int TREASURE_HOUSE_UNLOCK = 93;

	public final static int TREASURE_HOUSE_OPEN = 94;

	public final static int BOSS_PASS = 95;

	public final static int DROP_GOODS = 96;

	public final static int GET_REWARDS = 97;

	public final static int GROUPSKILL = 98;

	public final static int COPY_RMB = 99;

	/**
	 * SCENE_ATTACK and SCENE_ARROW take 100 and 101; SCENE_HARM and SCENE_BOSS_ATTACK follow at
	 * 118 and 119.
	 */
	public final static int SCENE_ATTACK = 100;

	public final static int SCENE_ARROW = 101;

	public final static int ESCORT = 102;

	public final static int BOOLDVAIL_USE = 103;

	public final static int USE_PROP = 104;

	public final static int SWEEP_COPY = 105;

	public final static int CONVOY_INTO = 106;

	public final static int CONVOY_EXIT = 107;

	public final static int GET_VIP_BOX = 108;

	/**
	 * The GHOSTINVADE_ constants use the unbroken run 109 to 116, then 133 and 145 for
	 * GHOSTINVADE_PASS and GHOSTINVADE_INSERT.
	 */
	public final static int GHOSTINVADE_INTO = 109;

	public final static int GHOSTINVADE_EXIT = 110;

	public final static int GHOSTINVADE_CREATEROOM = 111;

	public final static int GHOSTINVADE_INTOROOM = 112;

	public final static int GHOSTINVADE_EXITROOM = 113;

	public final static int GHOSTINVADE_KIKCOUTROOM = 114;

	public final static int GHOSTINVADE_STARTGAME = 115;

	public final static int GHOSTINVADE_INVITE = 116;

	/**
	 * BOSS_DATA at 117 and BOSS_PASS at 95 are the only names that start with BOSS_.
	 */
	public final static int BOSS_DATA = 117;

	public final static int SCENE_HARM = 118;

	public final static int SCENE_BOSS_ATTACK = 119;

	/**
	 * PVP_MIRROR is 120; PVP_DATA, the only other PVP_ value, is 193.
	 */
	public final static int PVP_MIRROR = 120;

	public final static int INTERCEPT_BUY = 121;

	public final static int BATTLE_RESULT = 122;

	public final static int SET = 123;

	public final static int SUBMIT_BUG = 124;

	public final static int CONVOY_RANK_PRIZE = 125;

	public final static int PASSLEVEL_MOPUP = 126;

	public final static int PASSLEVEL_START = 127;

	/**
	 * ARENA_REFRESH at 128 lies apart from ARENA_START at 135, the reward values at 134 and 136,
	 * and ARENA_BUY_SUM at 176.
	 */
	public final static int ARENA_REFRESH = 128;

	public final static int CONVOY_INTERCEPT_START = 129;

	public final static int CONVOY_RANK_GET = 130;

	/**
	 * DELETE_MONSTER and CREATE_MONSTER take 131 and 132, with delete numbered before create.
	 */
	public final static int DELETE_MONSTER = 131;

	public final static int CREATE_MONSTER = 132;

	public final static int GHOSTINVADE_PASS = 133;
	/**
	 * 领取竞技场排名奖励
	 */
	public final static int ARENA_GET_DAY_REWARD = 134;

	public final static int ARENA_START = 135;

	public final static int ARENA_GET_WEEK_REWARD = 136;

	/**
	 * ACTIVITY2_ values run 137 to 139 and resume at 143 with ACTIVITY2_WEEK; ACTIVITY16 at 170 is
	 * a separate name.
	 */
	public final static int ACTIVITY2_EXCHANGE = 137;

	public final static int ACTIVITY2_BUY = 138;

	public final static int ACTIVITY2_GET_REWARD = 139;

	/**
	 * PROP_SUBMIT is 140, PROP_SELL 82 and PROP_SYNTHETIC 147, while USE_PROP at 104 carries a
	 * different prefix.
	 */
	public final static int PROP_SUBMIT = 140;

	public final static int VIGOUR_GET = 141;

	public final static int STORE_BUY = 142;

	public final static int ACTIVITY2_WEEK = 143;

	public final static int GOD_SKILL = 144;

	public final static int GHOSTINVADE_INSERT = 145;

	public final static int MIRACLE_DISCOVERY = 146;

	public final static int PROP_SYNTHETIC = 147;

	public final static int ONE_KEY_SELL = 148;

	public final static int USE_CDKEY = 149;
	// 获取公会领地军团战
	public final static int UNION_GET_DOMAIN = 150;

	/**
	 * UNION_ constants cover 150 to 173 except 168 and 170, which belong to LIVENESS_GET_REWARD
	 * and ACTIVITY16.
	 */
	public final static int UNION_CREATE = 151;

	public final static int UNION_APPLY_JOIN = 152;

	public final static int UNION_AGREE_JOIN = 153;

	public final static int UNION_REFUSE_JOIN = 154;

	public final static int UNION_INVITE_JOIN = 155;

	/**
	 * UNION_INVITE_AGREE and UNION_INVITE_REFUSE parallel UNION_AGREE_JOIN and UNION_REFUSE_JOIN
	 * at 153 and 154, each with its own value.
	 */
	public final static int UNION_INVITE_AGREE = 156;

	public final static int UNION_INVITE_REFUSE = 157;

	public final static int UNION_FIRE_MEMBER = 158;

	public final static int UNION_EXIT = 159;

	public final static int UNION_TRANSFER_CHAIRMAN = 160;

	public final static int UNION_APPOINTMENT = 161;

	public final static int UNION_UPDATE_NOTICE = 162;

	public final static int UNION_DONATE = 163;

	public final static int UNION_UP = 164;

	public final static int UNION_UP_TECH = 165;

	public final static int UNION_STORE = 166;

	public final static int UNION_CANCEL_APPLY = 167;
	/** 领取活跃奖励 */
	public final static int LIVENESS_GET_REWARD = 168;

	public final static int UNION_UP_SKILL = 169;

	public final static int ACTIVITY16 = 170;

	public final static int UNION_ACTIVATE_BOSS = 171;

	public final static int UNION_JOIN_BOSS = 172;

	public final static int UNION_INFORM_AGREE_JOIN = 173;

	/**
	 * COMBO_COMPLETE, WISH and ARENA_BUY_SUM take 174 to 176.
	 */
	public final static int COMBO_COMPLETE = 174;

	public final static int WISH = 175;

	public final static int ARENA_BUY_SUM = 176;
	/** 请求首冲礼包 */
	public final static int GIFT_FIRST_PASS = 177;
	/** 领取等级礼包 */
	public final static int GIFT_LV = 178;
	/**
	 * GIFT_RETURN_CARD, UPDATE_LOG_TIME and MAP_DIE sit on consecutive lines as 179 to 181.
	 */
	public final static int GIFT_RETURN_CARD = 179;
	public final static int UPDATE_LOG_TIME = 180;
	public final static int MAP_DIE = 181;
	/** 领取vip等级礼包 */
	public final static int GIFT_VIP_LV = 182;

	public final static int ONLINE_REWARD = 183;
	/** 跳转场景 */
	public final static int JUMP_SCENE = 184;

	/**
	 * GET_HELP_GOD is 185, right after JUMP_SCENE at 184, which is a different value from
	 * SCENE_JUMPSCENE at 27.
	 */
	public final static int GET_HELP_GOD = 185;
	/** 领取宝箱中的奖励 */
	public final static int GET_BOX_REWARD = 186;
	/** 给宝箱添加一个奖励 */
	public final static int SEND_BOX_REWARD = 187;
	/** 删除宝箱中的一个奖励 */
	public final static int REMOVE_BOX_REWARD = 188;



	/**
	 * The last value declared is GIFT_GROW_FUND at 203, so 204 is the lowest number not yet used
	 * above the table.
	 */
	public final static int ROULETTE_ONE_KEY = 189;

	/**
	 * 参加王城争霸
	 */
	public final static int KING_WAR_JOIN = 190;

	/**
	 * 退出王城争霸
	 */
	public final static int KING_WAR_EXIT = 191;

	/**
	 * 领取王城争霸排名奖励
	 */
	public final static int KING_WAR_GET_REWARD_RANK = 192;

	/**
	 * 获取王城争霸排名、阵型快照
	 */
	public final static int PVP_DATA = 193;

	/**
	 * 王城争霸竞猜
	 */
	public final static int KING_WAR_GUESS = 194;

	/**
	 * 领取王城争霸竞猜奖励
	 */
	public final static int KING_WAR_GET_REWARD_GUESS = 195;

	/**
	 * 佣兵保护状态还原(dubug用)
	 */
	public final static int MERC_PROTECT = 196;
	/** 扫荡副本(挂机类) */
	public final static int COPY_HANG = 197;
	/** 领取挂机加速(消耗元宝) */
	public final static int HANG_ADDMP_USEGOLD = 198;
	/** 参加多米诺骰子活动 */
	public final static int DICE_JOIN = 199;
	/** 退出多米诺骰子活动 */
	public final static int DICE_EXIT = 200;

	/** 掷骰积分 */
	public final static int DICE = 201;
	/** 下注 */
	public final static int DICE_BET = 202;
	/** param == 0 免费领取, param == 1 购买 */
	public final static int GIFT_GROW_FUND = 203;



}
