/*
 * Holds one Scene, set by into and cleared by remove; Send and jumpScene forward to it and do
 * nothing while none is held.
 */
package game.scene;

import game.application.Scene;

import ge.net.Buffer;

public class PVEEctype extends EctypeBase {

	protected Scene scene;

	public PVEEctype(short mapId) {
		super(mapId);
	}


	@Override
	public void Send(Buffer buffer) {
		if(scene != null)
		scene.Send(buffer);
	}

	@Override
	public void remove(Scene scene) {
		// The field is cleared whatever Scene is passed.
		this.scene = null;
	}

	@Override
	public void into(Scene scene) {
		this.scene = scene;
	}

	@Override
	public void jumpScene(short mapId, int elseID) {
		if(scene != null)
			scene.jumpScene(mapId, elseID);
	}
}
