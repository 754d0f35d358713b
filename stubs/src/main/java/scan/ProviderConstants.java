// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Provider names put on the locations the SDK handles.
package scan;

public final class ProviderConstants {
    public static final String EXTERNAL_PROVIDER = "external";

    private ProviderConstants() {
    }
}
