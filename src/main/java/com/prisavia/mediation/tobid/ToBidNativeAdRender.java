/*
 * Creates and fills custom views for WindMillAd native ads. createView inflates one of three
 * layouts by render type and caches one view per type, so later calls return that same view after
 * detaching it from its old parent. renderAdView sends patterns 2 and 4 to bindNormalAdView and
 * all others to bindSmallAdView. Both binders fill text and logos, load the icon on a background
 * executor, register click and creative views with the ad, and then bind either image views or a
 * media view.
 */
package com.prisavia.mediation.tobid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.natives.WMViewBinder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import central.CentralManager;

import adapter.windmill.StringDecryptor;

/**
 * @Descride: 自定义渲染原生广告View
 */
public class ToBidNativeAdRender implements WMNativeAdRender<WMNativeAdData> {
    /**
     * Holds at most one view per render type. Showing a second ad of the same type moves this view
     * out of the first container.
     */
    public final Map<Integer, View> viewCache = new HashMap<>();
    @SuppressLint("InflateParams")
    @Override
    public View createView(Context context, int type) {
        // A cached view is first removed from its current parent, because Android throws when a
        // view that already has a parent is added to another container.
        if (viewCache.containsKey(type)) {
            View view = viewCache.get(type);
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(view);
                }
                return view;
            }
        }
        int layoutId;
        // Types 2 and 4 share the draw layout and type 1 uses the small layout. Type 3 and any
        // unknown type, for example 7, get the normal layout.
        switch (type) {
            case 2:
            case 4:
                //大图或视频
                layoutId = R.layout.tobid_native_ad_draw_item;
                break;
            case 1:
                //小图
                layoutId = R.layout.tobid_native_ad_item_small;
                break;
            case 3:
            default:
                layoutId = R.layout.tobid_native_ad_item_normal;
                break;
        }
        // With a null root the layout is returned unattached, and the caller adds it to its own
        // container.
        View view  = LayoutInflater.from(context).inflate(layoutId, null, false);
        viewCache.put(type, view);
        return view;
    }

    @Override
    public void renderAdView(View view, WMNativeAdData wMNativeAdData) {
        // The binder is chosen by ad pattern, separately from the layout that createView picked by
        // type.
        int adPattern = wMNativeAdData.getAdPatternType();
        if (adPattern == 2) {
            //大图
            bindNormalAdView(view, wMNativeAdData);
        } else if (adPattern == 3) {
            //三图
            bindSmallAdView(view, wMNativeAdData);
        } else if (adPattern == 4) {
            //视屏
            bindNormalAdView(view, wMNativeAdData);
        } else {
            //小图
            bindSmallAdView(view, wMNativeAdData);
        }
    }

    public static void showBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Blocking network I/O runs on the calling thread, so this must not run on the main thread;
     * loadImageAsync moves it off.
     */
    public static void loadImage(String imageUrl, ImageView imageView) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(imageUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for data it can't decode, and the view then stays
            // unchanged. A decoded bitmap is posted to the view's thread, because views may only
            // be changed on the UI thread.
            if (bitmap != null) {
                imageView.post(() -> showBitmap(imageView, bitmap));
            }
        } catch (Exception e) {
            // Failures such as a malformed URL or a timeout are only printed. The caller is not
            // told, and the view keeps its current image.
            e.printStackTrace();
        } finally {
            // urlConnection stays null if building the URL or opening the connection failed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
    /**
     * Queues the download and returns at once. The image appears later, through the post in
     * loadImage.
     */
    public final void loadImageAsync(String imageUrl, ImageView imageView) {
        CentralManager.getExecutor().execute(()->{
            loadImage(imageUrl, imageView);
        });
    }
    /**
     * Binds the draw layout. Title and description become click views and the CTA button a
     * creative view. Pattern 2 shows and binds the poster, pattern 4 shows and binds the media
     * layout, and no dislike view is passed.
     */
    public final void bindNormalAdView(View view, WMNativeAdData adData) {
        Context context = view.getContext();
        ImageView logoView = view.findViewById(R.id.img_logo);
        ImageView adLogoView = view.findViewById(R.id.channel_ad_logo);
        TextView textDesc= view.findViewById(R.id.text_desc);
        TextView textTitle = view.findViewById(R.id.text_title);
        Button btnCta= view.findViewById(R.id.btn_cta);
        FrameLayout mediaView = view.findViewById(R.id.media_layout);
        ImageView posterView = view.findViewById(R.id.img_poster);
        //渲染icon
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            logoView.setVisibility(View.VISIBLE);
            loadImageAsync(adData.getIconUrl(), logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }
        //渲染标题
        if (!TextUtils.isEmpty(adData.getTitle())) {
            textTitle.setText(adData.getTitle());
        } else {
            textTitle.setText(StringDecryptor.decrypt(new byte[]{},new byte[]{}));
        }
        //渲染子标题
        if (!TextUtils.isEmpty(adData.getDesc())) {
            textDesc.setText(adData.getDesc());
        } else {
            textDesc.setText(StringDecryptor.decrypt(new byte[]{},new byte[]{}));
        }
        //渲染广告标识
        if (adData.getAdLogo() != null) {
            adLogoView.setVisibility(View.VISIBLE);
            adLogoView.setImageBitmap(adData.getAdLogo());
        } else {
            // INVISIBLE keeps the logo's space here, whereas bindSmallAdView uses GONE.
            adLogoView.setVisibility(View.INVISIBLE);
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(textTitle);
        clickViews.add(textDesc);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btnCta);
        List<ImageView> imageViews = new ArrayList<>();
        int adPattern = adData.getAdPatternType();
        //调试信息（未输出）
        StringDecryptor.decrypt(new byte[]{},new byte[]{});
        new StringBuilder().append(StringDecryptor.decrypt(new byte[]{},new byte[]{})).append(adPattern);
        // Only pattern 2 fills imageViews, and this decides the branch after
        // bindViewForInteraction. Pattern 2 binds the poster, pattern 4 reaches bindMediaView, and
        // any other pattern binds neither.
        if (adPattern == 2) {
            //大图
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            clickViews.add(posterView);
            imageViews.add(posterView);
        }
        // Only when getNetworkId() returns 22 is a WMViewBinder with this layout's view ids
        // registered, and that happens before interaction binding.
        if (adData.getNetworkId() == 22){
            WMViewBinder binder = new WMViewBinder
                    .Builder(view.getId())
                    .titleId(textTitle.getId())
                    .descriptionTextId(textDesc.getId())
                    .callToActionId(btnCta.getId())
                    .iconImageId(logoView.getId())
                    .mainImageId(posterView.getId())
                    .mediaViewIdId(mediaView.getId())
                    .build();
            adData.registerViewBidder(binder);
        }
        adData.bindViewForInteraction(context, view, clickViews, creativeViews, null);
        if (!imageViews.isEmpty()) {
            adData.bindImageViews(context, imageViews, 0);
        } else if (adPattern == 4) {
            //视频
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            adData.bindMediaView(context, mediaView);
        }
        String btnTitle = adData.getCTAText();
        //调试信息（未输出）
        StringDecryptor.decrypt(new byte[]{},new byte[]{});
        new StringBuilder().append(StringDecryptor.decrypt(new byte[]{},new byte[]{})).append(btnTitle);
        int visible = View.VISIBLE;
        // An empty CTA text hides the button but keeps its space.
        if (!TextUtils.isEmpty(btnTitle)) {
            btnCta.setText(btnTitle);
        } else {
            visible = View.INVISIBLE;
        }
        btnCta.setVisibility(visible);
    }
    /**
     * Binds the small and normal layouts, which also carry an ad-choice slot, a dislike view, a
     * three-image group and video buttons. The whole root is a click view, and iv_dislike is
     * handed to bindViewForInteraction.
     */
    public final void bindSmallAdView(View view, WMNativeAdData wMNativeAdData) {
        Context context = view.getContext();
        ImageView logoView = view.findViewById(R.id.img_logo);
        ImageView adLogoView = view.findViewById(R.id.channel_ad_logo);
        RelativeLayout adChoiceLayout = view.findViewById(R.id.channel_ad_choice);
        ImageView closedView = view.findViewById(R.id.iv_dislike);
        TextView textDesc = view.findViewById(R.id.text_desc);
        View videoLayout = view.findViewById(R.id.video_btn_container);
        Button btnPlay = view.findViewById(R.id.btn_play);
        Button btnPause = view.findViewById(R.id.btn_pause);
        Button btnStop = view.findViewById(R.id.btn_stop);
        FrameLayout mediaLayout = view.findViewById(R.id.media_layout);
        ImageView imgPoster = view.findViewById(R.id.img_poster);
        LinearLayout layoutContainer = view.findViewById(R.id.native_3img_ad_container);
        ImageView img1 = view.findViewById(R.id.img_1);
        ImageView img2 = view.findViewById(R.id.img_2);
        ImageView img3 = view.findViewById(R.id.img_3);
        TextView textTitle = view.findViewById(R.id.text_title);
        Button btnCta = view.findViewById(R.id.btn_cta);

        //图标
        if (!TextUtils.isEmpty(wMNativeAdData.getIconUrl())) {
            logoView.setVisibility(View.VISIBLE);
            loadImageAsync(wMNativeAdData.getIconUrl(), logoView);
        } else  {
            logoView.setVisibility(View.GONE);
        }

        //标题
        if (!TextUtils.isEmpty(wMNativeAdData.getTitle())) {
            textTitle.setText(wMNativeAdData.getTitle());
        } else {
            textTitle.setText(StringDecryptor.decrypt(new byte[]{},new byte[]{}));
        }

        //副标题
        if (!TextUtils.isEmpty(wMNativeAdData.getDesc())) {
            textDesc.setText(wMNativeAdData.getDesc());
        } else {
            textDesc.setText(StringDecryptor.decrypt(new byte[]{},new byte[]{}));
        }

        //广告标识
        if (wMNativeAdData.getAdLogo() != null) {
            adLogoView.setVisibility(View.VISIBLE);
            adLogoView.setImageBitmap(wMNativeAdData.getAdLogo());
        } else {
            adLogoView.setVisibility(View.GONE);
        }

        //AdChoice标识
        if (wMNativeAdData.getAdChoice() != null) {
            adChoiceLayout.setVisibility(View.VISIBLE);
            adChoiceLayout.removeAllViews();
            adChoiceLayout.addView(wMNativeAdData.getAdChoice());
        } else {
            adChoiceLayout.setVisibility(View.GONE);
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btnCta);
        List<ImageView> imageViews = new ArrayList<>();
        int adPattern = wMNativeAdData.getAdPatternType();
        //调试信息（未输出）
        StringDecryptor.decrypt(new byte[]{},new byte[]{});
        new StringBuilder().append(StringDecryptor.decrypt(new byte[]{},new byte[]{})).append(adPattern);
        // Pattern 1 or 2 shows only the poster. Pattern 3 shows only the group and binds img_1,
        // img_2 and img_3 in that order. Any other pattern leaves imageViews empty.
        if (adPattern == 1 || adPattern == 2) {
            //单图
            imgPoster.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.GONE);
            clickViews.add(imgPoster);
            imageViews.add(imgPoster);
        } else if (adPattern == 3) {
            //三图
            imgPoster.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.VISIBLE);
            mediaLayout.setVisibility(View.GONE);
            clickViews.add(layoutContainer);
            imageViews.add(img1);
            imageViews.add(img2);
            imageViews.add(img3);
        }
        // Unlike the binder in bindNormalAdView, this one also carries the three group image ids.
        if (wMNativeAdData.getNetworkId() == 22) {
            WMViewBinder binder = new WMViewBinder
                    .Builder(view.getId())
                    .titleId(textTitle.getId())
                    .descriptionTextId(textDesc.getId())
                    .callToActionId(btnCta.getId())
                    .iconImageId(logoView.getId())
                    .mainImageId(imgPoster.getId())
                    .mediaViewIdId(mediaLayout.getId())
                    .groupImage1Id(img1.getId())
                    .groupImage2Id(img2.getId())
                    .groupImage3Id(img3.getId())
                    .build();
            wMNativeAdData.registerViewBidder(binder);
        }
        wMNativeAdData.bindViewForInteraction(context, view, clickViews, creativeViews, closedView);
        // Pattern 4 is the only case that binds the media view, and it does so only when no images
        // were collected. A pattern such as 5 gets neither images nor media.
        if (!imageViews.isEmpty()){
            wMNativeAdData.bindImageViews(context, imageViews,0);
        } else if (adPattern == 4) {
            //视频
            imgPoster.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);
            wMNativeAdData.bindMediaView(context, mediaLayout);
            videoLayout.setVisibility(View.VISIBLE);
            // One listener serves all three buttons. Setting it on every bind replaces the
            // listener left on a reused view by the previous ad.
            View.OnClickListener listener = v-> handleVideoClick(btnPlay, wMNativeAdData, btnPause, btnStop, v);
            btnPlay.setOnClickListener(listener);
            btnPause.setOnClickListener(listener);
            btnStop.setOnClickListener(listener);
        }
        String btnTitle = wMNativeAdData.getCTAText();
        if (!TextUtils.isEmpty(btnTitle)) {
            btnCta.setText(btnTitle);
            btnCta.setVisibility(View.VISIBLE);
        } else {
            btnCta.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * The clicked view is matched by reference against the three buttons. A view that is none of
     * them does nothing.
     */
    public static void handleVideoClick(Button btnPlay, WMNativeAdData wMNativeAdData, Button btnPause, Button btnStop, View v) {
        if (v == btnPlay) {
            wMNativeAdData.startVideo();
        } else if (v == btnPause) {
            wMNativeAdData.pauseVideo();
        } else if (v == btnStop) {
            wMNativeAdData.stopVideo();
        }
    }
}
