package ge.net.app;

import ge.GE;

import java.io.IOException;
import java.net.ServerSocket;

/** Anchor for GE.Start in tests: its package (ge.net.app) is scanned for Applications. Started once per JVM. */
public class TestServer {

	private static int port;

	/** start the server on a free port without a database; returns the port */
	public static synchronized int start() throws IOException {
		// Port 0 means not started yet. synchronized keeps two tests from starting the server
		// twice in one JVM.
		if (port == 0) {
			// Port 0 asks the OS for a free port, which is then released for GE.Start to bind.
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			System.setProperty("Host", "127.0.0.1");
			System.setProperty("Port", String.valueOf(port));
			System.setProperty("DBUrl", "");
			GE.Start(new TestServer());
		}
		return port;
	}
}
