/*
 * Shares a bitmap through the Android chooser. shareImage reports the start, then writes the
 * bitmap as a JPEG at quality 100 under cacheDir/share with a timestamped name. It exposes the
 * file through a FileProvider content URI and grants the receiver permission to read it. Any
 * exception along the way goes to the listener's onError instead of propagating, and no success
 * callback is made here.
 */
package com.dtk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;

/** Shares images through Android's share sheet. */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** Writes the bitmap to the share cache and offers it, under the given title, to the apps that take images. */
    public void shareImage(Activity activity, String title, Bitmap bitmap, UMShareListener listener) {
        listener.onStart(SHARE_MEDIA.MORE);
        try {
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // The authority is the package name plus ".fileprovider"; getUriForFile throws unless
            // a provider with that authority, declared in the manifest, covers the share folder.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            listener.onError(SHARE_MEDIA.MORE, e);
        }
    }
}
