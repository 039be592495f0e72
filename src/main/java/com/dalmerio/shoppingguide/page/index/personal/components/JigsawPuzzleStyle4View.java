/*
 * Shows up to four banner images from one home pick module in fixed image slots. bindData parses
 * the module JSON into MTopBannerData with Gson and clears every slot. It then loads each item's
 * image into the matching slot and attaches a click listener. A click records a tracking event,
 * then opens the item's jump target from the hosting Activity.
 */
package com.dalmerio.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1207899.R;
import com.dalmerio.shoppingguide.page.index.home.obj.HomePickData;
import com.dalmerio.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dalmerio.shoppingguide.util.jump.route.JumpHelper;
import com.dalmerio.shoppingguide.util.track.data.event.TrackBuilder;
import com.dalmerio.shoppingguide.util.track.data.event.TrackUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.imageview.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 拼图样式4
 */
public class JigsawPuzzleStyle4View extends FrameLayout {
    /**
     * Assigned by JigsawPuzzleStyle4View$$ViewBinder during ButterKnife.bind in initView, so
     * renaming these fields means changing that binder too.
     */
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;
    @Bind(R.id.root)
    LinearLayout root;
    private int position;
    private Activity activity;
    private Context appContext;
    /*data*/
    private HomePickData pickData;
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;

    public JigsawPuzzleStyle4View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
        ButterKnife.bind(this);
        appContext = getContext().getApplicationContext();
        // The cast requires an Activity context; creating this view with any other context throws
        // ClassCastException here.
        activity = (Activity) getContext();
    }


    public void bindData(HomePickData pickData, int position) {
        this.position = position;
        this.pickData = pickData;
        // Any exception while reading or parsing the module, including from a null pickData, is
        // swallowed, and the check below decides whether images are loaded.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();

            bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {
        }

        // An earlier bind's images and click listeners are cleared, so with no items or fewer
        // items no image shows or opens the earlier data.
        for (SuperDraweeView view : new SuperDraweeView[]{img1, img2, img3, img4}) {
            Glide.clear(view);
            view.setOnClickListener(null);
        }
        // Returns after the slots are cleared, so a module with no items leaves all four slots
        // blank.
        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()) {
            return;
        }

        // The list order fixes which slot shows which item: item 0 goes to img1 and item 3 goes to
        // img4.
        List<SuperDraweeView> viewLists = new ArrayList<>();
        viewLists.add(img1);
        viewLists.add(img2);
        viewLists.add(img3);
        viewLists.add(img4);

        // At most four items are shown, one per image in order; extras are skipped. Unused images
        // stay cleared.
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
            if (i < viewLists.size()) {
                MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                ImageLoader.with(appContext).load(bannerItem.getBannerImgUrl(), viewLists.get(i), 0.0F);
                // i changes with the loop, so its value is copied into the effectively final ipos
                // for the lambda to capture; bannerItem is captured the same way.
                final int ipos = i;

                viewLists.get(i).setOnClickListener(v -> {
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    // Items without a jump target ignore the click: nothing is tracked and nothing
                    // opens.
                    if (jumpBean != null) {

                        int jumpType = jumpBean.getJump_type();
                        TrackBuilder builder = new TrackBuilder();
                        builder.setAction("click");
                        // 标签： 首页轮播banner
                        builder.setLabel("首页轮播banner" + (ipos + 1));

                        builder.setPage("首页/首页顶部分类1");

                        Properties properties = new Properties();
                        // Jump type 1 is tracked as goods with the jump value under gid; any other
                        // type is tracked as normal, with properties from
                        // TrackUtil.appendJumpParams replacing the empty set.
                        if (jumpType == 1) {
                            builder.setCategory("goods");
                            properties.put("gid", jumpBean.getJump_value());
                        } else {
                            builder.setCategory("normal");
                            properties = TrackUtil.appendJumpParams(properties, jumpBean);
                        }

                        builder.setProperties(properties);

                        // Tracking is sent before the jump, and the same page and label then form
                        // the path passed to JumpHelper.
                        TrackUtil.track(appContext, builder.getAction(), builder.getLabel(), builder.getPage(), builder.getCategory(), builder.getExtra());

                        String path = TrackUtil.buildPath(false, builder.getPage(), builder.getLabel());
                        JumpHelper.jump(activity, jumpBean, path);
                    }
                });
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner root layout instead of this FrameLayout itself.
        root.setBackgroundColor(color);
    }

}
