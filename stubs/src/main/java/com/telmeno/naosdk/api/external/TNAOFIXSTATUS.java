// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Whether the service currently has a position fix.
package com.telmeno.naosdk.api.external;

public enum TNAOFIXSTATUS {
    NAO_FIX_AVAILABLE,
    NAO_FIX_UNAVAILABLE,
    NAO_OUT_OF_SERVICE
}
