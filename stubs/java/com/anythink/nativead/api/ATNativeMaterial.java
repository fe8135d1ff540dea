// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

/** What a native ad shows; a material leaves out what it does not have. */
public interface ATNativeMaterial {
    default String getTitle() {
        return null;
    }

    default String getDescriptionText() {
        return null;
    }

    default View getAdIconView() {
        return null;
    }

    default String getIconImageUrl() {
        return null;
    }

    default String getCallToActionText() {
        return null;
    }

    default View getAdMediaView(Object... args) {
        return null;
    }

    default int getMainImageHeight() {
        return 0;
    }

    default int getMainImageWidth() {
        return 0;
    }

    default String getMainImageUrl() {
        return null;
    }

    default String getAdChoiceIconUrl() {
        return null;
    }

    default Bitmap getAdLogo() {
        return null;
    }

    default String getAdFrom() {
        return null;
    }
}
