/*
 * Fetches the invite poster data over HTTP and delivers it to the attached invite view.
 * loadInvitePoster builds the URL from the api_base_url string resource and runs the blocking
 * fetch on an RxJava io thread. It switches to the main thread before it touches the view. Success
 * goes to showInvitePoster and any thrown error goes to onError. Both paths check getView first,
 * because the view may have detached while the request ran.
 */
package com.dalmerio.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dalmerio.shoppingguide.page.personal.invite.contract.InviteContract;
import com.dataoke.shoppingguide.app1207899.R;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> {

    /** Fetches the invite poster data from the API off the main thread and hands it, or the failure, to the view. */
    public void loadInvitePoster(Context context) {
        // This is plain concatenation, so the base string must already end with the separator that
        // "invite/poster" needs.
        String url = context.getString(R.string.api_base_url) + "invite/poster";
        Observable.fromCallable(() -> fetch(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (getView() != null) {
                        getView().showInvitePoster(entity);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().onError(e);
                    }
                });
    }

    private static InvitePosterEntity fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 becomes an IOException, which reaches the error callback.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, InvitePosterEntity.class);
            }
        } finally {
            // This runs after a success, after the non-200 throw, and after a parse failure alike.
            connection.disconnect();
        }
    }
}
