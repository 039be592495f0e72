/*
 * A horizontal bar that builds its children in code. The back button is inserted at index 0, so it
 * stays leftmost even when the title was added first. The title view is created on the first
 * setTitle call and reused on later calls. It takes all the remaining width through weight 1 and
 * centres its text.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtk.lib_view.R;

/** A page's top bar: a back button at the left and a title. */
public class QMUITopBar extends LinearLayout {

    private TextView titleView;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public ImageButton addLeftBackImageButton() {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(R.drawable.ic_topbar_back);
        button.setBackground(null);
        addView(button, 0);
        return button;
    }

    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        titleView.setText(title);
        return titleView;
    }
}
