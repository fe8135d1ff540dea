/*
 * Clears the payload's JSON, and only the queue callback follows.
 */
package app.network.task;

public class ResetTask extends JsonTask {
    public ResetTask(Payload payload) {
        super(payload);
    }

    @Override
    public String doInBackground(Object... objects) {
        payload.setJson(null);
        return null;
    }
}
