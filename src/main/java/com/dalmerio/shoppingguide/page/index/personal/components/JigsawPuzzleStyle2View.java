/*
 * Renders one home pick module as a staggered grid fed by DetailsStillsAdapter. bindData reads the
 * module JSON into MTopBannerData with Gson. When there are items, it installs a fresh layout
 * manager and adapter on the bound RecyclerView. A banner click records a tracking event, then
 * opens the banner's jump target from the hosting Activity.
 */
package com.dalmerio.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1207899.R;
import com.dalmerio.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.dalmerio.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.dalmerio.shoppingguide.page.index.home.obj.HomePickData;
import com.dalmerio.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dalmerio.shoppingguide.util.jump.route.JumpHelper;
import com.dalmerio.shoppingguide.util.track.data.event.TrackBuilder;
import com.dalmerio.shoppingguide.util.track.data.event.TrackUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

/**
 * 拼图样式2
 */
public class JigsawPuzzleStyle2View extends FrameLayout {

    /**
     * Assigned by JigsawPuzzleStyle2View$$ViewBinder during ButterKnife.bind, so renaming these
     * fields means changing that binder too.
     */
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    @Bind(R.id.root)
    LinearLayout root;
    private int position;
    private Activity activity;
    private Context appContext;
    /*data*/
    private int spanCount;
    private HomePickData pickData;
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;
    /**
     * recyclerView 间距装饰器
     */
    private GridSpacingItemDecoration spacingDecoration;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        appContext = getContext().getApplicationContext();
        // The cast requires an Activity context; creating this view with any other context throws
        // ClassCastException here.
        activity = (Activity) getContext();
    }


    public void bindData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        this.pickData = pickData;

        // Any exception while reading or parsing the module, including from a null pickData, is
        // swallowed, and the check below decides whether binding goes on.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();

            bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {
        }

        // With no parsed data or no banner items, the method returns before touching the
        // RecyclerView.
        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()) {
            return;
        }

        // A new layout manager and adapter are built on each bind that gets this far, so the
        // column count follows the latest spanCount.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(this.spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DetailsStillsAdapter adapter = new DetailsStillsAdapter(appContext);
        recyclerView.setAdapter(adapter);


        // The decoration is created once and kept, so repeated binds do not stack spacing; it
        // keeps the spanCount of the bind that created it.
        if (spacingDecoration == null) {
            spacingDecoration = new GridSpacingItemDecoration(this.spanCount, 0, true);
            recyclerView.addItemDecoration(spacingDecoration);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        adapter.bindData(pickData, spanCount);
        adapter.setBannerClickListener(new DetailsStillsAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(MTopBannerData.BannerItem item, int pos) {
                JumpBean jumpBean = item.getJumpBean();
                if (jumpBean != null) {

                    int jumpType = jumpBean.getJump_type();
                    TrackBuilder builder = new TrackBuilder();
                    builder.setAction("click");
                    // 标签： 首页轮播banner
                    builder.setLabel("首页轮播banner" + (pos + 1));

                    builder.setPage("首页/首页顶部分类1");
                    Properties properties = new Properties();
                    // Jump type 1 is tracked as goods with the jump value under gid; any other
                    // type is tracked as normal, with properties from TrackUtil.appendJumpParams
                    // replacing the empty set.
                    if (jumpType == 1) {
                        builder.setCategory("goods");
                        properties.put("gid", jumpBean.getJump_value());
                    } else {
                        builder.setCategory("normal");
                        properties = TrackUtil.appendJumpParams(properties, jumpBean);
                    }

                    builder.setProperties(properties);
                    // Tracking is sent before the jump, and the same page and label then form the
                    // path passed to JumpHelper.
                    TrackUtil.track(appContext, builder.getAction(), builder.getLabel(), builder.getPage(), builder.getCategory(), builder.getExtra());

                    String path = TrackUtil.buildPath(false, builder.getPage(), builder.getLabel());
                    JumpHelper.jump(activity, jumpBean, path);
                }
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner root layout instead of this FrameLayout itself.
        root.setBackgroundColor(color);
    }

}
