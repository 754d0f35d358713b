// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Error codes the stand-in reports.
package com.telmeno.naosdk.api.external;

public enum NAOERRORCODE {
    INVALID_API_KEY,
    GENERIC_ERROR
}
