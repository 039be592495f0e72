/*
 * Shows a list of PersonalTkConfigBean items as a non-scrolling grid whose column count follows
 * the item count, so all items sit in one row. Data reaches the nested adapter through setNewData
 * or setData, and both resize the grid through setSpanCount. setData also sets a lock flag that
 * makes later setNewData calls do nothing until a setData call clears it. Click handling and item
 * lookup pass straight through to the adapter.
 */
package com.dalmerio.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1207899.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.utils.StringUtils;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance.
     */
    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Field initializers run after super() returns and before the constructor body, so the adapter
     * already exists when initView attaches it.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    private ScrollerGridLayoutManager layoutManager;

    private void initView() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5, false);
        addItemDecoration(decoration);
        // Starts with three columns until data is bound, after which the item count sets the
        // column count.
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        // With nested scrolling off, this view does not pass scroll events to a nested-scrolling
        // parent.
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Set only by setData; while true, setNewData ignores its input, and only another setData call
     * can clear it.
     */
    private boolean newDataLocked = false;

    public void setNewData(List<PersonalTkConfigBean> newData) {
        if (!newDataLocked) {
            adapter.setNewData(newData);
            // Span count equals item count, e.g. 4 items gives 4 columns in one row. An empty list
            // keeps one column, as GridLayoutManager rejects 0.
            setSpanCount(newData.size());
        }
    }

    /**
     * Always applies the list, whatever the current lock, then keeps the lock for later calls;
     * e.g. setData(list, true) followed by setNewData(other) leaves list shown.
     */
    public void setData(List<PersonalTkConfigBean> newData, boolean newDataLocked) {
        this.newDataLocked = newDataLocked;
        adapter.setNewData(newData);
        setSpanCount(newData.size());
    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(Math.max(1, spanCount));
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {
        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            // convert only delegates, and fillCell is protected, so a subclass can change how a
            // cell is filled.
            fillCell(helper, item);
        }

        protected void fillCell(BaseViewHolder helper, PersonalTkConfigBean item) {
            AppCompatImageView imageView = helper.getView(R.id.imageView);
            // A non-empty image URL wins and is loaded by Glide; otherwise the item's local
            // resource id is set as the view's background.
            if (!StringUtils.isEmpty(item.getImg())) {
                Glide.with(imageView.getContext())
                        .load(item.getImg())
                        .into(imageView);
            } else {
                imageView.setBackgroundResource(item.getImgResourceId());
            }

            // The label prefers text and falls back to name when text is empty.
            if (StringUtils.isEmpty(item.getText()))
                helper.setText(R.id.tv_label, item.getName());
            else
                helper.setText(R.id.tv_label, item.getText());

        }
    }
}
