package com.dtk.lib_base.mvp;

public class BasePresenter<V extends BaseView> {

    /**
     * Set by attachView and null after detachView.
     */
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The attached view, or null once it is gone. */
    public V getView() {
        return view;
    }
}
