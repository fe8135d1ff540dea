/*
 * Walks a view hierarchy one level at a time. createSnapshot records the root's on-screen bounds
 * as a JSON rect. traverse hands each direct child of a ViewGroup to the callback, which receives
 * this walker so it can recurse. Children are visited in index order, or by ascending Z when
 * z-ordering is requested on Lollipop and later.
 */
package ueaf;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import common.ViewJsonUtils;

public class ViewTreeWalker implements ViewWalker {

    /**
     * Reused by every createSnapshot call as the x/y output buffer for getLocationOnScreen.
     */
    public final int[] location = new int[2];

    @Override
    public JSONObject createSnapshot(View rootView) {

        if (rootView == null) {
            // A null root gives an all-zero rect rather than null.
            return ViewJsonUtils.createRect(0, 0, 0, 0);
        }
        int width = rootView.getWidth();
        int height = rootView.getHeight();
        rootView.getLocationOnScreen(location);
        return ViewJsonUtils.createRect(location[0], location[1], width, height);
    }

    @Override
    public void traverse(View view, JSONObject json, ViewCallback callback, boolean forceZOrder, boolean visibleOnly) {
        // A plain View has no children, so the callback is never called for it.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup root = (ViewGroup) view;

        if (forceZOrder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            traverseChildrenByZ(root, json, callback, visibleOnly);
        } else {
            traverseChildren(root, json, callback, visibleOnly);
        }
    }

    public final void traverseChildren(ViewGroup target, JSONObject json, ViewCallback callback, boolean visibleOnly) {
        for (int i = 0; i < target.getChildCount(); i++) {
            callback.visit(target.getChildAt(i), this, json, visibleOnly);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void traverseChildrenByZ(ViewGroup target, JSONObject json, ViewCallback callback, boolean visibleOnly) {

        // Buckets children by Z. Children sharing a Z stay in index order within their bucket.
        HashMap<Float, ArrayList<View>> viewByZ = new HashMap<>();
        for (int i = 0; i < target.getChildCount(); i++) {
            View child = target.getChildAt(i);
            if (viewByZ.containsKey(child.getZ())) {
                viewByZ.get(child.getZ()).add(child);
            } else {
                ArrayList<View> views = new ArrayList<>();
                views.add(child);
                viewByZ.put(child.getZ(), views);
            }
        }

        ArrayList<Float> keys = new ArrayList<>(viewByZ.keySet());
        // Ascending keys put lower views first. For example, children with Z 4, 0, 4 are visited
        // as the Z-0 child, then both Z-4 children in index order.
        Collections.sort(keys);
        for (Float z : keys) {
            for (View child : viewByZ.get(z)) {
                callback.visit(child, this, json, visibleOnly);
            }
        }
    }
}
