// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class LogoHelper {
    private LogoHelper() {
    }

    /** Opens the SDK maker's page in the browser. */
    static void onLogoClicked(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pellatro.io"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
