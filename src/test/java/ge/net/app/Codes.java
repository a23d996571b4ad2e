package ge.net.app;

/** input of ProtocolTest (its comments are in the test's own source text, not here) */
public interface Codes {
	public final static int LOGIN = 11;
	public final static int GM = 10;
	/**
	 * Above 200, so this code takes two bytes on the wire.
	 */
	public final static int BIG = 203;
}
