/*
 * A static registry of Scenes keyed by map id; constructing one registers it, and clear
 * unregisters it.
 */
package game.scene;

import java.util.concurrent.ConcurrentHashMap;

public class Scenes extends MultiplayerMap {

	public static ConcurrentHashMap<Short, Map> SCENES = new ConcurrentHashMap<Short, Map>();

	public static Map Get(short mapId) {
		Map scenes = SCENES.get(mapId);
		// On a miss the constructor adds the new instance to SCENES, so later calls find it.
		if (scenes == null)
			scenes = new Scenes(mapId);
		return scenes;
	}

	public Scenes(short mapId) {
		super(mapId);
		SCENES.put(mapId, this);
	}

	/**
	 * 清除
	 */
	@Override
	protected void clear() {
		SCENES.remove(mapId);
	}

}
