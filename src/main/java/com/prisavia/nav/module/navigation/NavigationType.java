package com.prisavia.nav.module.navigation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The travel modes of a route plan: 1 drive, 2 walk, 3 ride, 4 (routed as a ride), 5 bus.
 */
public class NavigationType {

    /**
     * Source retention means only lint checks callers against these values. At run time any int
     * passes, and getTypeLabel returns an empty label for others.
     */
    @IntDef({1, 2, 3, 4, 5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationTypeDef {
    }

    /**
     * The label of a mode's tab (the tabs show modes 1, 5, 2 and 3); any other mode has none.
     */
    public static String getTypeLabel(int type) {
        switch (type) {
            case 1:
                return "驾车";
            case 2:
                return "步行";
            case 3:
                return "骑行";
            case 5:
                return "公交";
            default:
                return "";
        }
    }
}
