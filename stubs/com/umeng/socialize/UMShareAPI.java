// Stand-in for the Umeng social-share SDK (not served): this app shares through Android's share
// sheet, so no share platform waits for an activity result here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here; Umeng's own method passes the result on to the share platform awaiting
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
