package com.prisavia.nav.module.navigation;

/**
 * Supplies the NavigationViewModel key of the activity's Hilt view model key set; it must equal the
 * key under which the view model map holds the model.
 */
public final class HiltViewModelKeySet {
    /**
     * Renaming or moving NavigationViewModel means changing this string to its new full name.
     */
    public static String getKeyName() {
        return "com.prisavia.nav.module.navigation.NavigationViewModel";
    }
}
