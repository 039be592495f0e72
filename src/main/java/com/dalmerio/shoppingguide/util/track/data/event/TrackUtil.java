package com.dalmerio.shoppingguide.util.track.data.event;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.util.Properties;

/** Tracks user events. The analytics service is not part of this program: events go to the log. */
public class TrackUtil {

    /**
     * Tests read the event log by this tag.
     */
    public static final String TAG = "TrackUtil";

    /**
     * Adds to the given properties and returns the same object. jump_type is always stored as
     * text.
     */
    public static Properties appendJumpParams(Properties properties, JumpBean jumpBean) {
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        // A null jump value is left out, because Properties rejects null values.
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }

    public static void track(Context context, String action, String label, String page, String category, Properties extra) {
        // A null extra prints as "null".
        Log.i(TAG, "action=" + action + " label=" + label + " page=" + page + " category=" + category + " extra=" + extra);
    }

    /** page/label, URL-encoded when encode is true. */
    public static String buildPath(boolean encode, String page, String label) {
        // For example, page "home" and label "banner2" give "home/banner2". Encoding turns the "/"
        // into "%2F".
        String path = page + "/" + label;
        return encode ? Uri.encode(path) : path;
    }
}
