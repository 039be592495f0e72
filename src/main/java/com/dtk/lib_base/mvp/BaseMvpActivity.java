/*
 * Base activity for the MVP pages. Subclasses supply the layout, the presenter and initView, and
 * onCreate calls them in that order. ButterKnife binds the views before the presenter is built, so
 * initView sees bound views and an attached presenter. onDestroy undoes these steps: it clears the
 * registered disposables, detaches the presenter, then unbinds.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, binds the views, builds and attaches the presenter, then hands over to initView.
 */
public abstract class BaseMvpActivity extends Activity implements BaseView {

    protected Context context;
    private BasePresenter presenter;
    /**
     * Holds the subscriptions registered through addDisposable; clear disposes of them and leaves
     * the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract BasePresenter buildPresenter();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = buildPresenter();
        // A page with no presenter returns null here and skips attach and detach.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }

    public Context getContext() {
        return context;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(getClass().getSimpleName(), "request failed", e);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
