/*
 * Holds fixed gameplay tuning values as compile-time constants, grouped by feature. Units vary by
 * group (minutes after midnight, seconds, hours, diamonds, counts) and are given in the comments.
 * Because they are static final primitives, using classes inline them at compile time, so changing
 * one requires rebuilding those classes. COMMON and PAY_RATE mirror entries in S_const and must be
 * edited together with them.
 */
package game.utils;

/**
 * 游戏常量
 * 时间单位见各注释; COMMON = S_const[35], PAY_RATE = S_const[1] (两处须保持一致)
 */
public final class Define {

	/**
	 * The private constructor means the class is never instantiated; it only carries static
	 * constants.
	 */
	private Define() {
	}

	// ---------------- 体力 ----------------
	/** 体力上限(每小时恢复/登录补给/领取的上限) */
	public static final int VIGOUR_MAX = 100;
	/** 每小时恢复体力 */
	public static final int VIGOUR_PROVIDE_SUM = 5;
	/** 中午/晚上领取体力数 */
	public static final int VIGOUR_GET_SUM = 50;
	/** 中午领取开始(时, 含) */
	public static final int VIGOUR_NOON_GET_START = 12;
	/** 中午领取结束(时, 不含) */
	public static final int VIGOUR_NOON_GET_END = 14;
	/** 晚上领取开始(时, 含) */
	public static final int VIGOUR_NIGHT_GET_START = 18;
	/** 晚上领取结束(时, 不含) */
	public static final int VIGOUR_NIGHT_GET_END = 20;

	// ---------------- 副本 ----------------
	/** 普通副本消耗体力 (= S_const[35]) */
	public static final int COMMON = 6;
	/** 精英副本消耗体力 */
	public static final int ELITE = 12;
	/** 挑战副本消耗体力 */
	public static final int CHALLENGE = 12;
	/** 精英/挑战副本每日次数 */
	public static final int ELITE_DARE_SUM = 3;
	/** 资源副本每日次数(最多3, SceneEctype odds数组长度) */
	public static final int RESCOPY_FREESUM = 3;
	/** 重置精英副本钻石 */
	public static final int COPY_RESET_USERMB = 20;
	/** 复活钻石(第1/2/3次) */
	public static final int REVIVE_USERMB1 = 10;
	/**
	 * Revive prices double with each use: 10, 20, then 40 diamonds for the third of REVIVE_SUM (3)
	 * revives.
	 */
	public static final int REVIVE_USERMB2 = 20;
	public static final int REVIVE_USERMB3 = 40;
	/** 原地复活次数(最多3) */
	public static final int REVIVE_SUM = 3;
	/** 开金宝箱钻石 */
	public static final int OPNBOX_RMB = 10;
	/** 合体技每日免费次数 */
	public static final int FITSKILL_FREESUM = 3;
	/** 合体技购买次数上限 */
	public static final int FITSKILL_RMBSUM = 5;
	/** 合体技购买钻石(第n次 x n) */
	public static final int FITSKILL_USERMB = 10;
	/** 血瓶每日免费次数 */
	public static final int BOOLDVIALFREESUM = 3;
	/** 血瓶购买次数上限 */
	public static final int BOOLDVIAL_USERMBSUM = 5;
	/** 血瓶购买钻石(第n次 x n) */
	public static final int BOOLD_USE_RMB = 5;
	/** 神技消耗诸葛能量(1301)数 */
	public static final int USE_GODSKILL_SUM = 1;

	// ---------------- 挂机 ----------------
	/** 双倍经验时段(零点后分钟) 12:00-14:00, 19:00-21:00 */
	public static final int HANG_DOUBLE_EXP_STARTTIME = 720;
	/**
	 * In minutes after midnight, 720 = 12*60 (12:00) and 840 = 14*60 (14:00), a 120-minute window.
	 */
	public static final int HANG_DOUBLE_EXP_ENDTIME = 840;
	/**
	 * The second window, 1140 = 19*60 and 1260 = 21*60, is also 120 minutes long. Minute values
	 * above 1439 would fall outside a single day.
	 */
	public static final int HANG_DOUBLE_EXP_STARTTIME1 = 1140;
	public static final int HANG_DOUBLE_EXP_ENDTIME1 = 1260;
	/** 挂机加速金币(x 等级) */
	public static final int HANG_ADDMP_USEGOLD = 100;

	// ---------------- 竞技场 ----------------
	/** 每日免费挑战次数 */
	public static final int ARENA_CHALLENGE_SUM = 10;
	/** 每日可购买次数 */
	public static final int ARENA_MAX_BUY_SUM = 10;
	/** 购买一次钻石 */
	public static final int AREAN_BUY_SUM_USE_RMB = 10;
	/** 胜/负积分 */
	public static final int ARENA_WIN_SUM = 10;
	/**
	 * A loss earns half the score of a win: 5 against 10.
	 */
	public static final int ARENA_DEFEATED_SUM = 5;
	/** 晋级失败扣积分 */
	public static final int ARENA_THROUGH_FAILURE_SUM = 10;
	/** 战报保留条数 */
	public static final int ARENA_LOG_SUM = 10;
	/** 胜/负荣誉 */
	public static final int AREAN_WIN_GET_HONOR = 10;
	/**
	 * Honor follows the same split as the score: 10 for a win, 5 for a loss.
	 */
	public static final int AREAN_FAIL_GET_HONOR = 5;

	// ---------------- 王者争霸(秒) ----------------
	/** 第一轮开始(零点后秒) 20:00 */
	public static final int KING_WAR_START_TIME = 72000;
	/** 每轮比赛时长 */
	public static final int KING_WAR_RACE_TIME = 180;
	/** 轮间等待(下注时间) */
	public static final int KING_WAR_WAIT_TIME = 300;
	/** 开赛后可进场时间 */
	public static final int KING_WAR_BALANCE_TIME = 60;
	/** 比赛日(1=周一..7=周日) */
	public static final int KING_WAR_DAY_OF_WEEK1 = 2;
	/**
	 * With 1 as Monday, the values 2, 4 and 6 mean Tuesday, Thursday and Saturday. This numbering
	 * differs from java.util.Calendar, where Sunday is 1 and Tuesday is 3.
	 */
	public static final int KING_WAR_DAY_OF_WEEK2 = 4;
	public static final int KING_WAR_DAY_OF_WEEK3 = 6;

	// ---------------- 护送 ----------------
	/** 每日护送次数 */
	public static final int CONVOY_SUM = 3;
	/** 每日免费刷新次数 */
	public static final int CONVOY_REFRESH_SUM = 3;
	/** 刷新钻石 */
	public static final int CONVOY_REFRESH_RMB = 10;
	/** 护送时长(分) */
	public static final int CONVOY_TIME = 15;
	/** 每日免费拦截次数 */
	public static final int INTERCEPT_SUM = 3;
	/** 可购买拦截次数 */
	public static final int RMB_INTERCEPT_SUM = 5;
	/** 购买一次拦截钻石 */
	public static final int FREE_RMB_INTERCEPT_SUM = 10;
	/** 每次护送最多被拦截次数 */
	public static final int INTERCEPTED_SUM = 2;
	/** 拦截排行条数(<= S_convoy_rank行数) */
	public static final int CONVOY_RANK_RECORDS = 10;

	// ---------------- 世界BOSS ----------------
	/** 排行条数(<= S_boss_rank行数) */
	public static final int WORLD_BOSS_RANK_RECORDS = 10;
	/** 离开后再进入冷却(秒) */
	public static final int ENTER_WORLDBOSS = 30;

	// ---------------- 异界除魔 ----------------
	/** 奖励间隔/宝箱有效期(分) */
	public static final int HELP_GOD_TIME = 5;
	/** 宝箱清除时间(分) */
	public static final int HELP_GOD_HIDE_TIME = 10;
	/** 每次刷出宝箱数 */
	public static final int HELP_GOD_BOX_SUM = 5;
	/** 每日满声望通关次数 */
	public static final int HELP_GOD_PASS_SUM = 10;
	/** 每次通关计数增量 */
	public static final int HELP_GOD_COUNT = 1;
	/** 宝箱奖励基数 */
	public static final int HELP_GOD_SUM = 100;

	// ---------------- 公会 ----------------
	public static final int UNION_CREATE_USE_LV = 20;
	/**
	 * The UNION_CREATE_* trio sets a level of 20, a gold amount of 100000 and a VIP level of 1.
	 */
	public static final int UNION_CREATE_USE_GOLD = 100000;
	public static final int UNION_CREATE_NEED_VIP_LV = 1;
	/** 个人申请上限 */
	public static final int UNION_USER_MAX_APPLY = 3;
	/** 公会申请上限 */
	public static final int UNION_MAX_APPLY = 20;
	public static final int UNION_DONATE_RESOURCE_TO_CONTRIBUTE = 10;
	public static final int UNION_DONATE_RESOURCE_TO_MONEY = 10;
	public static final int UNION_DONATE_MIN_RMB = 10;
	public static final int UNION_DONATE_INTERVAL = 5;
	public static final int UNION_DONATE_RMB_INCREASE = 10;
	public static final int UNION_DONATE_MAX_INCREASE = 20;
	public static final int UNION_DONATE_RMB_TO_CONTRIBUTE = 20;
	public static final int UNION_DONATE_RMB_TO_MONEY = 20;
	public static final int UNION_STUDY_SKILL_ADD_POINT = 10;
	public static final int UNION_STUDY_SKILL_USE_GOLD = 1000;
	public static final int UNION_STUDY_SKILL_USE_CONTRIBUTE = 10;
	public static final int UNION_ACTIVATE_BOSS_SUM = 1;
	public static final int UNION_JOIN_BOSS_SUM = 1;
	/** 公会BOSS时长(分) */
	public static final int UNION_JOIN_BOSS_TIME = 15;
	/** 公会动态保留条数 */
	public static final int UNION_DYNAMIC_MAX_SUM = 50;

	// ---------------- 福利 ----------------
	public static final int BLESS_GET_GOLD_BASE = 100;
	public static final int BLESS_GET_SOUL_BASE = 10;
	public static final int BLESS_GET_GODHOOD_BASE = 10;
	public static final int BLESS_GET_RES_RATE = 1;
	public static final int BLESS_RMB_BASE = 10;
	public static final int BLESS_RMB_INCREASE = 10;
	/**
	 * The maximum of 100 is ten times the base of 10; stepping by the increment of 10 gives ten
	 * values, from 10 to 100.
	 */
	public static final int BLESS_RMB_MAX = 100;
	/** 补签钻石 */
	public static final int CHECKIN_ADD_USE_RMB = 10;
	public static final int CHECKIN_GET_GOLD = 10000;
	public static final int CHECKIN_GET_GODHOOD = 10;

	// ---------------- 充值 ----------------
	/** 首充需要金额(分) */
	public static final int PAY_FIRST_NEED_MONEY = 100;
	/** 每元钻石 (= S_const[1]) */
	public static final int PAY_RATE = 10;

	// ---------------- 其他 ----------------
	/** 邮件保存天数 */
	public static final int MAIL_SAVE_DAYS = 7;
	/** 英雄等级上限(<= 127) */
	public static final int HERO_MAX_LV = 100;
	/** 仙侣属性加成英雄(%) */
	public static final int MERC_ATTRIB_TO_HERO = 10;
	/** 猜拳输时获得魂(%) */
	public static final int GET_SOUL_PERCENTAGE = 50;
	/** 猜拳钻石 */
	public static final int RPS_CLASSIC = 10;
	/** 开宝石孔钻石 */
	public static final int EQUIP_HOLE_SHAPE = 10;
	/** 洗练锁定1/2条钻石 */
	public static final int LOCK_ONE = 10;
	/**
	 * Locking two lines costs 20 diamonds, twice the price of LOCK_ONE.
	 */
	public static final int LOCK_TWO = 20;
	/** 新手引导洗练装备 */
	public static final int GUIDE_REFINE_EQUIP_ID = 1001;
	/** 神迹免费间隔(时) */
	public static final int MIRACLE_PROP_FREE_INTERVAL_TIME = 24;
	/**
	 * At 48 hours, the diamond-based free interval is twice the item-based one of 24.
	 */
	public static final int MIRACLE_RMB_FREE_INTERVAL_TIME = 48;
	/** 神迹消耗道具(1302)数 */
	public static final int MIRACLE_ONE_USE_PROP_SUM = 1;
	/**
	 * A ten-draw takes 10 items, ten times the single draw's 1.
	 */
	public static final int MIRACLE_TEN_USE_PROP_SUM = 10;
	/** 神迹钻石 */
	public static final int MIRACLE_ONE_USE_RMB = 20;
	/**
	 * Ten draws at once cost 180 diamonds, compared with 10 x 20 = 200 as single draws, a saving
	 * of 20.
	 */
	public static final int MIRACLE_TEN_USE_RMB = 180;
	/** 每n次钻石单抽必出橙装(<= 127) */
	public static final int MIRACLE_RMB_MUST_ORANGE_EQUIP = 10;
	/** 重置被动技能 20/40级(金币) 60级(钻石) */
	public static final int RESET_LV20 = 10000;
	/**
	 * The level-40 reset costs 50000 gold, five times the level-20 price.
	 */
	public static final int RESET_LV40 = 50000;
	/**
	 * This value is in diamonds, not gold, so 50 cannot be compared with the two values above.
	 */
	public static final int RESET_LV60 = 50;
	/** 精英任务数(<= 4) */
	public static final int REFRESH_ELITE = 4;
	/** 过关斩将每关加速金(1316) */
	public static final int FREE_PASSLEVELGOLD_SUM = 10;
	/** 许愿池开放天数 */
	public static final int WISH_OPEN_DAYS = 7;
	/** 经验包时长(分) */
	public static final int USE_EXP_BAG_TIME = 60;
	/** 鬼怪入侵每日次数 */
	public static final int GHOST_SUM = 3;
}
