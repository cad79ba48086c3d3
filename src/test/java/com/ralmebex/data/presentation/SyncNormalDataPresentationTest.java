/*
 * Starts HospitalActivity the way the app does, through Navigator with a city region, then polls
 * the main looper until the list loaded off the main thread shows up. Region 101 yields three
 * hospitals headed by the "any" row, while region 10101 yields the fail layout instead.
 */
package com.ralmebex.data.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.activity.HospitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plain list loaded off the main thread, through the hospital picker: rows in place of the
 * loading layout, or the fail layout when there is nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncNormalDataPresentationTest {

    @Test
    public void rowsOrFailLayoutInTheListsPlace() {
        HospitalActivity beijing = startHospitals(101);
        RecyclerView list = (RecyclerView) beijing.findViewById(R.id.recyclerView);
        // The rows arrive from another thread, so the count is polled rather than read right after
        // setup.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The list still having a parent shows it kept its place rather than being swapped for the
        // fail layout.
        assertNotNull(list.getParent());
        List<Hospital> hospitals = ((Data1Adapter<Hospital>) list.getAdapter()).getDataList();
        assertEquals("不限", hospitals.get(0).hosName);
        assertEquals("北京协和医院", hospitals.get(1).hosName);

        HospitalActivity none = startHospitals(10101);
        // The content view's first child is the screen's root. The fail layout is expected as that
        // root's first child: a LinearLayout whose first child holds the text "load failed".
        ViewGroup root = (ViewGroup) ((ViewGroup) none.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> root.getChildAt(0) instanceof LinearLayout);
        assertEquals("加载失败", ((TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /**
     * A throwaway activity calls Navigator with a grade-2 region that has only its id set. The
     * Intent it started is then replayed to build and set up HospitalActivity.
     */
    private static HospitalActivity startHospitals(int regionId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Region city = new Region();
        city.regionId = regionId;
        city.regionGrade = 2;
        Navigator.startHospital(from, null, city);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HospitalActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        // Polls for at most 10 seconds. Each round idles the main looper so posted results run,
        // checks the condition, then sleeps 20 ms. An exception from the condition ends the wait
        // as a RuntimeException, and running out of time fails the test.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("condition not met in time");
    }
}
