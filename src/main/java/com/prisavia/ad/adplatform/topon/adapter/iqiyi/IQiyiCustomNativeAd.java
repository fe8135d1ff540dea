/*
 * Wraps one Qy native ad so the mediation framework can use it as a self-rendered native ad. Its
 * content getters read from the wrapped ad. prepare registers the host view with this object as
 * listener, and the listener callbacks turn clicks and shows into the framework's notify calls.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.mcto.sspsdk.IQyNativeAd;
import com.mcto.sspsdk.QyImage;

import app.util.ActivityTracker;

public class IQiyiCustomNativeAd extends CustomNativeAd implements IQyNativeAd.IQyNativeAdInteractionListener {

    /**
     * The one ad instance that every getter, callback and destroy acts on.
     */
    private final IQyNativeAd iQyNativeAd;

    /**
     * Rendering starts as soon as the wrapper is built, before the framework calls any getter or
     * prepare.
     */
    public IQiyiCustomNativeAd(IQyNativeAd iQyNativeAd) {
        this.iQyNativeAd = iQyNativeAd;
        iQyNativeAd.render();
    }

    @Override
    public void destroy() {
        super.destroy();

        iQyNativeAd.destroy();
    }

    @Override
    public String getAdFrom() {
        return iQyNativeAd.getName();
    }

    @Override
    public View getAdMediaView(Object... objects) {
        return iQyNativeAd.getAdView();
    }

    @Override
    public String getCallToActionText() {
        return iQyNativeAd.getButtonText();
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return super.getCustomAdContainer();
    }

    @Override
    public String getDescriptionText() {
        return iQyNativeAd.getTitle();
    }

    /**
     * The icon may be absent, and a null image gives a null URL instead of an exception;
     * getMainImageUrl does the same for the cover.
     */
    @Override
    public String getIconImageUrl() {
        QyImage icon = iQyNativeAd.getIcon();

        return icon == null ? null : icon.getHttpUrl();
    }

    @Override
    public String getMainImageUrl() {
        QyImage coverImage = iQyNativeAd.getCoverImage();

        return coverImage == null ? null : coverImage.getHttpUrl();
    }

    @Override
    public String getTitle() {
        return iQyNativeAd.getTitle();
    }

    /**
     * Returning false marks the ad as self-rendered, so the framework builds the layout from the
     * getters.
     */
    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public void onAdButtonClick(View view, IQyNativeAd iQyNativeAd) {
        notifyAdClicked();
    }

    @Override
    public void onAdClicked(View view, IQyNativeAd iQyNativeAd) {
        notifyAdClicked();
    }

    @Override
    public void onAdClose(IQyNativeAd iQyNativeAd) {

    }

    @Override
    public void onAdShow(IQyNativeAd iQyNativeAd) {
        notifyAdImpression();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {

        // Registration needs a container; for any other view nothing is registered, so this object
        // never gets click or show callbacks.
        if (!(view instanceof ViewGroup)) {
            return;
        }


        // The top activity is read at prepare time so download ads use the screen that is showing
        // the ad.
        iQyNativeAd.setActivityForDownloadApp(ActivityTracker.getTopActivity());
        iQyNativeAd.registerViewForInteraction((ViewGroup) view, atNativePrepareInfo.getClickViewList(), atNativePrepareInfo.getClickViewList(), atNativePrepareInfo.getClickViewList(), null, this);
    }
}
