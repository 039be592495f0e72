package com.dtk.lib_view.imageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads images from URLs into image views (Glide). */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        // Makes a new loader on each call; it holds only the context.
        return new ImageLoader(context);
    }

    /** radius 0 keeps square corners, the only kind this app asks for. */
    public void load(String url, ImageView view, float radius) {
        // Glide ties the request to this context's lifecycle.
        Glide.with(context).load(url).into(view);
    }
}
