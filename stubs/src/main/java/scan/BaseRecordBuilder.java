// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Base of the builders that pack sensor records into the byte layout sent to the positioning.
package scan;

public abstract class BaseRecordBuilder {
    public abstract void reset();

    public abstract int getRecordCount();

    public abstract int computeSize();

    public abstract byte[] toByteArray();

    /** Drops the records built so far. */
    public void clear() {
        reset();
    }
}
