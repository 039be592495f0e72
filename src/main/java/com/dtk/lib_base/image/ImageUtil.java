package com.dtk.lib_base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /** The view as it is drawn, at its laid-out size. */
    public static Bitmap viewToBitmap(View view) {
        // A width or height of 0, as before layout, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current state, including its background.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as a JPEG into the public pictures folder and announces it to the media scanner. */
    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored. A missing folder surfaces when the FileOutputStream fails.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten. quality runs from 0 to 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Lets galleries list the image. The scan runs asynchronously.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
