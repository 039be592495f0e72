/*
 * Shows a module's banner images as a list of cells and passes cell clicks to a listener. bindData
 * parses the module's JSON string with Gson into MTopBannerData and replaces the adapter's data
 * with its banner list. convert then loads each item's image URL into its cell. The click handler
 * set up in the constructor reads the item back by position, so it reports whichever banner is
 * bound there at that moment.
 */
package com.dalmerio.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmerio.shoppingguide.page.index.home.obj.HomePickData;
import com.dalmerio.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dataoke.shoppingguide.app1207899.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.google.gson.Gson;

/** The banner images of a module, one cell each; a click reports the item and its position. */
public class DetailsStillsAdapter extends BaseQuickAdapter<MTopBannerData.BannerItem, BaseViewHolder> {

    public interface BannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem item, int position);
    }

    private final Context context;
    private BannerClickListener bannerClickListener;

    public DetailsStillsAdapter(Context context) {
        super(R.layout.item_details_stills, null);
        this.context = context;
        setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, clicks are dropped.
            if (bannerClickListener != null) {
                bannerClickListener.onBannerClick(getItem(position), position);
            }
        });
    }

    /** Shows the banner items of the module; the grid around it has spanCount columns. */
    public void bindData(HomePickData pickData, int spanCount) {
        MTopBannerData data = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        // When Gson yields null the adapter gets null data; malformed JSON makes fromJson throw,
        // and nothing here catches it.
        setNewData(data == null ? null : data.getBannerItemList());
    }

    public void setBannerClickListener(BannerClickListener listener) {
        bannerClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MTopBannerData.BannerItem item) {
        // A radius of 0 asks ImageLoader for square corners.
        ImageLoader.with(context).load(item.getBannerImgUrl(), helper.getView(R.id.image), 0.0F);
    }
}
