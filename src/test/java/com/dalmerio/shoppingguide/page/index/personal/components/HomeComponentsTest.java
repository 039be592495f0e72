/*
 * Robolectric tests that place home and personal-page components in a real activity. They check
 * layout, data handling, clicks, jump intents and track logs, plus one help-text format. The
 * helpers build module JSON through Gson the same way the app parses it, and lay out a view with
 * show. One helper checks that a click on the second banner slot both logs a track event and
 * starts a VIEW intent. The same five-banner module feeds each jigsaw style.
 */
package com.dalmerio.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dalmerio.shoppingguide.page.index.home.obj.HomePickData;
import com.dalmerio.shoppingguide.page.point.rules.PointRules;
import com.dalmerio.shoppingguide.util.track.data.event.TrackUtil;
import com.dataoke.shoppingguide.app1207899.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The home components in an activity, and the help texts. */
@RunWith(RobolectricTestRunner.class)
public class HomeComponentsTest {

    /**
     * This is the path a slot-2 click must carry; its last segment is the label the track log must
     * contain.
     */
    private static final String PATH = "首页/首页顶部分类1/首页轮播banner2";

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Goes through Gson because HomePickData has only getters; the raw string becomes
     * moduleDataJsonStr without being parsed.
     */
    private static HomePickData module(String json) {
        JsonObject data = new JsonObject();
        data.addProperty("moduleDataJsonStr", json);
        return new Gson().fromJson(data, HomePickData.class);
    }

    /** Five banner items; item n (1-5) shows http://img/n and jumps with type 1 to goods/n. */
    private static HomePickData fiveBanners() {
        StringBuilder json = new StringBuilder("{\"bannerItemList\":[");
        for (int n = 1; n <= 5; n++) {
            json.append(n > 1 ? "," : "").append("{\"bannerImgUrl\":\"http://img/").append(n)
                    .append("\",\"jumpBean\":{\"jump_type\":1,\"jump_value\":\"goods/").append(n).append("\"}}");
        }
        return module(json.append("]}").toString());
    }

    private void show(View view) {
        activity.setContentView(view);
        // Idling the main looper runs the pending layout, so the child views exist before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on slot 2 logs its track event and opens its jump value with the path. */
    private void assertSecondSlotClickTracksAndJumps(View slot) {
        // The log is cleared first, so get(0) is this click's entry.
        ShadowLog.clear();
        slot.performClick();
        assertTrue(ShadowLog.getLogsForTag(TrackUtil.TAG).get(0).msg.contains("label=首页轮播banner2"));
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        // goods/2 is banner 2's jump value, so slot 2 must map to list index 1.
        assertEquals("goods/2", jump.getDataString());
        assertEquals(PATH, jump.getStringExtra("path"));
    }

    /**
     * Passes only if the view found by R.id.root carries the colour set on the outer view, as it
     * does when that view is the outer view itself.
     */
    private void assertColoursRoot(View view) {
        view.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) view.findViewById(R.id.root).getBackground()).getColor());
    }

    private List<PersonalTkConfigBean> beans(int count) {
        // Bean 1 has a text, a name and a drawable id; bean 2 has only a name and an image URL;
        // bean 3 has only a text.
        String json = "[{\"text\":\"Hot\",\"name\":\"n1\",\"imgResourceId\":" + R.drawable.placeholder_qr + "},"
                + "{\"name\":\"Only name\",\"img\":\"http://img/2\"},{\"text\":\"T3\"}]";
        List<PersonalTkConfigBean> all = new Gson().fromJson(json, new TypeToken<List<PersonalTkConfigBean>>() {
        }.getType());
        // The sublist is copied so the view gets a list of its own; a count above 3 throws.
        return new ArrayList<>(all.subList(0, count));
    }

    private static String label(RecyclerView grid, int position) {
        // Looks up the label by child index, which matches the adapter position only while every
        // item is laid out, as it is here.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void hotProxyAreaShowsOneRowOfCellsAndReportsClicks() {
        HotProxyAreaView view = new HotProxyAreaView(activity);
        view.setNewData(beans(3));
        show(view);

        assertEquals(3, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(3, view.getChildCount());
        // The first and third cells have equal tops, so all three cells fit in one row.
        assertEquals(view.getChildAt(0).getTop(), view.getChildAt(2).getTop());
        assertEquals("Hot", label(view, 0));
        // Bean 2 has no text, so its label must fall back to its name.
        assertEquals("Only name", label(view, 1));

        int[] clicked = {-1};
        view.setOnItemClickListener((adapter, v, position) -> clicked[0] = position);
        view.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        assertEquals("Only name", view.getItem(1).getName());
    }

    @Test
    public void lockedHotProxyAreaIgnoresNewDataUntilSetDataUnlocks() {
        HotProxyAreaView view = new HotProxyAreaView(activity);
        // Passing true locks the view, so the later three-bean setNewData is ignored and two items
        // stay.
        view.setData(beans(2), true);
        view.setNewData(beans(3));
        show(view);
        assertEquals(2, view.getAdapter().getItemCount());

        // Passing false unlocks the view and loads one bean; the next setNewData replaces it with
        // three.
        view.setData(beans(1), false);
        view.setNewData(beans(3));
        assertEquals(3, view.getAdapter().getItemCount());
    }

    @Test
    public void emptyHotProxyAreaShowsNoCellsInsteadOfCrashing() {
        HotProxyAreaView view = new HotProxyAreaView(activity);
        // Empty lists through both setters must give zero children and not throw.
        view.setData(new ArrayList<>(), false);
        view.setNewData(new ArrayList<>());
        show(view);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void style2ShowsTheBannersInAStaggeredGrid() {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        // The span count of 2 is passed in here, and the staggered manager must use it.
        view.bindData(fiveBanners(), 2);
        show(view);
        RecyclerView grid = view.findViewById(R.id.recycerview);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getChildCount());
        assertSecondSlotClickTracksAndJumps(grid.getChildAt(1));
        assertColoursRoot(view);
    }

    @Test
    public void style2LeavesTheViewAsItWasOnBadJson() {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        // Malformed JSON must leave the grid without an adapter, not throw.
        view.bindData(module("{not json"), 2);
        assertNull(((RecyclerView) view.findViewById(R.id.recycerview)).getAdapter());
    }

    @Test
    public void style3ShowsThreeBanners() {
        JigsawPuzzleStyle3View view = new JigsawPuzzleStyle3View(activity);
        view.bindData(fiveBanners(), 0);
        show(view);
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3}) {
            // A non-null tag on each slot is taken to mean a banner was bound to it.
            assertNotNull(view.findViewById(id).getTag());
        }
        // img2 is slot 2, so it must open goods/2 like the grid's second cell.
        assertSecondSlotClickTracksAndJumps(view.findViewById(R.id.img2));
        assertColoursRoot(view);
    }

    @Test
    public void style4ShowsFourBanners() {
        JigsawPuzzleStyle4View view = new JigsawPuzzleStyle4View(activity);
        view.bindData(fiveBanners(), 0);
        show(view);
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4}) {
            assertNotNull(view.findViewById(id).getTag());
        }
        assertSecondSlotClickTracksAndJumps(view.findViewById(R.id.img2));
        assertColoursRoot(view);
    }

    @Test
    public void shareRewardDescriptionCarriesThePoints() {
        // Formatting the description with 50 must put 50 into the expected phrase.
        assertTrue(String.format(PointRules.SHARE_REWARD_DESCRIPTION, 50).contains("您可获得 50 积分"));
    }
}
