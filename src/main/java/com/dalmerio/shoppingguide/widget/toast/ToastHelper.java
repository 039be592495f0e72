/*
 * Shows a short toast with the context that App stores; App.onCreate must have run first.
 */
package com.dalmerio.shoppingguide.widget.toast;

import android.widget.Toast;

import com.dalmerio.shoppingguide.App;

public class ToastHelper {
    public static void show(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
