/*
 * Abstract Map base for instance and trial-ground scenes. Subclasses must supply the immediate
 * jumpScene. The timed overload defers it through a Tick, and the remaining hooks are empty or
 * minimal defaults for subclasses to override.
 */
package game.scene;

import game.data.SystemData;
import game.data.bean.S_map_info;

import ge.pthread.Tick;

/**
 * 副本，试炼场 场景
 */
public abstract class EctypeBase extends Map {
	
	
	/**
	 * The six s_const values are copied once, at class initialization, so later edits to those
	 * entries are not seen here.
	 */
	protected static int[] arr_value = {SystemData.data.s_const.get(124).value,SystemData.data.s_const.get(117).value,
		SystemData.data.s_const.get(26).value,SystemData.data.s_const.get(55).value,SystemData.data.s_const.get(118).value,
		SystemData.data.s_const.get(119).value};
	
	
	
	public EctypeBase(short mapId) {
		super(mapId);
	}

	public abstract void jumpScene(short mapId, int elseID);

	/**
	 * 指定时间后跳转地图
	 * 
	 * @param timeout
	 *            超时时间（毫秒）
	 *@param mapId
	 *            指定跳转地图地图id
	 *@param elseID
	 * 			  id值，如与角色相关直接为id，特殊的按自己先法来
	 */
	public final void jumpScene(int timeout, final short mapId, final int elseID) {
		// mapId and elseID are final so the anonymous Tick can capture them. Its run calls the
		// subclass's two-argument jumpScene.
		new Tick(timeout, 1) {
			public void run() {
				jumpScene(mapId, elseID);
			}
		};
	}
	
	public void pickupDrop() {
	}
	
	/**
	 * 玩家扣血
	 * @param hit
	 */
	public void hit(short hit) {
	}
	
	/**
	 * 玩家已退出游戏（用于删除临时属性对象）
	 * @param loser		负方Id
	 */
	public void exitFight(int loser) {
	}

	/**
	 * 玩家已退出游戏（用于删除临时属性对象）
	 * @param loser		负方Id
	 */
	public void exit(int loser, int godhood, int gold, int soulStone) {
	}
	
	/**
	 * By default, pass only logs this scene and returns Result(0), ignoring s_map_info and grade.
	 */
	@SuppressWarnings("unused")
	public Object[] pass(S_map_info s_map_info, byte grade) {
		System.out.println("EctypeBase:pass()" + this);
		return Result(0);
	}
}
