/*
 * Binds poster image URLs into the cards of a carousel, and each card also shows the invite code
 * and a QR code. setInviteInfo builds the QR bitmap once and stores it with the code, and every
 * card bound afterwards reuses both. Cards bound before that call show neither.
 */
package com.dalmerio.shoppingguide.page.personal.invite.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmerio.shoppingguide.util.qrcode.QrCodeUtil;
import com.dataoke.shoppingguide.app1207899.R;

import java.util.List;

/** The poster carousel: each poster with the invite code and the QR code of the download address. */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Bitmap downloadQrCode;
    private String inviteCode;

    public InviteAdapter(List<String> data) {
        super(R.layout.item_invite_poster, data);
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        // A null address leaves no bitmap, and so does a failed encode, since QrCodeUtil then
        // returns null.
        downloadQrCode = downloadAddress == null ? null : QrCodeUtil.createQrCode(downloadAddress);
        this.inviteCode = inviteCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView poster = helper.getView(R.id.iv_poster);
        Glide.with(poster.getContext()).load(item).into(poster);
        helper.setText(R.id.tv_item_code, inviteCode);
        // Without a bitmap, the QR view keeps whatever image it already shows.
        if (downloadQrCode != null) {
            ((ImageView) helper.getView(R.id.iv_item_qr)).setImageBitmap(downloadQrCode);
        }
    }
}
