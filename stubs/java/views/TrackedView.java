// Stand-in for the measurement SDK's internal tracked-view session (the SDK is not on Maven
// Central): a view, its id, and the listener that receives the results sent for it.
package views;

import android.view.View;

public class TrackedView {

    public interface Listener {
        void onSend(String result, long timeout);

        void onCacheResult(String result, long timeout);
    }

    private final String id;
    private final View view;
    private final Listener listener;

    public TrackedView(String id, View view, Listener listener) {
        this.id = id;
        this.view = view;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public View getView() {
        return view;
    }

    public Listener getListener() {
        return listener;
    }
}
