package com.dtk.lib_base.util;

import android.content.Context;
import android.content.Intent;

public class StringUtil {
    /** True when some installed app can receive a shared image. */
    public static boolean canShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        // Flag 0 lists every match. An empty list means the share sheet would have no target.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
