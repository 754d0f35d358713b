// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Where the SDK keeps its files: <app files>/nao.
package com.telmeno.helpers;

import android.content.Context;

import java.io.File;

public class LocalPathHelper {
    private final Context context;

    public LocalPathHelper(Context context) {
        this.context = context;
    }

    public String localDir() {
        File dir = new File(context.getFilesDir(), "nao");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
