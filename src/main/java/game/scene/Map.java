/*
 * Abstract map with a fixed short id; subclasses define how a Scene enters and leaves it.
 */
package game.scene;

import game.application.Scene;

import ge.net.Call;

public abstract class Map extends Call {

	public final short mapId;

	public Map(short mapId) {
		this.mapId = mapId;
	}

	public abstract void into(Scene scene);

	public abstract void remove(Scene scene);
}
