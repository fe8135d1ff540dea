package com.prisavia.nav.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.databinding.ActivitySearchBindingImpl;
import com.prisavia.nav.module.ScreenHost;
import com.prisavia.nav.module.manage.PoiManageActivity;
import com.prisavia.nav.module.search.detail.SearchDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The search page as the home map opens it, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class SearchActivityTest {
    /**
     * Supplies the app and the repository; it is closed after each test.
     */
    private ScreenHost host;

    @Before
    public void start() throws Exception {
        host = new ScreenHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void historyCommonAddressesModesAndTheWaysOn() throws Exception {
        PoiItemV2 square = new PoiItemV2("B000A60DA1", new LatLonPoint(39.9031, 116.3976), "天安门广场", "东长安街");
        PoiItemV2 museum = new PoiItemV2("B000A8UIN8", new LatLonPoint(39.9163, 116.3972), "故宫博物院", "景山前街4号");
        // Chosen in this order, the museum becomes row 0: removing row 0 below leaves the square.
        host.repository.choosePoi(square);
        host.repository.choosePoi(museum);
        // A fix near Tiananmen, which reverse geocodes to Beijing with city code 010.
        Intent intent = new Intent(host.app, SearchActivity.class).putExtra(SearchActivity.KEY_LOCATION, ScreenHost.location(39.905, 116.40));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        // Delivers the reverse geocode and the first lists.
        shadowOf(Looper.getMainLooper()).idle();

        // The city comes from reverse geocoding the location; modes are drive, bus, walk, ride.
        assertEquals("北京市", activity.viewModel.getCity());
        assertEquals(4, activity.binding.methodTabLayout.getTabCount());
        // Three common address rows are expected.
        assertEquals(3, activity.binding.commonAddressList.getAdapter().getItemCount());
        RecyclerView history = activity.binding.listHistory;
        assertEquals(2, history.getAdapter().getItemCount());

        // The row's icon removes it; the list is read again from the repository.
        ((SearchHistoryAdapter.ViewHolder) history.findViewHolderForAdapterPosition(0)).binding.iconView.performClick();
        // The repository changes at once on click; only the list is updated later.
        assertEquals(1, host.repository.getHistory().size());
        assertEquals(square, host.repository.getHistory().get(0));
        // The list is diffed off the main thread.
        Backend.await(() -> history.getAdapter().getItemCount() == 1 && history.findViewHolderForAdapterPosition(0) != null
                && square.equals(((SearchHistoryAdapter.ViewHolder) history.findViewHolderForAdapterPosition(0)).binding.getPoiItem()));

        // A history row opens the POI detail with it as the destination, in the chosen mode.
        activity.binding.methodTabLayout.getTabAt(1).select();
        // The mode is chosen before the tap: tab 1 gives navi type 5 in the intent.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(square, detail.getParcelableExtra(SearchDetailActivity.KEY_POI));
        assertEquals(5, detail.getIntExtra(SearchDetailActivity.KEY_NAVI_TYPE, 0));
        assertEquals("010", detail.getStringExtra(SearchDetailActivity.KEY_CITY_CODE));

        // My position moves between the text and the hint.
        ActivitySearchBindingImpl views = (ActivitySearchBindingImpl) activity.binding;
        // Tapping my position empties its text and moves "我的位置" into the hint.
        views.mboundView2.performClick();
        assertEquals("", activity.viewModel.getMyPositionText().getValue());
        assertEquals("我的位置", activity.viewModel.getHintText().getValue());

        // Search opens the detail with no destination; manage opens the saved addresses.
        views.mboundView6.performClick();
        // The search control opens the detail page with no POI extra.
        assertEquals(null, shadowOf(activity).getNextStartedActivity().getParcelableExtra(SearchDetailActivity.KEY_POI));
        // This control opens the saved address screen.
        activity.binding.cancelText.performClick();
        assertEquals(PoiManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // This control finishes the page.
        views.mboundView1.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsLoadingOnceTheCityIsFoundOffTheMainThread() throws Exception {
        // Clears any IO scheduler override, so the reverse geocode really runs on a background
        // thread.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // A Shanghai fix, so the city found is told apart from Beijing.
        Intent intent = new Intent(host.app, SearchActivity.class).putExtra(SearchActivity.KEY_LOCATION, ScreenHost.location(31.2397, 121.4998));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // With no city yet, loading waits for the reverse geocode on the IO thread.
        activity.viewModel.city = null;
        ((ActivitySearchBindingImpl) activity.binding).mboundView4.performClick();
        // Polled rather than idled, because the loading event follows a result from another
        // thread.
        Backend.await(() -> Boolean.TRUE.equals(activity.viewModel.getLoadingEvent().getValue()));
        assertEquals("上海市", activity.viewModel.getCity());
    }
}
