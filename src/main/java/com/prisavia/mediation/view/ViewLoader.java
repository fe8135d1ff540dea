package com.prisavia.mediation.view;

import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * The layer that the ad bases would put over a shown ad, as its overlay settings ask. Here it is in
 * its plainest form: it puts no layer over any ad and takes, makes or redirects no touch, so no
 * layer is ever shown and no callback ever hands a layer back.
 */
public final class ViewLoader {

    /** A layer held for a full-screen ad, which has no view of its own to put it in. */
    public static final class ViewRef {
    }

    /**
     * A single eager instance; the private constructor keeps it the only one.
     */
    private static final ViewLoader INSTANCE = new ViewLoader();

    private ViewLoader() {
    }

    public static ViewLoader getInstance() {
        return INSTANCE;
    }

    public void showLayerType1(String platform, String unitId, String placement, int network, String name, ViewGroup group) {
    }

    public void showLayerType2(String first, String second, String third, int network, String name, ViewGroup group) {
    }

    public void showLayerType4(String platform, String unitId, String placement, int network, String name, ViewGroup group) {
    }

    public void showIfEnabled(int code, ViewGroup group) {
    }

    public void showWithCallback(String key, ViewGroup group, Consumer<ViewGroup> callback) {
    }

    public void requestCallback(String key, Consumer<ViewGroup> callback) {
    }

    /**
     * Always false, since no layer is ever shown, so code that waits on this never sees a shown
     * group.
     */
    public boolean isGroupShown(ViewGroup group) {
        return false;
    }

    public boolean isGroupShownFlag(ViewGroup group) {
        return false;
    }

    public boolean isGroupVisible(ViewGroup group) {
        return false;
    }

    public void clearGroup(ViewGroup group) {
    }

    public void hideGroup(ViewGroup group) {
    }

    /**
     * Each call makes a new, empty holder. Holders are never tracked, so clearHolder and
     * isHolderShown do nothing with them.
     */
    public ViewRef createHolder(int code) {
        return new ViewRef();
    }

    public void requestShow(String first, String second, String third, int network, String name, ViewRef holder, Object extra) {
    }

    public void clearHolder(ViewRef holder) {
    }

    public boolean isHolderShown(ViewRef holder) {
        return false;
    }
}
