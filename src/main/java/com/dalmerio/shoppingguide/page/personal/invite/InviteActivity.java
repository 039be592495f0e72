/*
 * Shows invite posters in a scaling, snapping carousel together with the user's invite code, and
 * lets the user copy the code or share or save the invite card. initView builds the carousel,
 * shows a loading state and asks the presenter for data. The presenter answers through
 * showInvitePoster or onError. showInvitePoster stores inviteCode and downloadAddress, which
 * copyCode and loadPoster read later. loadPoster fills the card with the poster image, code label
 * and a QR code, and each page change calls it again. Sharing and saving both turn the card view,
 * layout_invite, into a bitmap.
 */
package com.dalmerio.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.dataoke.shoppingguide.app1207899.R;
import com.dalmerio.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.dalmerio.shoppingguide.page.personal.invite.contract.InviteContract;
import com.dalmerio.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.dalmerio.shoppingguide.util.common.ClipboardUtil;
import com.dalmerio.shoppingguide.util.common.DensityUtil;
import com.dalmerio.shoppingguide.util.qrcode.QrCodeUtil;
import com.dalmerio.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.image.ImageUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.dtk.share.ShareManager;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity implements InviteContract.InviteView {
    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;

    /**
     * Null until showInvitePoster runs, which makes copyCode do nothing and loadPoster skip the
     * code label.
     */
    private String inviteCode;

    /**
     * The text encoded into the QR image each time loadPoster runs.
     */
    private String downloadAddress;
    /**
     * Created in initView with no data; showInvitePoster fills it with poster URLs.
     */
    private InviteAdapter inviteAdapter;

    @Override
    protected BasePresenter buildPresenter() {
        // Delegates to the protected createPresenter, so a subclass can supply its own
        // InvitePresenter; the casts of getPresenter elsewhere rely on that type.
        return createPresenter();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    @OnClick(R.id.tv_share)
    void share() {
        // share the card directly when possible, otherwise save it to the gallery
        if (StringUtil.canShare(getContext())) {
            shareCardAsImage();
        }else{
            // Saving needs storage access first; requestStoragePermission calls saveCardAsImage
            // only after access is granted.
            requestStoragePermission();
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        // Guards against copying before the poster data has arrived, when inviteCode is still
        // null.
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastHelper.show("");
            ClipboardUtil.copyText(inviteCode);
        }
    }

    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // The adapter starts with null data; setNewData in showInvitePoster gives it the poster
        // list.
        inviteAdapter = new InviteAdapter(null);

        // The action row stays hidden until showInvitePoster sees at least one poster.
        layout_action.setVisibility(View.GONE);
        // When sharing is unavailable, share() saves instead, so the button label is replaced to
        // match.
        if (!StringUtil.canShare(getContext())) {
            tv_share.setText("");
        }

        // The 5 dp spacing is converted to pixels for this device before it is passed to the
        // layout manager.
        ScaleLayoutManager manger = new ScaleLayoutManager(this, DensityUtil.dpToPx(5.0));
        manger.setSmoothScrollbarEnabled(true);
        manger.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each time a page settles, the card is redrawn with that page's poster URL and
                // the current downloadAddress.
                loadPoster(inviteAdapter.getItem(position), downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        manger.setRecycleChildrenOnDetach(true);
        recycerview.setLayoutManager(manger);
        recycerview.setAdapter(inviteAdapter);
        // After a scroll or fling, the nearest item snaps to the center.
        new CenterSnapHelper().attachToRecyclerView(recycerview);

        // The loading state lasts until showInvitePoster or onError replaces it.
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showInvitePoster(InvitePosterEntity entity) {
        // The content view is shown even when entity is null, in which case nothing is filled in.
        load_status_view.showContent();
        if (entity != null) {
            inviteCode = entity.getInviteCode();
            tv_invite_code.setText(entity.getInviteCode());
            downloadAddress = entity.getDownloadAddress();

            // The address and code go to the adapter before the list, so items are bound with
            // them.
            inviteAdapter.setInviteInfo(entity.getDownloadAddress(), entity.getInviteCode());
            inviteAdapter.setNewData(entity.getPosterList());


            // An empty list hides the actions. A list of three shows them and draws poster 0, so
            // the card has content before any page change. A null list matches neither branch and
            // leaves visibility unchanged.
            if (entity.getPosterList() != null && entity.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (entity.getPosterList() != null && entity.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                loadPoster(entity.getPosterList().get(0), downloadAddress);
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Each error shows the error state and sets a new retry listener that repeats the same
        // presenter request.
        load_status_view.showError();
        load_status_view.setRetryClickListener(view -> {
            ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share results coming back from other
        // apps reach the share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareCardAsImage() {
        // Captures the card as it appears now, including the current poster, code label and QR
        // image.
        Bitmap bitmap = ImageUtil.viewToBitmap(layout_invite);

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Only failures are reported, as a long toast with the throwable's text; start,
                // result and cancel are ignored.
                Toast.makeText(InviteActivity.this.getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };


        ShareManager.getInstance().shareImage(this, "", bitmap, umShareListener);

    }


    /*################################################### 存储权限 #########################################*/
    private void requestStoragePermission() {
        // RxPermissions emits true only when both read and write access are granted; the
        // subscription is registered through addDisposable.
        addDisposable(new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveCardAsImage();
                    } else {
                        ToastHelper.show("");
                    }
                }));
    }

    private void saveCardAsImage() {

        // The snapshot is emitted on the io scheduler and saved on the main thread; any error is
        // shown as a toast with its text.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = ImageUtil.viewToBitmap(layout_invite);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Saves at quality 100, with the current time in milliseconds in the file
                        // name so that repeated saves get different names.
                        ImageUtil.saveBitmap(InviteActivity.this, bitmap, 100, "dtk_invite_"+System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.show(throwable.toString());
                    }
                }));
    }


    protected void loadPoster(String imageUrl, String address) {
        // Glide loads the poster URL into image, replacing the previous page's poster.
        Glide.with(this).load(imageUrl).into(image);

        if (!TextUtils.isEmpty(inviteCode)) {

            tv_code.setText(String.format("", inviteCode));
        }

        // With no address, the QR step is skipped and any earlier QR image stays in place.
        if (!TextUtils.isEmpty(address)) {
            Observable.just(QrCodeUtil.createQrCode(address))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                // The QR bitmap is encoded to PNG bytes, which ignores the quality
                                // argument, and Glide loads those bytes into qr_img.
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                byte[] bytes = outputStream.toByteArray();
                                Glide.with(context).load(bytes).into(qr_img);
                                outputStream.close();
                            }
                        }
                    });
        }

    }
}
