/*
 * Walks across windows instead of within one. It collects the distinct visible root views of
 * tracked views, ordered by elevation. Each root goes to the callback together with the delegate,
 * which handles descent inside that window. Its snapshot is a zero rect carrying device info,
 * whatever view is passed.
 */
package ueaf;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import common.DeviceInfo;
import common.ViewJsonUtils;
import common.ViewUtils;

import views.TrackedView;

import viewtracker.ViewTracker;

public class WindowViewWalker implements ViewWalker {

    public final ViewWalker delegate;

    public WindowViewWalker(ViewWalker viewWalker) {
        delegate = viewWalker;
    }

    @Override
    public JSONObject createSnapshot(View rootView) {
        JSONObject rect = ViewJsonUtils.createRect(0, 0, 0, 0);
        ViewJsonUtils.putInfo(rect, DeviceInfo.getInfo());
        return rect;
    }

    @Override
    public void traverse(View rootView, JSONObject parentJson, ViewCallback callback, boolean forceZOrder, boolean visibleOnly) {
        ArrayList<View> rootViews = getRootViews();

        for (View v : rootViews) {
            // Passing the delegate rather than this walker makes the callback recurse within each
            // window instead of listing windows again.
            callback.visit(v, delegate, parentJson, visibleOnly);
        }
    }

    @NonNull
    public ArrayList<View> getRootViews() {

        ArrayList<View> rootViews = new ArrayList<>();

        ViewTracker instance = ViewTracker.getInstance();
        // Without a tracker instance the result is an empty list, never null.
        if (instance == null) {
            return rootViews;
        }

        Collection<TrackedView> trackedViews = instance.getViews();

        int initialCapacity = trackedViews.size() * 2 + 3;

        // Compared by reference, so a root shared by several tracked views is added only once.
        IdentityHashMap<View, View> visibleRoots = new IdentityHashMap<>(initialCapacity);

        for (TrackedView tv : trackedViews) {
            View v = tv.getView();
            if (v == null
                    || !ViewUtils.isVisible(v)) {
                continue;
            }
            View rootView = v.getRootView();
            if (rootView == null
                    || visibleRoots.containsKey(rootView)) {
                continue;
            }

            visibleRoots.put(rootView, rootView);

            // Keep the list ordered by ascending elevation
            float z = ViewUtils.getElevation(rootView);
            // Scans back only past strictly higher elevations, so equal elevations keep tracking
            // order. For example, existing 0, 2, 5 plus a new 2 gives 0, 2, new 2, 5.
            int i = rootViews.size();
            while (i > 0 && ViewUtils.getElevation(rootViews.get(i - 1)) > z) {
                i--;
            }
            rootViews.add(i, rootView);
        }

        return rootViews;
    }
}
