// Stand-in for the Gravity Engine SDK (cn.gravity.android): the answer to initialize.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {

    void onSuccess(JSONObject eventObject, JSONObject properties);

    void onFailed(String message, JSONObject properties);
}
