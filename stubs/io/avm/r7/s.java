// Stand-in for the update-check library and its server, which can't be had here: logs the installed version, offers no update.
package io.avm.r7;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public final class s {
    public static void g(Activity activity) {
        try {
            Log.i("UpdateCheck", "installed " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + ", no update");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
