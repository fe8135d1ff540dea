package com.prisavia.nav.module.search.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.databinding.ActivitySearchDetailBindingImpl;
import com.prisavia.nav.module.ScreenHost;
import com.prisavia.nav.module.waypoi.AddWayPoiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The POI detail as the search page opens it, in Beijing near Xidan.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {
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

    /**
     * Placed near Xidan in Beijing, which decides which results sort first.
     */
    private SearchDetailActivity open() {
        Intent intent = new Intent(host.app, SearchDetailActivity.class)
                .putExtra(SearchDetailActivity.KEY_LOCATION, ScreenHost.location(39.9105, 116.3735))
                .putExtra(SearchDetailActivity.KEY_CITY, "北京市")
                .putExtra(SearchDetailActivity.KEY_CITY_CODE, "010")
                .putExtra(SearchDetailActivity.KEY_NAVI_TYPE, 1);
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    private void type(SearchDetailActivity activity, String text) {
        // Changing the text starts the search; idling delivers its results.
        activity.binding.detailFirstInput.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordResultsNearestFirstSelectedIntoHistoryAndConfirmed() {
        SearchDetailActivity activity = open();
        type(activity, "星巴克");

        List<PoiItemV2> results = activity.viewModel.getPoiResults().getValue();
        // The shop at Xidan sorts first because it lies nearest the given location.
        assertEquals("星巴克(西单店)", results.get(0).getTitle());
        RecyclerView list = activity.binding.detailResultList;
        assertEquals(results.size(), list.getAdapter().getItemCount());
        SearchAdapter.ViewHolder row = (SearchAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // "星巴克" is 3 characters, so the span over 0..3 marks the keyword in the title.
        assertTrue(((Spanned) row.binding.getTitleText()).getSpans(0, 3, Object.class).length > 0);

        // A tapped result becomes the destination and goes into the history.
        row.itemView.performClick();
        assertEquals(results.get(0), activity.viewModel.getSelectedPoi().getValue());
        // The newest choice sits at history index 0.
        assertEquals(results.get(0), host.repository.getHistory().get(0));

        // Route hands start and destination to the way points; confirm closes the page.
        activity.binding.detailTitleText.performClick();
        // The title control opens the way point screen with the chosen POI as the end.
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddWayPoiActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(results.get(0), route.getParcelableExtra(AddWayPoiActivity.END_POI_KEY));
        ((ActivitySearchDetailBindingImpl) activity.binding).confirmText.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAndUnknownKeywordsShowNoResultsAndSwapMovesTheTexts() {
        SearchDetailActivity activity = open();
        type(activity, "故宫");
        // The stub has exactly one result for this keyword.
        assertEquals(1, activity.binding.detailResultList.getAdapter().getItemCount());

        type(activity, "");
        // An empty keyword clears the results to null, not to an empty list, and the list shows 0
        // rows.
        assertNull(activity.viewModel.getPoiResults().getValue());
        assertEquals(0, activity.binding.detailResultList.getAdapter().getItemCount());
        type(activity, "没有这个地方");
        // A keyword with no match also leaves null.
        assertNull(activity.viewModel.getPoiResults().getValue());

        ((ActivitySearchDetailBindingImpl) activity.binding).addIconImage.performClick();
        // The swap puts the typed text into my position and "我的位置" into the destination.
        assertEquals("没有这个地方", activity.viewModel.getMyPositionText().getValue());
        assertEquals("我的位置", activity.viewModel.getDestinationText().getValue());
    }
}
