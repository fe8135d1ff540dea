/*
 * Wraps a loaded IQyBanner as an express native ad. The banner's ready-made view is returned as
 * the media view, and its interaction events become the native ad's notify calls.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.mcto.sspsdk.IQyBanner;

import config.ConfigLoader;

public class IQiyiCustomExpressNativeAd extends CustomNativeAd implements IQyBanner.IAdInteractionListener {

    private final IQyBanner iQyBanner;

    public IQiyiCustomExpressNativeAd(IQyBanner iqyBanner) {
        iQyBanner = iqyBanner;
        // The wrapper registers itself as the banner's listener on construction, so clicks,
        // impressions, video start, video end and play errors are forwarded without further setup.
        iQyBanner.setBannerInteractionListener(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroy releases the base ad first and then the wrapped banner.
        iQyBanner.destroy();
    }

    @Override
    public View getAdMediaView(Object... objects) {
        return iQyBanner.getBannerView();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public void onAdClick() {
        notifyAdClicked();
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdComplete() {
        notifyAdVideoEnd();
    }

    @Override
    public void onAdPlayError() {
        notifyAdVideoVideoPlayFail(ConfigLoader.getValue(new byte[]{}, new byte[]{}), ConfigLoader.getValue(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdShow() {
        notifyAdImpression();
    }

    @Override
    public void onAdStart() {
        notifyAdVideoStart();
    }

    @Override
    public void onAdStop() {

    }

    @Override
    public void onRenderSuccess() {

    }
}
