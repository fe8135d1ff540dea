/*
 * Base AsyncTask for work on a shared Payload that holds a JSONObject. Subclasses supply
 * doInBackground. onPostExecute reports completion to the Callback so a queue can start the next
 * task.
 */
package app.network.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonTask extends AsyncTask<Object, Void, String> {

    public interface Payload {
        JSONObject getJson();

        void setJson(JSONObject json);
    }

    public interface Callback {
        void onTaskFinished(JsonTask task);
    }

    public final Payload payload;

    public Callback callback;

    public JsonTask(Payload payload) {
        this.payload = payload;
    }

    /**
     * Subclasses call this last, so their listeners run before the queue advances.
     */
    @Override
    public void onPostExecute(String s) {
        if (callback != null) {
            callback.onTaskFinished(this);
        }
    }

    /**
     * Runs on the given executor instead of the AsyncTask default one.
     */
    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
