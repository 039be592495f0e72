/*
 * Copies text to the system clipboard as a plain-text clip labelled "text". It uses the context
 * that App stores, so App.onCreate must have run first.
 */
package com.dalmerio.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalmerio.shoppingguide.App;

public class ClipboardUtil {
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
