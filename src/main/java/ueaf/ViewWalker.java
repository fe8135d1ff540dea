/*
 * A walker that snapshots a root view to JSON and feeds its children to a callback, which gets the
 * walker back so it can recurse.
 */
package ueaf;

import android.view.View;

import org.json.JSONObject;

public interface ViewWalker {

    interface ViewCallback {
        void visit(View child, ViewWalker walker, JSONObject parentJson, boolean visibleOnly);
    }

    JSONObject createSnapshot(View rootView);

    void traverse(View root, JSONObject rootJson, ViewCallback callback, boolean forceZOrder, boolean visibleOnly);
}
