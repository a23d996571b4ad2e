/*
 * Entry point whose private constructor passes the instance to GE.Start, then calls
 * UserData.WriteBack.
 */
package game;

import game.data.UserData;

import ge.GE;

import java.io.IOException;

public class Server {

	private Server() {
		GE.Start(this);
		UserData.WriteBack();
	}

	public static void main(String[] args) throws IOException {
		new Server();

	}

}
