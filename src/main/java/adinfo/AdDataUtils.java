package adinfo;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.prisavia.mediation.core.ad.AdInfo2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.KeywordClassifier;

/** The ad sources (network code, network slot, code, message) of a GroMore load, for the per-source reports. */
public final class AdDataUtils {

    private AdDataUtils() {
    }

    public static String describeError(CSJAdError error) {
        return error == null ? "" : error.getCode() + " " + error.getMsg();
    }

    /** The source that filled the load. */
    public static List<AdInfo2> fromMediationManager(MediationBaseManager manager) {
        MediationAdEcpmInfo info = manager == null ? null : manager.getShowEcpm();
        if (info == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new AdInfo2(KeywordClassifier.matchCategory(info.getSdkName(), info.getCustomSdkName()),
                info.getSlotId(), 0, ""));
    }

    /** The failed sources a load error lists, as a JSON array of {adn, slot, code, msg} in its message. */
    public static List<AdInfo2> fromErrorMessage(String message) {
        List<AdInfo2> list = new ArrayList<>();
        int start = message == null ? -1 : message.indexOf('[');
        if (start < 0) {
            return list;
        }
        try {
            JSONArray sources = new JSONArray(message.substring(start, message.lastIndexOf(']') + 1));
            for (int i = 0; i < sources.length(); i++) {
                JSONObject source = sources.getJSONObject(i);
                list.add(new AdInfo2(KeywordClassifier.matchCategory(source.optString("adn"), null),
                        source.optString("slot"), source.optInt("code"), source.optString("msg")));
            }
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            return list;
        }
        return list;
    }
}
