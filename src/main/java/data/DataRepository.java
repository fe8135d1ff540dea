package data;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.json3.GsonProvider;
import io.reactivex.rxjava3.core.Single;
import model.AddressItem;
import storage.PrefsFacade;

/**
 * The app's one store of places: the search history and the saved addresses, kept as JSON in
 * preferences, and the POI search of the map SDK.
 */
public class DataRepository {
    public static final String KEY_SEARCH_HISTORY = "key_search_history";
    public static final String KEY_SAVED_ADDRESS = "key_saved_address";

    public final Context context;

    public DataRepository(Context context) {
        this.context = context;
    }

    /**
     * The most recently chosen POI comes first.
     */
    public List<PoiItemV2> getHistory() {
        // Read fresh from preferences on every call; nothing stored yet gives an empty list.
        return read(KEY_SEARCH_HISTORY, new TypeToken<List<PoiItemV2>>() {
        });
    }

    public void removeHistory(PoiItemV2 poiItem) {
        List<PoiItemV2> history = getHistory();
        // Matching uses PoiItemV2.equals and removes the first equal entry only; choosePoi keeps
        // at most one.
        history.remove(poiItem);
        write(KEY_SEARCH_HISTORY, history);
    }

    /**
     * Puts the chosen POI at the top of the history; an earlier entry of it is dropped.
     */
    public void choosePoi(PoiItemV2 poiItem) {
        List<PoiItemV2> history = getHistory();
        history.remove(poiItem);
        // The list has no size limit and grows by one for each new POI.
        history.add(0, poiItem);
        write(KEY_SEARCH_HISTORY, history);
    }

    /**
     * Home, school and company (each with its POI, or none yet), then the other saved places.
     */
    public List<AddressItem> getSavedAddresses() {
        List<AddressItem> saved = read(KEY_SAVED_ADDRESS, new TypeToken<List<AddressItem>>() {
        });
        List<AddressItem> items = new ArrayList<>();
        // Covers every int from TYPE_HOME to TYPE_COMPANY, so these types must stay consecutive.
        for (int type = AddressItem.TYPE_HOME; type <= AddressItem.TYPE_COMPANY; type++) {
            // A placeholder with no POI stands in until one is saved, so all three rows are always
            // returned.
            AddressItem item = new AddressItem(type, null);
            for (AddressItem address : saved) {
                // If several entries share a type, the last one wins; saveAddress keeps only one.
                if (address.getType() == type) item = address;
            }
            items.add(item);
        }
        // Entries of any other type are left out of the result.
        for (AddressItem address : saved) {
            if (address.getType() == AddressItem.TYPE_OTHER) items.add(address);
        }
        return items;
    }

    /**
     * Home, school and company hold one POI each, so a new one replaces the old; other places are
     * added once each.
     */
    public void saveAddress(AddressItem item) {
        List<AddressItem> saved = read(KEY_SAVED_ADDRESS, new TypeToken<List<AddressItem>>() {
        });
        List<AddressItem> kept = new ArrayList<>();
        for (AddressItem address : saved) {
            // Other places match by equal POI, the fixed types by type alone.
            boolean replaced = item.getType() == AddressItem.TYPE_OTHER
                    ? address.getType() == AddressItem.TYPE_OTHER && address.getPoiItem().equals(item.getPoiItem())
                    : address.getType() == item.getType();
            if (!replaced) kept.add(address);
        }
        // The new item goes last; getSavedAddresses puts the fixed types first, so save order
        // shows only among other places.
        kept.add(item);
        write(KEY_SAVED_ADDRESS, kept);
    }

    /**
     * One page (from 1) of POIs for the keyword in the city, nearest to the location first when
     * one is given. The SDK answers on the main thread, so the result arrives there.
     */
    public Single<List<PoiItemV2>> searchPoi(Location location, String city, String keyword, int page) {
        // Each subscription starts a new search; nothing runs until then.
        return Single.create(emitter -> {
            PoiSearchV2.Query query = new PoiSearchV2.Query(keyword, "", city);
            // Results outside the city are left out.
            query.setCityLimit(true);
            query.setPageNum(page);
            if (location != null) {
                query.setLocation(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                query.setDistanceSort(true);
            }
            PoiSearchV2 search = new PoiSearchV2(context, query);
            search.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 result, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                        // No matches still succeeds, with whatever list the SDK returns.
                        emitter.onSuccess(result.getPois());
                    } else {
                        // A non-success code or a null result fails the Single, with the code in
                        // the message.
                        emitter.onError(new AMapException("poi search failed: " + rCode));
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItemV2 item, int rCode) {
                }
            });
            search.searchPOIAsyn();
        });
    }

    public final <T> List<T> read(String key, TypeToken<List<T>> type) {
        // The "[]" default turns a missing key into an empty list. Stored JSON "null" gives null,
        // which the next line handles.
        List<T> list = GsonProvider.getGson().fromJson(PrefsFacade.getInstance().getString(key, "[]"), type.getType());
        // The list is mutable so callers can edit it and write it back.
        return list != null ? list : new ArrayList<>();
    }

    public final void write(String key, Object value) {
        // The whole stored value for the key is replaced.
        PrefsFacade.getInstance().putString(key, GsonProvider.getGson().toJson(value));
    }
}
