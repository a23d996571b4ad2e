/*
 * Entry point that runs GE.Config, then GE.SystemTable.
 */
package game;

import ge.GE;

public class SystemTable {

	public static void main(String[] args) {
		GE.Config();
		// With no command-line argument, the default resource path is used.
		GE.SystemTable(args.length > 0 ? args[0] : "{AirGameClient}\\bin\\res");

	}

}
