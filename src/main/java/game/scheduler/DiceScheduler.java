/*
 * Drives the dice game as a two-state loop: a betting phase, then a draw phase in which
 * Dice.lottery() runs and big wins are announced, then betting again. Each state change writes the
 * state and its end timestamp to a shared dice data row, then arms a one-shot timer for that
 * state's length. As a result, run() fires at the end of the current state and switches to the
 * other one.
 */
package game.scheduler;

import game.application.Chat;
import game.application.Dice;
import game.data.GlobalData;
import game.data.bean.T_dice_data;
import game.utils.TimeUtils;

import ge.log.Log;
import ge.pthread.Tick;

import java.util.HashMap;
import java.util.Map;

/**
 * 骰子游戏轮次: 下注(状态0, BET_TIME秒) -> 开奖(状态1, Dice.lottery(), 展示 SHOW_TIME秒) -> 下注 ...
 * 状态和本状态结束时间放在 GlobalData.t_dice_data 的 id=1 行
 */
public class DiceScheduler extends Tick {

	public static final int STATE_BET = 0;
	public static final int STATE_LOTTERY = 1;
	/** 下注时长(秒) */
	private static final int BET_TIME = 60;
	/** 开奖展示时长(秒) */
	private static final int SHOW_TIME = 15;
	/** 滚屏消息id: 骰子大奖 (参数: 昵称, 赢得钻石) */
	private static final byte NOTICE_BIG_WIN = 24;

	/**
	 * Static and volatile so that getCurStateIndex() sees the latest state from other threads
	 * without needing an instance.
	 */
	private static volatile int curState = STATE_BET;

	private final T_dice_data diceData;

	public DiceScheduler() {
		diceData = new T_dice_data(GlobalData.t_dice_data, (byte) 1, (byte) STATE_BET, 0);
		enter(STATE_BET, BET_TIME);
	}

	/** 当前状态, 0 = 可下注 */
	public static int getCurStateIndex() {
		return curState;
	}

	private void enter(int state, int seconds) {
		curState = state;
		diceData.curState = (byte) state;
		// Entering betting at timestamp T stores endTime T+60 and arms the timer for 60000 ms.
		// Both derive from the same seconds value.
		diceData.endTime = TimeUtils.getCurTimestamp() + seconds;
		diceData.update();
		start(seconds * 1000, 1);
	}

	@Override
	public void run() {
		if (curState != STATE_BET) {
			enter(STATE_BET, BET_TIME);
			return;
		}
		// The draw state is entered and its timer armed before the draw runs. getCurStateIndex()
		// therefore already reports non-zero during the draw, and an exception in the draw still
		// returns to betting after SHOW_TIME.
		enter(STATE_LOTTERY, SHOW_TIME);
		try {
			Dice.lottery();
			HashMap<Integer, Integer> wins = Dice.getMapBroadcast();
			for (Map.Entry<Integer, Integer> e : wins.entrySet()) {
				String nickname = GlobalData.NickName(e.getKey());
				if (nickname != null) {
					Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, NOTICE_BIG_WIN, (short) 2, nickname,
							String.valueOf(e.getValue()));
				}
			}
			wins.clear();
		} catch (Exception e) {
			Log.Error("DiceScheduler lottery: " + e);
		}
	}
}
