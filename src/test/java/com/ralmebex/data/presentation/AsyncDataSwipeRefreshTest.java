/*
 * Drives a real AsyncDataSwipeRefresh under Robolectric with the test class itself as the
 * DataLoader, so every page request lands in requestData. requestData records the offset, then
 * answers from mRows or fails when mNetworkDown is set. Each test changes those two fields between
 * calls and checks three things: the adapter's rows, the footer's text, and the view sitting at
 * index 1 of the swipe layout's parent. requestData answers through the callback before it
 * returns, so the assertions follow each refresh or tap directly.
 */
package com.ralmebex.data.presentation;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.RegionViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A swipe-refresh list over Data1DataSource, wired as the list screens wire it: pages asked from
 * offset 0 in steps of 20, the footer's states, and the empty and fail layouts that stand in for
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncDataSwipeRefreshTest implements DataLoader<Region> {

    /** The server's rows; null answers without a result. */
    private List<Region> mRows;
    /**
     * When true, every request fails with a Retrofit network error before mRows is looked at.
     */
    private boolean mNetworkDown;
    /**
     * The offset of every request in order, so a test can tell which pages were asked and that a
     * tap after the end asks nothing.
     */
    private final List<Long> mRequests = new ArrayList<>();

    private ViewGroup mRoot;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mList;
    private Data1Adapter<Region> mAdapter;
    private DataPresentation<List<Region>> mPresentation;

    @Override
    public void requestData(Long start, Long count, Callback<Response<List<Region>>> callback) {
        mRequests.add(start);
        if (mNetworkDown) {
            callback.failure(RetrofitError.networkError("http://localhost/list", new IOException("down")));
            return;
        }
        // With 45 rows and a count of 20, start 40 gives subList(40, 45), five rows, while start
        // 60 leaves mData unset. The start == 0 case lets an empty list answer with an empty page,
        // while a null mRows answers with no result at all.
        Response<List<Region>> response = new Response<>();
        // Past the end there is no result, as the screens answer for pages after the only one.
        if (mRows != null && (start == 0 || start < mRows.size())) {
            response.mData = new ArrayList<>(mRows.subList(start.intValue(), (int) Math.min(start + count, mRows.size())));
        }
        callback.success(response, null);
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(com.zenlevio.common.R.layout.activity_recycler);
        mSwipe = (SwipeRefreshLayout) activity.findViewById(com.zenlevio.common.R.id.swipeRefreshLayout);
        // The swipe layout sits at index 1 of this parent, the slot where the empty and fail
        // layouts take its place.
        mRoot = (ViewGroup) mSwipe.getParent();
        mList = (RecyclerView) activity.findViewById(com.zenlevio.common.R.id.recyclerView);
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mPresentation = new AsyncDataSwipeRefresh<>(mSwipe, new DefaultLoadViewFactory.LoadViewHelper(),
                new DefaultLoadViewFactory.LoadMoreHelper(), new DefaultLoadViewFactory.LoadHeadHelper());
        // Wrapping the test in Data1DataSource routes every page the presentation asks for into
        // requestData above.
        mPresentation.setDataSource(new Data1DataSource<>(this));
        mAdapter = new Data1Adapter<>(activity);
        // Region rows are drawn with RegionViewHolder, which the assertions read back through
        // mAdapter.get(i).localName.
        mAdapter.bindViewHolder(Region.class, RegionViewHolder.class);
        mPresentation.setDataAdapter(mAdapter);
    }

    @Test
    public void pagesFromZeroInStepsOfTwentyUntilNoMore() {
        mRows = rows(45);
        mPresentation.refresh();
        assertEquals(20, mAdapter.getItemCount());
        assertEquals("点击加载更多", footer().getText().toString());

        // 45 rows come as pages of 20, 20 and 5. The footer still offers "tap to load more" after
        // the five-row page. Only the request at 60, which comes back without a result, turns it
        // to "reached the bottom", and the tap after that asks nothing, so the requests stop at
        // four.
        footer().performClick();
        footer().performClick();
        assertEquals(45, mAdapter.getItemCount());
        assertEquals("row 44", mAdapter.get(44).localName);
        assertEquals("点击加载更多", footer().getText().toString());
        footer().performClick();
        assertEquals("已经到底了", footer().getText().toString());
        footer().performClick();
        assertEquals("[0, 20, 40, 60]", mRequests.toString());
        assertEquals(45, mAdapter.getItemCount());

        // A refresh starts again at 0; a failed page is asked again when the footer is tapped.
        mPresentation.refresh();
        assertEquals(20, mAdapter.getItemCount());
        // The next page is at offset 20 and fails, so the footer turns to "load failed, tap to
        // retry". The retry asks 20 again, which gives 40 rows with "row 39" last.
        mNetworkDown = true;
        footer().performClick();
        assertEquals("加载失败，点击重试", footer().getText().toString());
        mNetworkDown = false;
        footer().performClick();
        assertEquals("[0, 20, 40, 60, 0, 20, 20]", mRequests.toString());
        assertEquals("row 39", mAdapter.get(39).localName);
    }

    @Test
    public void emptyAndFailLayoutsStandInForTheList() {
        // Both an empty list and a missing result are expected to put the "no data" layout in the
        // list's slot.
        mRows = new ArrayList<>();
        mPresentation.refresh();
        assertEquals("暂无数据", slotText());
        mRows = null;
        mPresentation.refresh();
        assertEquals("暂无数据", slotText());

        // A failed refresh with nothing shown both toasts "network load failed" and puts the "load
        // failed" layout in the slot.
        mNetworkDown = true;
        mPresentation.refresh();
        assertEquals("网络加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败", slotText());

        // Tapping the fail layout refreshes; the list comes back in its place.
        mNetworkDown = false;
        mRows = rows(3);
        mRoot.getChildAt(1).performClick();
        assertSame(mSwipe, mRoot.getChildAt(1));
        assertEquals(3, mAdapter.getItemCount());

        // A failed refresh over shown rows keeps them.
        ShadowToast.reset();
        // The toast record was reset just before, so the toast checked next can only come from
        // this failed refresh.
        mNetworkDown = true;
        mPresentation.refresh();
        assertEquals("网络加载失败", ShadowToast.getTextOfLatestToast());
        assertSame(mSwipe, mRoot.getChildAt(1));
        assertEquals(3, mAdapter.getItemCount());
    }

    /** The footer row, scrolled into view. */
    private TextView footer() {
        int last = mList.getAdapter().getItemCount() - 1;
        mList.scrollToPosition(last);
        // The scroll is laid out on a later pass. Idling the main looper for 100 ms lets that pass
        // run, since findViewByPosition returns null for a row that is not yet attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (TextView) mList.getLayoutManager().findViewByPosition(last);
    }

    /** The first text of the view in the list's place. */
    private String slotText() {
        View slot = mRoot.getChildAt(1);
        return ((TextView) ((ViewGroup) slot).getChildAt(0)).getText().toString();
    }

    private static List<Region> rows(int n) {
        List<Region> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Region region = new Region();
            // regionId and localName follow the index, so row i reads "row i"; for example,
            // get(44) is "row 44".
            region.regionId = i;
            region.localName = "row " + i;
            rows.add(region);
        }
        return rows;
    }
}
