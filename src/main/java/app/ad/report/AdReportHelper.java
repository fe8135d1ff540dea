/*
 * Builds and sends ad event reports over two channels: an HTTP call whose body is an AdTrace, and
 * a ReportEvent passed to the ReportClient singleton. Of the reporting methods, only reportAdShow
 * uses both channels. It flattens an AdResponse into strings, using empty strings when the
 * response is null, and gets a display name from resolveDisplayName. It then calls updateAdReport
 * before building its own ReportEvent. reportAdLoad and reportAdClick send only a ReportEvent
 * built from an AdSourceInfo, and skip the report when that object is null.
 */
package app.ad.report;

import android.text.TextUtils;

import app.adinfo.AdResponse;
import com.prisavia.mediation.core.ad.AdSourceInfo;
import network.client.ApiCallback;
import network.client.Cancelable;
import app.core.Logger2;
import network.client.HttpService;
import app.net.UrlConfig;
import report.ReportClient;
import report.ReportEvent;
import codec.StringDecoder;
import app.ad2.AdTrace;

/**
 * <p>
 * 广告事件上报工具类。
 * <p>
 * 通过 HTTP 接口和 ReportClient 两个通道上报广告事件。
 *
 * <h3>上报通道</h3>
 * <ol>
 *   <li>HTTP 接口（updateAdReport）— 将广告事件信息发送至后端</li>
 *   <li>ReportClient — 上报广告平台、位置、ECPM 等维度</li>
 * </ol>
 */
public class AdReportHelper {

    /**
     * Tag for the formatted debug line that reportAdShow writes after handing off the HTTP report;
     * the callback log calls use their own tags.
     */
    public static final String LOG_TAG =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析广告应用展示名称。
     * <p>
     * 优先返回 displayName；为空时，依次根据图标、标题、描述是否存在返回对应的固定文本。
     *
     * @param adResponse 广告响应对象
     * @return 广告显示名称字符串
     */
    public static String resolveDisplayName(AdResponse adResponse) {
        // A null response yields an empty string, so reportAdShow gets a non-null display name
        // when it has no response.
        if (adResponse == null) {
            return "";
        }

        // The fallback check is keyed on the package name, so a response with a non-empty package
        // name returns it unchanged.
        String displayName = adResponse.getPackageName();

        // Fallbacks are tried in order (image, call-to-action, extra info), and the first one
        // present wins. For example, a null package name, a null image and a non-empty
        // call-to-action give the second fixed text. If none is present, the empty or null package
        // name itself is returned, so callers can receive null.
        if (TextUtils.isEmpty(displayName)) {
            if (adResponse.getImage() != null) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!TextUtils.isEmpty(adResponse.getCallToAction())) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!TextUtils.isEmpty(adResponse.getExtraInfo())) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        return displayName;
    }

    /**
     * 发送广告事件上报。
     * <p>
     * 通过 HTTP API 上报广告追踪对象，并按事件类型记录日志。
     *
     * @param eventId      事件类型代码
     * @param ecpm         广告价格（ECPM）
     * @param appName      广告应用名称
     * @param displayName  广告展示名称
     * @param versionCode  广告应用版本号
     * @param packageName  广告应用包名
     * @param adTrace      广告追踪对象（作为请求体发送）
     */
    public static void updateAdReport(int eventId, String ecpm, String appName, String displayName,
                                      String versionCode, String packageName, AdTrace adTrace) {

        // The AdTrace is the whole request body; the other parameters are not sent and only feed
        // the log lines in the callback, which is where success or failure is handled.
        HttpService.getInstance()
                .newCall()
                .setUrl(UrlConfig.getAdTraceUrl())
                .setBody(adTrace)
                .enqueue(new ApiCallback<Object>() {
                    // Nothing happens when the call starts; the Cancelable is not kept, so this
                    // report can't be cancelled from here.
                    @Override
                    public void onStart(Cancelable call) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        String tag;
                        String msg;
                        // Log detail depends on the event code: 0 logs every field plus the trace,
                        // 3 and 21 log the ECPM, and any other code logs only the code. For
                        // example, eventId 21 with ecpm "1.5" produces the short ECPM form.
                        if (eventId == 0) {
                            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTrace;
                        } else if (eventId == 3 || eventId == 21) {
                            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm;
                        } else {
                            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId;
                        }
                        Logger2.debug(tag, msg);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
                        // A failure is only logged at error level with the event code and the
                        // exception message; this callback does not retry the report.
                        Logger2.error(tag, msg);
                    }
                });
    }

    /**
     * 上报广告加载事件。
     * <p>
     * 上报至 ReportClient；adInfo2 为 null 时不上报。
     *
     * @param app         App ID
     * @param unitId      广告单元 ID（placementId）
     * @param adType      广告类型
     * @param eventType   广告事件类型
     * @param platform    广告源平台
     * @param sceneId     场景 ID，可为 null
     * @param adInfo2     广告信息对象
     */
    public static void reportAdLoad(String app, String unitId, int adType, String eventType,
                                    int platform, String sceneId, AdSourceInfo adInfo2) {
        // A null AdSourceInfo drops the event with no log or callback.
        if (adInfo2 == null) {
            return;
        }

        // This fixed event name is what separates the load event from the click event, whose
        // builder chain is otherwise identical.
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The AdSourceInfo supplies the real-source fields: code goes to real platform, name to
        // real position, value to value, and extra to the error field.
        ReportEvent event = new ReportEvent.Builder(eventName)
                .setAppId(app)
                .setPlacementId(unitId)
                .setAdType(adType)
                .setPlatform(platform)
                .setPositionId(sceneId)
                .setAdFuncId(eventType)
                .setRealPlatform(adInfo2.getCode())
                .setRealPositionId(adInfo2.getName())
                .setValue(adInfo2.getValue())
                .setAdErr(adInfo2.getExtra())
                .build();
        ReportClient.getInstance().send(event);
    }

    /**
     * 上报广告展示事件。
     * <p>
     * 同时向 HTTP 和 ReportClient 两个通道上报。
     *
     * @param app            App ID
     * @param unitId         广告单元 ID（placementId）
     * @param adType         广告类型
     * @param eventId        事件类型代码
     * @param eventType      广告事件类型
     * @param platform       广告源平台
     * @param sceneId        场景 ID，可为 null
     * @param realPlatform   实际使用的广告源平台
     * @param realSceneId    实际使用的场景 ID
     * @param errorMessage   错误信息（可为空）
     * @param ecpm           广告 ECPM
     * @param adResponse     广告响应对象（包含 APP 信息），可为 null
     */
    public static void reportAdShow(String app, String unitId, int adType, int eventId,
                                    String eventType, int platform, String sceneId,
                                    int realPlatform, String realSceneId, String errorMessage,
                                    double ecpm, AdResponse adResponse) {
        // The ECPM goes to the HTTP trace and its log as text, but to ReportEvent as the original
        // double; String.valueOf turns 1.5 into "1.5" and 2 into "2.0".
        String ecpmStr = String.valueOf(ecpm);

        // Each field falls back to "" when the response is null, so a missing response never puts
        // null into either channel; individual getters may still return null.
        String appNameStr = (adResponse == null) ? "" : adResponse.getAppName();
        String developerStr = (adResponse == null) ? "" : adResponse.getButtonText();
        String appVersionStr = (adResponse == null) ? "" : adResponse.getDeepLink();
        String descriptionStr = (adResponse == null) ? "" : adResponse.getDescription();
        String titleStr = (adResponse == null) ? "" : adResponse.getTitle();
        String permissionUrlStr = (adResponse == null) ? "" : adResponse.getDownloadUrl();
        String privacyUrlStr = (adResponse == null) ? "" : adResponse.getIconUrl();
        String versionCodeStr = (adResponse == null) ? "" : adResponse.getExtraInfo();
        String packageNameStr = (adResponse == null) ? "" : adResponse.getPackageName();
        // Computed once and used in three places: the trace's developer field, the HTTP log, and
        // the ReportEvent display name.
        String displayNameStr = resolveDisplayName(adResponse);

        // The trace carries only some of the fields: app goes into the request ID slot, unitId
        // into the trace ID slot, and the developer slot gets the display name.
        AdTrace adTrace = new AdTrace();
        adTrace.setRequestId(app);
        adTrace.setTraceId(unitId);
        adTrace.setAdType(adType);
        adTrace.setEventId(eventId);
        adTrace.setAdFuncId(eventType);
        adTrace.setAdPlatform(platform);
        adTrace.setPositionId(sceneId);
        adTrace.setRealPlatform(realPlatform);
        adTrace.setRealPositionId(realSceneId);
        adTrace.setAdErr(errorMessage);
        adTrace.setEcpm(ecpmStr);
        adTrace.setExtraAppName(appNameStr);
        adTrace.setExtraDeveloper(displayNameStr);
        adTrace.setExtraAppVersionCode(versionCodeStr);
        adTrace.setExtraPackageName(packageNameStr);

        // The HTTP report is only handed off here; the debug log and ReportEvent below do not
        // depend on its result, so a failure on that channel does not stop the ReportClient event.
        updateAdReport(eventId, ecpmStr, appNameStr, displayNameStr, versionCodeStr, packageNameStr, adTrace);

        Logger2.debugFormatted(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                app,
                MessageTable.getMessage(eventId),
                eventType,
                adType);

        // Unlike load and click, the event name comes from MessageTable keyed by the event code,
        // the same lookup the log line above uses.
        String eventName = MessageTable.getMessage(eventId);
        // This event carries the full AdResponse field set, including title, description and the
        // two URLs that the trace lacks, and it takes the ECPM as a double.
        ReportEvent event = new ReportEvent.Builder(eventName)
                .setAppId(app)
                .setPlacementId(unitId)
                .setAdType(adType)
                .setAdErr(errorMessage)
                .setPlatform(platform)
                .setPositionId(sceneId)
                .setAdFuncId(eventType)
                .setRealPlatform(realPlatform)
                .setRealPositionId(realSceneId)
                .setEcpm(ecpm)
                .setAppName(appNameStr)
                .setDeveloper(developerStr)
                .setAppVersion(appVersionStr)
                .setDescription(descriptionStr)
                .setTitle(titleStr)
                .setPermissionUrl(permissionUrlStr)
                .setPrivacyUrl(privacyUrlStr)
                .setVersionCode(versionCodeStr)
                .setPackageName(packageNameStr)
                .setDisplayName(displayNameStr)
                .build();
        ReportClient.getInstance().send(event);
    }

    /**
     * 上报广告点击事件。
     * <p>
     * 上报至 ReportClient；adInfo2 为 null 时不上报。
     *
     * @param app        App ID
     * @param unitId     广告单元 ID（placementId）
     * @param adType     广告类型
     * @param eventType  广告事件类型
     * @param platform   广告源平台
     * @param sceneId    场景 ID，可为 null
     * @param adInfo2    广告信息对象
     */
    public static void reportAdClick(String app, String unitId, int adType, String eventType,
                                     int platform, String sceneId, AdSourceInfo adInfo2) {
        if (adInfo2 == null) {
            return;
        }

        // The fixed event name is the only difference from reportAdLoad's builder chain.
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        ReportEvent event = new ReportEvent.Builder(eventName)
                .setAppId(app)
                .setPlacementId(unitId)
                .setAdType(adType)
                .setPlatform(platform)
                .setPositionId(sceneId)
                .setAdFuncId(eventType)
                .setRealPlatform(adInfo2.getCode())
                .setRealPositionId(adInfo2.getName())
                .setValue(adInfo2.getValue())
                .setAdErr(adInfo2.getExtra())
                .build();
        ReportClient.getInstance().send(event);
    }

}
