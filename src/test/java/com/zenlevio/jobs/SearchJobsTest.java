package com.zenlevio.jobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;

import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.twolistview.MActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.PayForDoctorDetailActivity;
import com.zenlevio.common.ui.widget.ViewFlow;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.zenlevio.jobs.NewDoctors.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J42–J48: looking for doctors, hospitals and departments, specials, VIP and weekend-clinic pages.
 */
@Config(qualifiers = "h1600dp")
public class SearchJobsTest extends JobTest {

    /** J42: the home tab shows the doctor banners, rotating, and recommended doctors and specials. */
    @Test
    public void homeShowsRotatingBannerRecommendedDoctorsAndSpecials() {
        User me = NewDoctors.create("骨科甲", 302, 5, "深圳市人民医院", 202, "骨科");
        User b = NewDoctors.create("骨科乙", 302, 5, "深圳市人民医院", 202, "骨科");
        User c = NewDoctors.create("骨科丙", 302, 5, "深圳市人民医院", 202, "骨科");
        NewDoctors.publish(b, "骨折复诊咨询", "150");
        NewDoctors.publish(c, "关节康复指导", "180");
        MainActivity main = home(me.phone);

        ListView doctors = (ListView) main.findViewById(R.id.listViewDoctor);
        String doctorRows = shown(doctors);
        assertTrue(doctorRows, doctorRows.contains("[骨科乙]") && doctorRows.contains("[骨科丙]"));
        assertTrue(doctorRows.contains("[同科室医生]"));
        String specials = shown(main.findViewById(R.id.listView));
        assertTrue(specials, specials.contains("[骨折复诊咨询]") && specials.contains("[关节康复指导]"));

        ViewFlow banner = (ViewFlow) main.findViewById(R.id.viewflow);
        assertEquals(4, banner.getViewsCount());
        // 4.5 s later the banner has scrolled on from the goods picture to the special's (two frames).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        for (int i = 0; i < 2; i++) {
            ((View) banner.getParent()).draw(new Canvas(Bitmap.createBitmap(banner.getWidth(), 10, Bitmap.Config.ARGB_8888)));
        }
        banner.getSelectedView().performClick();
        PayForDoctorDetailActivity detail = next(main, PayForDoctorDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_special_title).equals("高血压用药咨询"));
    }

    /** J43: the doctor search filters by city, hospital and department, and opens a found doctor. */
    @Test
    public void searchDoctorsByCityHospitalAndDepartment() {
        NewDoctors.create("消化甲", 101, 2, "北京大学第三医院", 102, "消化内科");
        NewDoctors.create("消化乙", 101, 2, "北京大学第三医院", 102, "消化内科");
        MainActivity main = home("13800000001");
        click(main, R.id.search);
        MActivity search = next(main, MActivity.class);
        click(search, R.id.search);
        assertEquals("请至少输入一种关键字", toast());
        click(search, R.id.main_tab2);
        assertEquals("请先选择城市！", toast());

        click(search, R.id.main_tab1);
        pick(R.id.pop_listview_left, "北京市");
        pick(R.id.pop_listview_right, "北京市");
        assertEquals("北京市", text(search, R.id.main_tab1));
        click(search, R.id.main_tab2);
        pick(R.id.pop_listview_left, "北京大学第三医院");
        assertEquals("北京大学第三医院", text(search, R.id.main_tab2));
        click(search, R.id.main_tab3);
        pick(R.id.pop_listview_left, "内科");
        pick(R.id.pop_listview_right, "消化内科");
        assertEquals("消化内科", text(search, R.id.main_tab3));

        click(search, R.id.search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitFor(() -> shown(list).contains("[消化甲]") && shown(list).contains("[消化乙]"));
        assertTrue(shown(list), !shown(list).contains("张明"));
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        DoctorNoActivity doctor = next(search, DoctorNoActivity.class);
        waitFor(() -> shown(doctor.getWindow().getDecorView()).contains("[消化"));
    }

    /** Picks the row showing the text in the list of the open drop-down, once the list has it. */
    private static void pick(int listId, String rowText) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(listId);
        waitFor(() -> row(list, rowText) >= 0);
        list.performItemClick(null, row(list, rowText), 0);
        settle();
    }

    private static int row(ListView list, String rowText) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shown(list.getAdapter().getView(i, null, list)).contains("[" + rowText + "]")) {
                return i;
            }
        }
        return -1;
    }

    /** Logs in and opens the main screen on its first tab, the home page. */
    private static MainActivity home(String phone) {
        login(phone);
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        settle();
        return main;
    }
}
