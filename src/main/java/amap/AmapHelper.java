/*
 * Configures the map, location, search and navigation SDKs in two stages. initSdks reads the API
 * key from resources, sets it on navigation, location and maps at once, and then registers a
 * Compliance listener. Only when that listener reports agreement does onPrivacyResult mark privacy
 * as shown and agreed in each SDK and then configure the navigation singleton. A refusal leaves
 * everything after the keys untouched.
 */
package amap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.prisavia.nav.R;

import app.core.Logger2;
import bridge.Compliance;
import config.SdkConfig;

public class AmapHelper {
    public static final String TAG = "AmapHelper";

    /**
     * Sets the agreed and shown flags for each SDK it touches and turns SDK logging on through
     * SdkConfig.
     */
    public static void acceptPrivacy(Context application) {
        NaviSetting.updatePrivacyAgree(application, true);
        NaviSetting.updatePrivacyShow(application, true, true);
        SdkConfig.applyLogging(true);
        AMapLocationClient.updatePrivacyAgree(application, true);
        AMapLocationClient.updatePrivacyShow(application, true, true);
        MapsInitializer.updatePrivacyAgree(application, true);
        MapsInitializer.updatePrivacyShow(application, true, true);
        ServiceSettings.updatePrivacyAgree(application, true);
        ServiceSettings.updatePrivacyShow(application, true, true);
    }

    public static void initSdks(Context application) {
        String apiKey = application.getString(R.string.amap_api_key);
        AMapNavi.setApiKey(application, apiKey);
        AMapLocationClient.setApiKey(apiKey);
        MapsInitializer.setApiKey(apiKey);
        // 用户同意隐私政策后再初始化导航组件
        Compliance.addListener(agree -> onPrivacyResult(application, agree));
    }

    public static void onPrivacyResult(Context application, boolean agree) {
        if (!agree) {
            return;
        }

        // Privacy flags are set before initNavi so that AMapNavi.getInstance runs only after
        // agreement is recorded.
        acceptPrivacy(application);
        initNavi(application);
    }

    public static void initNavi(Context context) {
        try {
            AMapNavi aMapNavi = AMapNavi.getInstance(context);
            aMapNavi.setUseInnerVoice(true, false);
            aMapNavi.setIsOpenTrafficLight("true");

            // 启用服务点途经点点播报
            aMapNavi.setServiceAreaDetailsEnable(true);

            aMapNavi.setTrafficInfoUpdateEnabled(true);
            aMapNavi.setTrafficStatusUpdateEnabled(true);

            // 开启多路线规划
            aMapNavi.setMultipleRouteNaviMode(true);
        } catch (AMapException e) {
            // A failure from getInstance is logged, and none of the navigation settings above are
            // applied.
            Logger2.errorWithThrowable(TAG, "initAmapComponent: ", e);
        }
    }
}
