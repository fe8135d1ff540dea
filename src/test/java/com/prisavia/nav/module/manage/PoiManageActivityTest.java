package com.prisavia.nav.module.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.module.ScreenHost;
import com.prisavia.nav.module.add.AddAddressActivity;
import com.prisavia.nav.module.add.AddPoiAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import model.AddressItem;

/**
 * The saved addresses and the add address page that their rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiManageActivityTest {
    private ScreenHost host;

    @Before
    public void start() throws Exception {
        host = new ScreenHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** The add page as the row opened it, with the keyword typed and its POIs listed. */
    private AddAddressActivity search(Intent add, String keyword) {
        // Each call builds a new add page from the same intent.
        AddAddressActivity page = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        page.binding.searchInput.setText(keyword);
        // The search result reaches the POI list only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static AddPoiAdapter.ViewHolder firstRow(AddAddressActivity page) {
        RecyclerView list = page.binding.listSearch;
        // Unmeasured and unlaid, the list binds no rows and position 0 would be null; 1000 x 2000
        // px leaves room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return (AddPoiAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void savedAddressesEditedThroughTheAddPage() {
        Intent intent = new Intent(host.app, PoiManageActivity.class)
                .putExtra(PoiManageActivity.KEY_LOCATION, ScreenHost.location(39.9105, 116.3735))
                .putExtra(PoiManageActivity.KEY_CITY, "北京市");
        ActivityController<PoiManageActivity> controller = Robolectric.buildActivity(PoiManageActivity.class, intent).setup();
        PoiManageActivity activity = controller.get();
        RecyclerView list = activity.binding.poiList;
        // Three rows at the start; the first is home.
        assertEquals(3, list.getAdapter().getItemCount());

        // The action icon of home opens the add page for home.
        ((PoiManageAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).binding.actionIcon.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressItem.TYPE_HOME, add.getIntExtra(AddAddressActivity.KEY_TYPE, 0));

        // The keyword's POIs with the match highlighted; a tap saves it as home and closes.
        AddAddressActivity page = search(add, "北京");
        List<PoiItemV2> pois = page.viewModel.getPois().getValue();
        AddPoiAdapter.ViewHolder row = firstRow(page);
        // The keyword has 2 characters, so a span over 0 to 2 marks its match at the start of the
        // label.
        assertTrue(((Spanned) row.binding.getLabelText()).getSpans(0, 2, Object.class).length > 0);
        row.itemView.performClick();
        assertTrue(page.isFinishing());

        // The row's icon saves it as another saved place; an empty keyword lists nothing.
        page = search(add, "北京");
        firstRow(page).binding.iconView.performClick();
        assertTrue(page.isFinishing());
        // An empty keyword leaves the POIs null, not an empty list.
        assertNull(search(add, "").viewModel.getPois().getValue());

        // Back on the list, home holds the place and the other saved place has its own row.
        controller.pause().resume();
        assertEquals(4, list.getAdapter().getItemCount());
        // Home now holds the first POI of the first search.
        assertEquals(pois.get(0), activity.viewModel.getAddresses().getValue().get(0).getPoiItem());
        // The place saved through the icon is the new fourth row, of type OTHER.
        assertEquals(AddressItem.TYPE_OTHER, activity.viewModel.getAddresses().getValue().get(3).getType());

        activity.viewModel.requestClose();
        assertTrue(activity.isFinishing());
    }
}
