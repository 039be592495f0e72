package com.dalmerio.shoppingguide.util.jump.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dtk.lib_base.entity.JumpBean;

/** Opens the target of a jump; the jump type and the tracking path go along as extras. */
public class JumpHelper {

    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_PATH = "path";

    public static void jump(Activity activity, JumpBean jumpBean, String path) {
        // The jump value is parsed as a URI for ACTION_VIEW. The jump type goes along as an int
        // extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpBean.getJump_value()))
                .putExtra(EXTRA_JUMP_TYPE, jumpBean.getJump_type())
                .putExtra(EXTRA_PATH, path);
        // Throws ActivityNotFoundException when no activity handles the URI.
        activity.startActivity(intent);
    }
}
