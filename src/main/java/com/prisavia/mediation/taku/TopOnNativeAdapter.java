/*
 * Loads one native ad through the TopOn SDK (ATNative) and turns it into a view that the mediation
 * layer can show. doRun builds a TopOnNativeAd and calls onCleanup, which is what starts the
 * request: it checks the placement id, creates ATNative with a load listener, sets local extras
 * and a per-source status listener, then calls makeAdRequest. On load, the listener takes the
 * NativeAd, attaches the event listener, renders it with renderNativeAd and reports the eCPM
 * through finishWithResult. Later impression and click events call notifyAdShow and notifyAdClick,
 * and the impression's ATAdInfo backs getSlotName and getAdFormat.
 */
package com.prisavia.mediation.taku;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.prisavia.mediation.core.ad.AdSourceInfo;
import com.prisavia.mediation.core.ad.DialogAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.bootstrap.OnceRunner;

import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.util.DisplayUtils;

import app.loader.AdLoadCallback;

import app.oaid.ErrorInfo;

import mediation.CryptoUtil;

import config.NativeAdConfig;

/**
 * doRun creates a fresh TopOnNativeAd for every call, so no SDK object or rendered view is shared
 * between two requests.
 */
public final class TopOnNativeAdapter extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> extra, AdLoadCallback callback) {
        // NativeAdConfig wraps the extra map and is read later by onCleanup for the placement id,
        // width, count and mute flag.
        TopOnNativeAd ad = new TopOnNativeAd(context, new NativeAdConfig(extra));
        // The callback must be set before onCleanup runs, because onCleanup can call notifyFailed
        // synchronously when the placement id is empty.
        ad.setCallback(callback);
        // onCleanup here starts the load; it does not release anything.
        ad.onCleanup();
    }

    /**
     * Holds the SDK objects and the rendered view between the load callback and display; its
     * fields are filled in load order: atNative, then nativeAd and nativeAdView, then adInfo on
     * impression.
     */
    public static final class TopOnNativeAd extends DialogAdView {
        public static final String logTag = CryptoUtil.process(new byte[]{}, new byte[]{});

        /**
         * Created in onCleanup and read back inside its own load listener to fetch the NativeAd
         * and the top ad info.
         */
        public ATNative atNative;

        public TopOnNativeAd(Context context, NativeAdConfig adParams) {
            super(context, adParams);
        }

        /**
         * Stays null until onNativeAdLoaded renders the ad, so isReady is false and createView
         * returns null until then.
         */
        public View nativeAdView;
        /**
         * Set only when an impression arrives; before that getSlotName returns "" and getAdFormat
         * returns -1.
         */
        public ATAdInfo adInfo;
        /**
         * Set in onNativeAdLoaded; getCustomNativeAd dereferences it without a null check, so it
         * must only run after a successful load.
         */
        public NativeAd nativeAd;

        /**
         * Attached to nativeAd in onNativeAdLoaded before rendering, so impression and click
         * events from the rendered view reach this listener.
         */
        public final ATNativeEventListener nativeEventListener = new ATNativeEventListener() {
            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atNativeAdView + CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                notifyAdClick();
            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atNativeAdView + CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // adInfo is stored before notifyAdShow so that anything reading getSlotName or
                // getAdFormat during show handling sees this impression's source.
                adInfo = atAdInfo;
                // The eCPM is passed in RMB cents, taken directly from the SDK's currency
                // conversion.
                notifyAdShow(getCustomNativeAd(), 1, atAdInfo.getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT));
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atNativeAdView + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atNativeAdView + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            // Video progress ticks are ignored.
            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }
        };

        /**
         * Logs each bidding and loading step of every ad source; only onAdSourceLoadFail reports
         * anything upward.
         */
        public final ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Reports the failed source with the same network code mapping that getAdFormat
                // uses, together with its placement id and the platform's own error code and
                // message.
                reportSourceLoad(new AdSourceInfo(NetworkCodeResolver.resolveCode(atAdInfo.getNetworkFirmId(), atAdInfo.getNetworkName()), atAdInfo.getNetworkPlacementId(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }
        };

        @Override
        public boolean isReady() {
            // Readiness depends only on a rendered view existing, not on an impression or on
            // adInfo.
            return nativeAdView != null;
        }

        /**
         * Reads a private field of the NativeAd by name through reflection and returns it only if
         * it is a CustomNativeAd; a missing field, an access failure or a value of another type
         * all end in null because exceptions are swallowed.
         */
        public final Object getCustomNativeAd() {
            Class<?> adClass = nativeAd.getClass();
            Field field;
            CustomNativeAd customAd = null;
            try {
                field = adClass.getDeclaredField(CryptoUtil.process(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object object = field.get(nativeAd);
                if (object instanceof CustomNativeAd) {
                    customAd = (CustomNativeAd) object;
                }
            } catch (Exception ignored) {
            }
            return customAd;
        }

        public final View renderNativeAd(NativeAd nativeAd) {
            ATNativeAdView mNativeAdView = new ATNativeAdView(getContext());
            // Express ads draw themselves, so the container gets no child view and prepare gets no
            // view mapping.
            if (nativeAd.isNativeExpress()) {
                nativeAd.renderAdContainer(mNativeAdView, null);
                nativeAd.prepare(mNativeAdView, null);
            } else {
                ATNativePrepareInfo ex = new ATNativePrepareInfo();
                // Non-express ads are self-rendered: the item layout is inflated with no parent
                // and then filled from the ad material.
                View inflaterView = getActivity().getLayoutInflater().inflate(R.layout.prisavia_topon_native_ad_item, null);
                // Binding must come before prepare, because it fills ex with the title, icon, CTA
                // and click views that prepare registers.
                bindMaterialViews(getContext(), nativeAd.getAdMaterial(), inflaterView, ex);
                nativeAd.renderAdContainer(mNativeAdView, inflaterView);
                nativeAd.prepare(mNativeAdView, ex);
            }
            return mNativeAdView;
        }

        @Override
        public void onCleanup() {
            // A null or empty placement id fails with code 1000009 before any SDK object is
            // created.
            String topOnPlacementId = config.getPlacementId();
            if (TextUtils.isEmpty(topOnPlacementId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            // Config values are read into locals here so the anonymous listener below can capture
            // videoMute, and width and count can go into the local extras.
            int screenWidth = DisplayUtils.getScreenWidth();
            int width = config.getWidth(screenWidth);
            int count = config.getCount(0);
            boolean videoMute = config.isVideoMute();
            atNative = new ATNative(getActivity(), topOnPlacementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}));

                    // getNativeAd can return null even after the loaded callback; that case is
                    // reported as failure 1000008 instead of rendering.
                    nativeAd = atNative.getNativeAd();
                    if (nativeAd == null) {
                        notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{})));
                        return;
                    }
                    // Mute and the event listener are set before renderNativeAd so that they
                    // already apply when the view is prepared and starts producing events.
                    nativeAd.setVideoMute(videoMute);
                    nativeAd.setNativeEventListener(nativeEventListener);
                    nativeAdView = renderNativeAd(nativeAd);
                    // The price comes from the SDK's top cached ad; with no info the eCPM stays 0,
                    // otherwise it is scaled by 100, e.g. 1.25 becomes 125.0.
                    ATAdInfo atTopAdInfo = atNative.checkAdStatus().getATTopAdInfo();
                    double ecpm = 0d;
                    if (atTopAdInfo != null) {
                        ecpm = atTopAdInfo.getEcpm() * 100.0d;
                    }
                    finishWithResult(1, ecpm);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                    // The SDK's full error text is appended to code 1000008 so the caller can see
                    // why the load failed.
                    notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo()));
                }
            });
            // The local extras carry the configured width and count plus the fixed values 0 and -2
            // under keys produced by CryptoUtil.process.
            Map<String, Object> localParams = new HashMap<>();
            localParams.put(CryptoUtil.process(new byte[]{}, new byte[]{}), width);
            localParams.put(CryptoUtil.process(new byte[]{}, new byte[]{}), count);
            localParams.put(CryptoUtil.process(new byte[]{}, new byte[]{}), 0);
            localParams.put(CryptoUtil.process(new byte[]{}, new byte[]{}), -2);
            // Extras and the source-status listener are set before makeAdRequest so they apply to
            // this request.
            atNative.setLocalExtra(localParams);
            atNative.setAdSourceStatusListener(sourceStatusListener);
            atNative.makeAdRequest();
        }

        @Override
        public void destroy() {
        }

        @Override
        public View createView() {
            // Returns null until the ad has been loaded and rendered.
            return nativeAdView;
        }

        @Override
        public String getSlotName() {
            if (adInfo == null) {
                return "";
            }
            return adInfo.getNetworkPlacementId();
        }

        @Override
        public int getAdFormat() {
            if (adInfo == null) {
                return -1;
            }
            // Maps the impression's network firm id and name to the same code used when reporting
            // source load failures.
            return NetworkCodeResolver.resolveCode(adInfo.getNetworkFirmId(), adInfo.getNetworkName());
        }

        /**
         * Fills the inflated item layout from the ad material. Each field that has content gets
         * its view filled, shown, registered in ex and added to the click list; a field with no
         * content is hidden. Title, description and CTA use GONE, while the icon uses INVISIBLE
         * and keeps its space.
         */
        public final void bindMaterialViews(Context context, ATNativeMaterial mMaterialImpl, View convertView,
                                            ATNativePrepareInfo ex) {
            // 5dp padding on each side; the media width below subtracts 10dp to match.
            final int pad = (int) DisplayUtils.dipToPx(5f);
            convertView.setPadding(pad, pad, pad, pad);
            TextView mainContentView = convertView.findViewById(R.id.prisavia_native_ad_title);
            TextView descView = convertView.findViewById(R.id.prisavia_native_ad_desc);
            TextView ctaView = convertView.findViewById(R.id.prisavia_native_ad_install_btn);
            TextView adFromView = convertView.findViewById(R.id.prisavia_native_ad_from);
            FrameLayout adLogoView = convertView.findViewById(R.id.prisavia_native_ad_image);
            FrameLayout contentImageArea = convertView.findViewById(R.id.prisavia_native_ad_content_image_area);
            final ATNativeImageView logoView = convertView.findViewById(R.id.prisavia_native_ad_logo);
            View mCloseView = convertView.findViewById(R.id.prisavia_native_ad_close);
            List<View> clickViews = new ArrayList<>();
            //set title
            String title = mMaterialImpl.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mainContentView.setText(title);
                ex.setTitleView(mainContentView);
                clickViews.add(mainContentView);
                mainContentView.setVisibility(View.VISIBLE);
            } else {
                mainContentView.setVisibility(View.GONE);
            }
            //set desc
            String descriptionText = mMaterialImpl.getDescriptionText();
            if (!TextUtils.isEmpty(descriptionText)) {
                descView.setText(descriptionText);
                ex.setDescView(descView);
                clickViews.add(descView);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }
            // An icon view supplied by the SDK is preferred over loading the icon URL; the
            // ATNativeImageView is created even when neither is used.
            View adIconView = mMaterialImpl.getAdIconView();
            String iconImageUrl = mMaterialImpl.getIconImageUrl();
            // Clearing first keeps a previous icon from staying beside the new one.
            adLogoView.removeAllViews();
            ATNativeImageView iconImageView = new ATNativeImageView(context);
            if (adIconView != null) {
                adLogoView.addView(adIconView);
                ex.setIconView(adIconView);
                clickViews.add(adIconView);
                adLogoView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(iconImageUrl)) {
                adLogoView.addView(iconImageView);
                iconImageView.setImage(iconImageUrl);
                ex.setIconView(iconImageView);
                clickViews.add(iconImageView);
                adLogoView.setVisibility(View.VISIBLE);
            } else {
                adLogoView.setVisibility(View.INVISIBLE);
            }

            String mCallToActionText = mMaterialImpl.getCallToActionText();
            if (!TextUtils.isEmpty(mCallToActionText)) {
                ctaView.setText(mCallToActionText);
                ex.setCtaView(ctaView);
                clickViews.add(ctaView);
                ctaView.setVisibility(View.VISIBLE);
            } else {
                ctaView.setVisibility(View.GONE);
            }

            View adMediaView = mMaterialImpl.getAdMediaView(contentImageArea);
            int mainImageHeight = mMaterialImpl.getMainImageHeight();
            int mainImageWidth = mMaterialImpl.getMainImageWidth();
            // Media width is the screen width minus the 10dp of horizontal padding.
            final int w = (int) (context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dipToPx(10f));
            FrameLayout.LayoutParams media_params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A landscape image keeps its aspect ratio, e.g. w=1070 with 1280x720 gives
            // h=1070*720/1280=601 after integer truncation. Requiring height > 0 also means width
            // > 0, so the division is safe.
            if (mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
                int h = w * mainImageHeight / mainImageWidth;
                media_params.width = w;
                media_params.height = h;
            } else { // full width
                // Portrait, square or unknown sizes fall back to full width and a 1024:600 box,
                // e.g. w=1070 gives 1070*600/1024=626.
                media_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                media_params.height = w * 600 / 1024;
            }

            contentImageArea.removeAllViews();
            if (adMediaView != null) {
                // The SDK media view may already have a parent, and addView rejects a view that
                // has one, so it is detached first.
                if (adMediaView.getParent() != null) {
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }
                media_params.gravity = Gravity.CENTER;
                adMediaView.setLayoutParams(media_params);

                contentImageArea.addView(adMediaView, media_params);
                // The media view only joins the click list, while a URL main image is also
                // registered through setMainImageView.
                clickViews.add(adMediaView);
                contentImageArea.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(mMaterialImpl.getMainImageUrl())) {
                ATNativeImageView mainImageView = new ATNativeImageView(context);
                mainImageView.setImage(mMaterialImpl.getMainImageUrl());
                mainImageView.setLayoutParams(media_params);
                contentImageArea.addView(mainImageView, media_params);
                ex.setMainImageView(mainImageView);
                clickViews.add(mainImageView);
                contentImageArea.setVisibility(View.VISIBLE);
            } else {
                contentImageArea.removeAllViews();
                contentImageArea.setVisibility(View.GONE);
            }
            // set ad logo view
            String adChoiceIconUrl = mMaterialImpl.getAdChoiceIconUrl();
            Bitmap adLogo = mMaterialImpl.getAdLogo();
            // The ad-choice URL wins and is registered with ex; a fallback bitmap is only shown,
            // and with neither the view is cleared and hidden.
            if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                logoView.setImage(adChoiceIconUrl);
                ex.setAdLogoView(logoView);
                logoView.setVisibility(View.VISIBLE);
            } else if (adLogo != null) {
                logoView.setImageBitmap(adLogo);
                logoView.setVisibility(View.VISIBLE);
            } else {
                logoView.setImageBitmap(null);
                logoView.setVisibility(View.GONE);
            }
            final String adFrom = mMaterialImpl.getAdFrom();
            if (!TextUtils.isEmpty(adFrom)) {
                adFromView.setText(adFrom);
                adFromView.setVisibility(View.VISIBLE);
            } else {
                adFromView.setVisibility(View.GONE);
            }

            // The ad-from view is registered with ex even when it is hidden because there is no
            // source text.
            ex.setAdFromView(adFromView);
            // choice button layoutparams
            FrameLayout.LayoutParams mAdChoiceLayoutParams = new FrameLayout.LayoutParams((int) DisplayUtils.dipToPx(40f), (int) DisplayUtils.dipToPx(10f));
            mAdChoiceLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            ex.setChoiceViewLayoutParams(mAdChoiceLayoutParams);
            // set close button view
            ex.setCloseView(mCloseView);

            // The click list holds only the views that received content above, so an ad with no
            // title has a title view that is not clickable.
            ex.setClickViewList(clickViews);
            // Only when the caller passes an ATNativePrepareExInfo is the CTA also marked as the
            // single creative click view.
            if (ex instanceof ATNativePrepareExInfo) {
                List<View> creativeClickViews = new ArrayList<>();
                creativeClickViews.add(ctaView);
                ((ATNativePrepareExInfo) ex).setCreativeClickViewList(creativeClickViews);
            }
        }
    }
}
