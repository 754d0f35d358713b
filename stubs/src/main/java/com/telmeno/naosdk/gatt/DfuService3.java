// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// One of the five Nordic DFU services the SDK declares, so that five beacons can be updated at
// once. No activity opens from its notification.
package com.telmeno.naosdk.gatt;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService3 extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return null;
    }
}
