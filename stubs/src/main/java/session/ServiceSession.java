// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// A recorded positioning session replayed instead of live sensors (the "emulator" key): its data
// ships as an asset.
package session;

public abstract class ServiceSession {
    public abstract String getAssetName();

    public abstract void start();

    public abstract void stop();
}
