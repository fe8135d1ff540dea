package model;

import com.amap.api.services.core.PoiItemV2;

/**
 * One saved address: its type (1 home, 2 school, 3 company, 4 any other saved place) and the POI
 * saved under it, null while none is set.
 */
public class AddressItem {
    public static final int TYPE_HOME = 1;
    public static final int TYPE_SCHOOL = 2;
    public static final int TYPE_COMPANY = 3;
    public static final int TYPE_OTHER = 4;

    public int type;

    public PoiItemV2 poiItem;

    /**
     * Nothing ties type to the constants above. poiItem may be null for a type that has no place
     * saved yet.
     */
    public AddressItem(int type, PoiItemV2 poiItem) {
        this.type = type;
        this.poiItem = poiItem;
    }

    public int getType() {
        return type;
    }

    public PoiItemV2 getPoiItem() {
        return poiItem;
    }
}
