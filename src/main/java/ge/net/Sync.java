/*
 * Contract for passing a filled Buffer on to be sent.
 */
package ge.net;

public interface Sync{
    public void Send(Buffer buffer);
}
