/*
 * Holds server-wide data. Static tables are loaded from the database at class initialisation, and
 * startup housekeeping records the open-service time, purges expired full-server mail and drops
 * convoy ranks not from today. Static fields and the static block run in textual order, so all of
 * this finishes before the singleton `data` at the end is built. That singleton starts the
 * schedulers and an hourly tick. The tick saves online players, flushes goods counts, refreshes
 * union stores and pays activities 5 to 7 the day after they end. onStop writes back the three
 * rank tables.
 */
package game.data;

import game.application.Activity2;
import game.application.Mail;
import game.application.Rank;
import game.application.Vigour;
import game.data.bean.H_dice;
import game.data.bean.H_online;
import game.data.bean.S_activity2;
import game.data.bean.S_activity2_reward;
import game.data.bean.T_dice;
import game.data.bean.T_dice_data;
import game.data.bean.T_nickname;
import game.data.bean.T_rank;
import game.data.bean.T_sys_notice;
import game.data.bean.T_userId;
import game.data.bean.U_bug;
import game.data.bean.U_disable_id;
import game.data.bean.U_global;
import game.data.bean.U_king_war_rank;
import game.data.bean.U_mail_full;
import game.data.bean.U_mail_full_attachment;
import game.data.bean.U_rank_convoy;
import game.data.bean.U_rank_kill_dragon;
import game.data.bean.U_rank_monster_king;
import game.data.count.GoodsCount;
import game.scheduler.ActivityNotice;
import game.scheduler.DiceScheduler;
import game.scheduler.ZeroScheduler;
import game.union.Unions;
import game.utils.TimeUtils;

import ge.Stop;
import ge.db.Array;
import ge.db.FDB;
import ge.db.Table;
import ge.net.Client;
import ge.pthread.Tick;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/* 服务器数据 */
public class GlobalData extends Stop {

  public static final int MAX_RANK = 50;

  /**
   * The LEFT JOIN with IFNULL gives players outside any union a unionId of 0; isExist and NickName
   * look rows up here by userId.
   */
  public static final Table<T_userId> t_userId = new Table<>(T_userId.class,
      "SELECT a.userId,a.nickname,a.careerId,IFNULL(b.unionId,0) AS unionId FROM U_attribute AS a LEFT JOIN U_union_member AS b ON a.userId=b.userId");

  /**
   * UserID looks rows up here by nickname.
   */
  public static final Table<T_nickname> t_nickname = new Table<>(T_nickname.class,
      "select nickname,userId from U_attribute");

  /**
   * Rows are keyed by a byte id: 1 is the open-service timestamp, 2 its date start, 3 that week's
   * Monday. The absence of rows 4, 5 and 6 gates the payouts of activities 5, 6 and 7.
   */
  public static final Table<U_global> u_global = new Table<>(U_global.class, "select * from U_global");

  public static final Table<U_king_war_rank> u_king_war_rank = new Table<>(U_king_war_rank.class,
      "select * from U_king_war_rank");

  public static final Table<U_mail_full> u_mail_full = new Table<>(U_mail_full.class, "select * from U_mail_full");
  public static final Table<U_mail_full_attachment> u_mail_full_attachment = new Table<>(U_mail_full_attachment.class,
      "select * from U_mail_full_attachment");

  /**
   * The three rank tables are bound to this store instead of an SQL query, and onStop saves them.
   */
  private static FDB fdb = new FDB(1);
  public static final Table<U_rank_convoy> u_rank_convoy = new Table<>(fdb, null, U_rank_convoy.class, "true");
  public static final Table<U_rank_kill_dragon> u_rank_kill_dragon = new Table<>(fdb, null, U_rank_kill_dragon.class,
      "true");
  public static final Table<U_rank_monster_king> u_rank_monster_king = new Table<>(fdb, null, U_rank_monster_king.class,
      "true");

  public static final Table<T_dice_data> t_dice_data = new Table<>(null, null, T_dice_data.class, "false");
  public static final Table<H_dice> h_dice = new Table<>(null, null, H_dice.class, "false");
  private static final Table<H_online> h_online = new Table<>(null, null, H_online.class, "false");

  /**
   * Set from u_global row 1, or from the current time on first startup.
   */
  public static int OPEN_SERVICE_TIMESTAMP;
  /**
   * Midnight of the open-service day, the base for getOpenServiceDays.
   */
  public static int OPEN_SERVICE_DATE_TIMESTAMP;

  static {
    t_userId.load();
    t_nickname.load();
    u_global.load();
    u_king_war_rank.load();

    u_mail_full.load();
    u_mail_full_attachment.load();

    u_rank_convoy.load();
    u_rank_kill_dragon.load();
    u_rank_monster_king.load();

    int curTime = TimeUtils.getCurTimestamp();
    // Row 1 is missing only on the first start, so rows 1 to 3 are written once and later starts
    // read row 1 back.
    if (u_global.get(1) == null) {
      OPEN_SERVICE_TIMESTAMP = curTime;
      new U_global(u_global, (byte) 1, OPEN_SERVICE_TIMESTAMP).save();
      new U_global(u_global, (byte) 2, TimeUtils.getCurDateTimestamp()).save();
      new U_global(u_global, (byte) 3, TimeUtils.getMondayTimestamp(curTime)).save();
    } else {
      OPEN_SERVICE_TIMESTAMP = u_global.get(1).value;
    }

    // Formatting as yyyy-MM-dd and parsing back drops the time of day.
    OPEN_SERVICE_DATE_TIMESTAMP = TimeUtils.dateToTimestamp(TimeUtils.timestampToDate(OPEN_SERVICE_TIMESTAMP, "yyyy-MM-dd"));
    // Mail sent before the cutoff from Mail.getMailOvertime is removed, its attachments first by
    // u_mail_full_id, then the mail row itself.
    Array<U_mail_full> arr_u_mail_full = u_mail_full.get(true, "sendTime<" + Mail.getMailOvertime());
    for (U_mail_full u_mail_full : arr_u_mail_full) {
      u_mail_full_attachment.del(true, "u_mail_full_id=" + u_mail_full.id);
      u_mail_full.del();
    }
    U_rank_convoy rankConvoy;
    // Convoy rank rows whose time is not today are deleted, so this ranking only carries over a
    // restart within the same day.
    for (Iterator<U_rank_convoy> iterator = u_rank_convoy.it(); iterator.hasNext();) {
      rankConvoy = iterator.next();
      if (!TimeUtils.isSameDate(curTime, rankConvoy.time)) {
        rankConvoy.del();
      }
    }
  }

  private static short _online;

  /**
   * Stores the count, appends a timestamped history row, then clears h_online so it holds no rows
   * between calls.
   */
  public static synchronized void online(short online) {
    _online = online;
    new H_online(h_online, TimeUtils.getCurTimestamp(), online).save();
    h_online.clear();
  }

  public static synchronized short online() {
    return _online;
  }

  /**
   * Returns 0 when the nickname is unknown.
   */
  public static synchronized int UserID(String nickname) {
    T_nickname tn = t_nickname.get(nickname);
    return tn == null ? 0 : tn.userId;
  }

  public static synchronized boolean isExist(int userId) {
    T_userId tn = t_userId.get(userId);
    return tn != null;
  }

  /**
   * Returns null when the userId is unknown.
   */
  public static synchronized String NickName(int userId) {
    T_userId tn = t_userId.get(userId);
    return tn != null ? tn.nickname : null;
  }

  /**
   * The opening day counts as day 1, so the day after opening gives 2.
   */
  public static int getOpenServiceDays() {
    return TimeUtils.intervalDay(TimeUtils.getCurTimestamp(),OPEN_SERVICE_DATE_TIMESTAMP)+1;
  }
  public final Table<U_disable_id> u_disable_id;
  public final Table<U_bug> u_bug;
  public final Table<T_sys_notice> t_sys_notice;
  public final Table<T_dice> t_dice;

  /**
   * Private; `data` is the only instance. The tables with an empty query are created but not
   * loaded.
   */
  private GlobalData() {

    new ZeroScheduler();
    new ActivityNotice();
    new DiceScheduler();

    // Its constructor runs run() at once, while `data` is still null, so that first run skips the
    // activity payouts.
    new LoadRankData();

    u_disable_id = new Table<>(U_disable_id.class, "select * from U_disable_id");
    u_disable_id.load();
    u_bug = new Table<>(U_bug.class, "");
    t_sys_notice = new Table<>(T_sys_notice.class, "select * from T_sys_notice");
    t_sys_notice.load();
    t_dice = new Table<>(T_dice.class, "");
  }

  class LoadRankData extends Tick {
    public LoadRankData() {
      // Each run schedules the next one, so a single call keeps the tick going.
      run();
    }

    public void run() {
      int curTime = TimeUtils.getCurTimestamp();
      // Delay to the next full hour: at 10:25:00 the hour of 11:25 is 11:00, giving 2100 s, or
      // 2,100,000 ms.
      int nextHourTimestamp = TimeUtils.getHourTimestamp(curTime + 3600);
      start((nextHourTimestamp - curTime) * 1000, 1);

      ConcurrentHashMap<Integer, Client> map = Client.clients;
      // Only clients with data for which iSsave is true are saved and given their hourly vigour
      // for the current hour start.
      for (Iterator<Client> iterator = map.values().iterator(); iterator.hasNext();) {
        UserData userData = (UserData) iterator.next().data();
        if (userData != null && userData.iSsave()) {
          userData.save();
          Vigour.vigourHour(userData, TimeUtils.getHourTimestamp(curTime));
        }
      }

      GoodsCount.writeBack();

      int curDateTime = TimeUtils.getCurDateTimestamp();
      int hourToSecond = 3600;
      int curHour = TimeUtils.getHourTimestamp(curTime);
      // Compares the hour start with the day start plus 0, 6, 12 or 18 hours; a run at 06:00:02
      // gives curHour = day start + 21600 and matches.
      if (curHour == curDateTime ||
          curHour == curDateTime + 6 * hourToSecond ||
          curHour == curDateTime + 12 * hourToSecond ||
          curHour == curDateTime + 18 * hourToSecond) {
        Unions.updateUnionStore();
      }

      // Null only during the constructor's first run.
      if (data != null) {

        int openServiceDays = getOpenServiceDays();

        S_activity2 sa2 = SystemData.data.s_activity2.get(5);
        // If endTime is 7, this fires on day 8, only while row 4 is absent. The reward row count
        // sets how many top battle-value players are taken, sorted descending by value then
        // extend. Slots beyond the ranked players stay 0.
        if (sa2 != null && openServiceDays == sa2.endTime + 1 && u_global.get(4) == null) {
          Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=5");
          int[] arrUserId = new int[array.size()];
          Array<T_rank> list = Rank.str(Rank.T.BATTLE_VALUE).t_rank.get(true,new String[]{});
          list.Desc("value","extend");
          int len = Math.min(arrUserId.length, list.size());
          for (int i = 0; i < len; i++) {
            arrUserId[i] = list.get(i).userId;
          }
          Activity2.activity5(arrUserId);
        }

        sa2 = SystemData.data.s_activity2.get(6);
        // Same as activity 5, gated by row 5.
        if (sa2 != null && openServiceDays == sa2.endTime + 1 && u_global.get(5) == null) {
          Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=6");
          int[] arrUserId = new int[array.size()];
          Array<T_rank> list = Rank.str(Rank.T.BATTLE_VALUE).t_rank.get(true,new String[]{});
          list.Desc("value","extend");
          int len = Math.min(arrUserId.length, list.size());
          for (int i = 0; i < len; i++) {
            arrUserId[i] = list.get(i).userId;
          }
          Activity2.activity6(arrUserId);
        }

        sa2 = SystemData.data.s_activity2.get(7);
        // Same pattern, but ranked by level and gated by row 6.
        if (sa2 != null && openServiceDays == sa2.endTime + 1 && u_global.get(6) == null) {
          Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=7");
          int[] arrUserId = new int[array.size()];
          Array<T_rank> list = Rank.str(Rank.T.LV).t_rank.get(true,new String[]{});
          list.Desc("value","extend");
          int len = Math.min(arrUserId.length, list.size());
          for (int i = 0; i < len; i++) {
            arrUserId[i] = list.get(i).userId;
          }
          Activity2.activity7(arrUserId);
        }

      }

    }
  }

  /**
   * Writes the three rank tables back to their store on shutdown.
   */
  public void onStop() {
    u_rank_convoy.save();
    u_rank_kill_dragon.save();
    u_rank_monster_king.save();
  }

  /**
   * Declared last, so the static tables and the static block are done before the constructor runs.
   */
  public static final GlobalData data = new GlobalData();

}
