package com.prisavia.nav.module.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.module.ScreenHost;
import com.prisavia.nav.module.add.AddAddressActivity;
import com.prisavia.nav.module.add.AddAddressViewModel;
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
 * The saved addresses and the add address page's search and save.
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

    @Test
    public void savedAddressesEditedThroughTheAddPage() {
        Intent intent = new Intent(host.app, PoiManageActivity.class)
                .putExtra(PoiManageActivity.KEY_LOCATION, ScreenHost.location(39.9105, 116.3735))
                .putExtra(PoiManageActivity.KEY_CITY, "北京市");
        ActivityController<PoiManageActivity> controller = Robolectric.buildActivity(PoiManageActivity.class, intent).setup();
        PoiManageActivity activity = controller.get();
        RecyclerView list = activity.binding.poiList;
        assertEquals(3, list.getAdapter().getItemCount());

        // The action icon of home opens the add page for home.
        ((PoiManageAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).binding.actionIcon.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(AddressItem.TYPE_HOME, add.getIntExtra(AddAddressActivity.KEY_TYPE, 0));

        // The add page: the keyword's POIs with the match highlighted; a tap saves it as home, the
        // row's icon as another saved place.
        AddAddressViewModel addViewModel = new AddAddressViewModel(host.repository);
        addViewModel.search(activity.location, "北京市", "北京");
        shadowOf(Looper.getMainLooper()).idle();
        List<PoiItemV2> pois = addViewModel.getPois().getValue();
        AddPoiAdapter adapter = new AddPoiAdapter();
        adapter.updateData(pois, "北京");
        AddPoiAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(((Spanned) row.binding.getLabelText()).getSpans(0, 2, Object.class).length > 0);
        adapter.setListener(new AddPoiAdapter.OnPoiItemListener() {
            @Override
            public void onItemClick(PoiItemV2 poiItem) {
                addViewModel.saveAddress(AddressItem.TYPE_HOME, poiItem);
            }

            @Override
            public void onItemLongClick(PoiItemV2 poiItem) {
                addViewModel.saveAddress(AddressItem.TYPE_OTHER, poiItem);
            }
        });
        row.binding.executePendingBindings();
        row.itemView.performClick();
        row.binding.iconView.performClick();
        addViewModel.search(activity.location, "北京市", "");
        assertNull(addViewModel.getPois().getValue());

        // Back on the list, home holds the place and the other saved place has its own row.
        controller.pause().resume();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(pois.get(0), activity.viewModel.getAddresses().getValue().get(0).getPoiItem());
        assertEquals(AddressItem.TYPE_OTHER, activity.viewModel.getAddresses().getValue().get(3).getType());

        activity.viewModel.requestClose();
        assertTrue(activity.isFinishing());
    }
}
