/*
 * Base for maps shared by several players, keyed by user id. Entering introduces the newcomer and
 * each present scene to each other, and registers the newcomer only when it has user data.
 * Broadcasts go to every registered scene. Removing unregisters listeners, and the subclass's
 * clear runs once the map empties.
 */
package game.scene;

import game.application.Scene;
import game.data.UserData;

import ge.net.Buffer;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MultiplayerMap extends Map {

	protected ConcurrentHashMap<Integer, Scene> map = new ConcurrentHashMap<Integer, Scene>();

	public MultiplayerMap(short mapId) {
		super(mapId);
	}

	@Override
	public void into(Scene scene) {
		Iterator<Scene> it = map.values().iterator();
		while (it.hasNext()) {
			Scene s = it.next();
			scene.hello(s);
			s.hello(scene);
			UserData d = (UserData) s.data();
			if (d != null)
				d.t_scene.GetData(scene);
		}
		UserData data = scene.data();
		if (data != null) {
			data.t_scene.addListener(this);
			map.put(data.UserID, scene);
		}
	}

	@Override
	public void Send(Buffer buffer) {
		Iterator<Scene> it = map.values().iterator();
		while (it.hasNext()) {
			// The buffer is rewound so each recipient reads it from its start.
			buffer.rewind();
			it.next().Send(buffer);
		}
	}

	@Override
	public synchronized void remove(Scene scene) {
		UserData data = scene.data();
		map.remove(scene.UserID());
		Iterator<Scene> it = map.values().iterator();
		while (it.hasNext()) {
			UserData d = (UserData) it.next().data();
			if (d != null) {
				d.t_scene.removeListener(scene);
			}
		}
		data.t_scene.removeListener(this);
		if (map.size() == 0)
			clear();
	}

	/**
	 * 清除
	 */
	protected abstract void clear();
}
