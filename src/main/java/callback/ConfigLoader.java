package callback;

import android.view.View;

/**
 * Data binding's click callback: hands a click on to its binding with the id of the expression
 * that made it.
 */
public final class ConfigLoader implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ConfigLoader(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The source id tells the handler which expression the click belongs to, so one handler
        // can serve many views.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
