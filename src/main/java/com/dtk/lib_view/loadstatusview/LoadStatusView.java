/*
 * An overlay whose white frame holds two centred children: a progress spinner and a retry text.
 * The private show method makes the frame visible and picks which child shows. showContent hides
 * the whole frame and leaves the children as they were. Retry clicks go to a listener set on the
 * error text, so they fire only while the error text is visible.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dtk.lib_view.R;

/** Covers the page while it loads or after a failure; hides itself to show the content. */
public class LoadStatusView extends FrameLayout {

    private final ProgressBar loadingView;
    private final TextView errorView;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        loadingView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText(R.string.load_status_retry);
        errorView.setTextColor(Color.DKGRAY);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    public void showContent() {
        // GONE rather than INVISIBLE, so the overlay takes up no space.
        setVisibility(GONE);
    }

    private void show(boolean loading) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        errorView.setVisibility(loading ? GONE : VISIBLE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
