/*
 * A reportable event made of a name and a parameter map, plus the "$ad…" key constants used to
 * fill such maps. report picks the path by name: the error and risk events are built with level 2
 * and sent through sendUrgent, and every other name is built with level 1 and passed to send.
 */
package ads.event;

import java.util.Map;
import java.util.Objects;

import app.report.Reportable;
import app.platform.PlatformSection;
import app.message.PlatformMessage;

// 事件
public class AdEvent implements Reportable {

    /**
     * Decides the send path in report; a null name is allowed, because Objects.equals accepts it,
     * and takes the normal path.
     */
    public final String eventName;

    /**
     * Kept as passed, not copied, so changes the caller makes before report runs are included in
     * the built message.
     */
    public final Map<String, Object> params;

    public static final String AD_REQUEST_ID = "$adRequestId";

    public static final String AD_PLATFORM = "$adPlatform";

    public static final String AD_REAL_PLATFORM = "$adRealPlatform";

    public static final String AD_POSITION_ID = "$adPositionId";

    public static final String AD_REAL_POSITION_ID = "$adRealPositionId";

    public static final String AD_TRACE_ID = "$adTraceId";

    public static final String AD_ERROR_MSG = "$adErrorMsg";

    public static final String AD_ERROR_CODE = "$adErrorCode";

    public static final String EMPTY_FIELD_1 = "";

    // 广告投放信息字段

    /**
     * 广告类型
     */
    public static final String AD_TYPE = "$adType";

    /**
     * 广告品牌图标
     */
    public static final String AD_ICON = "$adIcon";

    /**
     * 广告品牌名称
     */
    public static final String AD_NAME = "$adName";

    public static final String EMPTY_FIELD_2 = "";

    /**
     * 广告描述
     */
    public static final String AD_DESC = "$adDesc";

    /**
     * 广告包名
     */
    public static final String AD_PACKAGE = "$adPackage";

    /**
     * 广告开发者
     */
    public static final String AD_DEVELOPER = "$adDeveloper";

    /**
     * 软件广告版本
     */
    public static final String AD_VERSION = "$adVersion";

    /**
     * 广告下载的直接链接
     */
    public static final String AD_DOWNLOAD_URL = "$adDownloadUrl";

    /**
     * 快应用链接
     */
    public static final String AD_QUICK_APP = "$adQuickApp";

    /**
     * 广告深链接
     */
    public static final String AD_DEEP_LINK = "$adDeepLink";

    public static final String EMPTY_FIELD_3 = "";


    /**
     * Neither argument is checked; both are stored exactly as given.
     */
    public AdEvent(String eventName, Map<String, Object> params) {
        this.eventName = eventName;
        this.params = params;
    }


    @Override
    public void report() {
        // Only these two exact names take the urgent path, and the comparison is case-sensitive.
        if (Objects.equals(eventName, "$ad_sdk_error") || Objects.equals(eventName, "$ad_sdk_risk")) {
            PlatformMessage message = PlatformSection.build(eventName, params, 2);
            PlatformSection.getInstance().sendUrgent(message);
        } else {
            // Every other name, including null, is built with level 1 and goes through the
            // ordinary send.
            PlatformMessage message = PlatformSection.build(eventName, params, 1);
            PlatformSection.getInstance().send(message);
        }
    }
}
