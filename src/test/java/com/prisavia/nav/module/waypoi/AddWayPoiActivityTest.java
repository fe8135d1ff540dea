/*
 * Launches AddWayPoiActivity through its static start with a fixed location, the city "北京市", an
 * optional start, GUOMAO as end, mode 1 and city code 010, then builds the activity from the
 * intent that start queued. Tests cover the inline search in a row, the way point limit and its ad
 * dialog, confirming to NavigationPlanActivity, and removing or clearing rows. idle advances the
 * main looper clock by 100 ms, so tasks delayed within that span also run. The app and its server
 * start fresh with consent before each test.
 */
package com.prisavia.nav.module.waypoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.StubData;
import com.prisavia.nav.R;
import com.prisavia.nav.data.bean.NaviPoint;
import com.prisavia.nav.AppStart;
import com.prisavia.nav.module.navigation.plan.NavigationPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import storage.PrefsFacade;

import backend.CentralServer;
import bridge.Compliance;

/**
 * The way point screen with its view model: inline search, adding rows up to the limit, editing
 * rows, and the hand-over to the route plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddWayPoiActivityTest {
    private CentralServer server;

    /** The app's start, then the user's consent (which the map SDKs hear as their privacy answer). */
    @Before
    public void startApp() throws Exception {
        server = AppStart.run(false);
        Compliance.setPolicyGranted(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static final PoiItemV2 TIANANMEN = new PoiItemV2("B000A60DA1", new LatLonPoint(39.9031, 116.3976), "天安门广场", "东长安街");
    static final PoiItemV2 GUOMAO = new PoiItemV2("B000A7HFQ2", new LatLonPoint(39.9094, 116.4597), "国贸商城", "建国门外大街");

    /**
     * A null start leaves the first row showing the user's location title, as the search test
     * expects.
     */
    private static AddWayPoiActivity launch(PoiItemV2 start) {
        Location xidan = new Location("test");
        xidan.setLatitude(39.9087);
        xidan.setLongitude(116.3745);
        AddWayPoiActivity.start(RuntimeEnvironment.getApplication(), xidan, "北京市", start, GUOMAO, 1, "010");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddWayPoiActivity activity = Robolectric.buildActivity(AddWayPoiActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // idleFor also runs tasks posted with a delay of up to 100 ms, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A null item gives a null entry, while a blank row gives its empty title.
     */
    private static List<String> titles(AddWayPoiActivity activity) {
        List<String> titles = new ArrayList<>();
        for (PoiItemV2 item : activity.wayPoiAdapter.getItems()) {
            titles.add(item == null ? null : item.getTitle());
        }
        return titles;
    }

    /**
     * The rows start as location, blank way point and end.
     */
    @Test
    public void searchInARowFillsItWithAPoiOfTheCity() {
        AddWayPoiActivity activity = launch(null);
        assertEquals(List.of("我的位置", "", "国贸商城"), titles(activity));
        assertEquals(R.id.space_top, activity.binding.spaceTop.getId());
        assertEquals(R.id.space_bottom, activity.binding.spaceBottom.getId());

        // Touch the way point row and type: the keyword is searched in the given city.
        EditText row = ((AddWayPoiAdapter.ViewHolder) activity.binding.rvWayPoi.findViewHolderForAdapterPosition(1)).binding.etPoiName;
        // The touch comes before focus and text; two results come back for the keyword in the
        // given city. Picking the first fills row 1.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        row.requestFocus();
        row.setText("星巴克");
        idle();
        assertEquals(2, activity.searchAdapter.getItemCount());
        PoiItemV2 nearest = activity.searchAdapter.differ.getCurrentList().get(0);
        assertEquals("星巴克(西单店)", nearest.getTitle());

        activity.searchAdapter.listener.onPoiClick(nearest);
        idle();
        assertEquals(List.of("我的位置", "星巴克(西单店)", "国贸商城"), titles(activity));
    }

    /**
     * Resetting the stored count to 0 makes the first four adds free.
     */
    @Test
    public void fifteenWayPointsAtMostThenThePlanRoutesThroughAll() {
        PrefsFacade.getInstance().putInt("key_add_way_poi_num", 0);
        AddWayPoiActivity activity = launch(TIANANMEN);
        AddWayPoiViewModel viewModel = activity.viewModel;

        // Four rows are added free; each further row is asked for with the ad dialog first.
        for (int i = 0; i < 14; i++) {
            // Adds 0 to 3 must leave adDialog null. Each later add shows the dialog and advances
            // five seconds so its row is added before the next click.
            viewModel.onAddPointClick();
            idle();
            if (i < 4) {
                assertEquals(null, activity.adDialog);
            } else {
                assertTrue(activity.adDialog.isShowing());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
        }
        // 17 rows are the starting three plus 14 adds, that is start, 15 way points and end.
        assertEquals(17, activity.wayPoiAdapter.getItemCount());
        viewModel.onAddPointClick();
        idle();
        assertEquals("最多添加15个途经点", ShadowToast.getTextOfLatestToast());
        assertEquals(17, activity.wayPoiAdapter.getItemCount());

        // Fill the fifteen way points and confirm: the plan gets them in order.
        List<PoiItemV2> pois = StubData.findPois("", "", "北京市", true, null);
        // i % pois.size() wraps round if there are fewer than 15 results. Row 15 gets pois.get(15
        // % size), which becomes way point index 14.
        for (int i = 1; i <= 15; i++) {
            viewModel.updatePoint(i, pois.get(i % pois.size()));
        }
        viewModel.confirmRoute();
        idle();
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationPlanActivity.class.getName(), plan.getComponent().getClassName());
        ArrayList<NaviPoint> wayPoints = plan.getParcelableArrayListExtra("key_way_poi_list");
        assertEquals(15, wayPoints.size());
        assertEquals(pois.get(15 % pois.size()).getTitle(), wayPoints.get(14).getDisplayName());
        assertEquals(1, plan.getIntExtra("key_navi_type", 0));
        assertEquals("010", plan.getStringExtra("key_city_code"));

        NavigationPlanActivity planActivity = Robolectric.buildActivity(NavigationPlanActivity.class, plan).setup().get();
        idle();
        assertEquals(17, planActivity.pointAdapter.getItemCount());
        assertNotNull(planActivity.viewModel.getNaviPathsLiveData().getValue());

        // A plan that started navigation closes this screen too.
        shadowOf(activity).receiveResult(plan, Activity.RESULT_OK, null);
        // Passing RESULT_OK back from the plan, as its navigation start sets, must finish this
        // screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * After one inserted blank there are four rows.
     */
    @Test
    public void rowsAreRemovedAndEndPointsCleared() {
        AddWayPoiActivity activity = launch(TIANANMEN);
        activity.viewModel.insertBlankWayPoint();
        idle();
        assertEquals(4, activity.wayPoiAdapter.getItemCount());

        // The icon of a way point row removes it; that of the start clears it.
        ((AddWayPoiAdapter.ViewHolder) activity.binding.rvWayPoi.findViewHolderForAdapterPosition(2)).binding.iconRemove.performClick();
        // Removing row 2 drops one of the two blank way points.
        idle();
        assertEquals(List.of("天安门广场", "", "国贸商城"), titles(activity));
        ((AddWayPoiAdapter.ViewHolder) activity.binding.rvWayPoi.findViewHolderForAdapterPosition(0)).binding.iconRemove.performClick();
        // The start row's icon clears the start to null instead of removing it, and confirming
        // then warns with a toast.
        idle();
        assertEquals(null, titles(activity).get(0));

        activity.viewModel.confirmRoute();
        idle();
        assertEquals("请输入起点后再重试", ShadowToast.getTextOfLatestToast());
    }
}
