/*
 * Adapts the iQiyi splash SDK to the TopOn custom splash adapter contract, for both plain loads
 * and client-side bidding. Both entry points first initialise the SDK through IQiyiInitManager,
 * then move to the main thread to read the slot id from the server extras and request a splash ad
 * with this adapter as listener. Load outcomes go to the bidding listener when startBiddingRequest
 * has set one, otherwise to mLoadListener. The loaded IQySplash is kept for isAdReady and show,
 * and its interaction events are forwarded as show, click and dismiss.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

/**
 * One instance serves as both the SDK load listener and the splash interaction listener, so it
 * holds one request's state from load through display.
 */
public class IQiyiSplashAdapter extends CustomSplashAdapter implements IQYNative.SplashAdListener, IQySplash.IAdInteractionListener {

	private String slotId;

	private IQySplash iQySplash;
	/**
	 * Set only by startBiddingRequest and never cleared; while non-null, every load result becomes
	 * a bidding result instead of a load-listener call.
	 */
	private ATBiddingListener biddingListener;

	/**
	 * Preloading is enabled and the request times out after 5000 ms, which the SDK reports through
	 * onTimeout.
	 */
	private QyAdSlot buildAdSlot(String slotId) {
		return QyAdSlot.newQySplashAdSlot()
				// 支持预加载
				.supportPreRequest(true)
				.codeId(slotId)
				// 请求超时
				.timeout(5000)
				.build();
	}

	private void doLoadAd(Context context, Map<String, Object> serverExtra) {
		// A null or empty slot id stops the load before any SDK call is made.
		this.slotId = (String) serverExtra.get(ConfigLoader.getString(new byte[]{}, new byte[]{}));
		if (TextUtils.isEmpty(slotId)) {
			if (null != biddingListener) {
				biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getString(new byte[]{}, new byte[]{})), null);
			} else {
				if (mLoadListener != null) {
					mLoadListener.onAdLoadError(ConfigLoader.getString(new byte[]{}, new byte[]{}), ConfigLoader.getString(new byte[]{}, new byte[]{}));
				}
			}
			return;
		}

		// No ad client from the SDK is treated as a load failure, the same way a missing slot id
		// is.
		QyClient client = QySdk.getAdClient();
		if (client == null) {
			if (null != biddingListener) {
				biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getString(new byte[]{}, new byte[]{})), null);
			} else {
				if (mLoadListener != null) {
					mLoadListener.onAdLoadError(ConfigLoader.getString(new byte[]{}, new byte[]{}), ConfigLoader.getString(new byte[]{}, new byte[]{}));
				}
			}
			return;
		}
		IQYNative iqyNative = client.createAdNative(context);

		// The request is posted to the main thread; buildAdSlot reads the slotId field when the
		// task runs, and the result comes back through onSplashAdLoad, onError or onTimeout.
		BackgroundExecutor.getInstance().runOnMainThread(() -> iqyNative.loadSplashAd(buildAdSlot(slotId), this));
	}

	@Override
	public void destory() {

	}

	@Override
	public String getNetworkName() {
		return IQiyiInitManager.getInstance().getNetworkName();
	}

	@Override
	public String getNetworkPlacementId() {
		return slotId;
	}

	@Override
	public String getNetworkSDKVersion() {
		return IQiyiInitManager.getInstance().getNetworkVersion();
	}

	@Override
	public boolean isAdReady() {
		// True only after onSplashAdLoad has stored a splash whose view is available.
		return Objects.nonNull(iQySplash) && iQySplash.getSplashView() != null;
	}

	@Override
	public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
		IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
			@Override
			public void onSuccess() {
				BackgroundExecutor.getInstance().runOnMainThread(() -> IQiyiSplashAdapter.this.doLoadAd(context, serverExtra));
			}

			@Override
			public void onFail(String message) {
				// An init failure here goes only to mLoadListener, even if an earlier bidding call
				// left biddingListener set.
				if (mLoadListener != null) {
					mLoadListener.onAdLoadError(ConfigLoader.getString(new byte[]{}, new byte[]{}), message);
				}
			}
		});
	}

	@Override
	public void onAdClick() {
		if (mImpressionListener != null) {
			mImpressionListener.onSplashAdClicked();
		}
	}

	@Override
	public void onAdShow() {
		if (mImpressionListener != null) {
			mImpressionListener.onSplashAdShow();
		}
	}

	@Override
	public void onAdSkip() {
		if (mImpressionListener != null) {
			mImpressionListener.onSplashAdDismiss();
		}
	}

	@Override
	public void onAdTimeOver() {
		if (mImpressionListener != null) {
			mImpressionListener.onSplashAdDismiss();
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		// On the bidding path only the message is passed on; errorCode is dropped.
		if (null != biddingListener) {
			biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
		} else {
			if (mLoadListener != null) {
				mLoadListener.onAdLoadError(String.valueOf(errorCode), message);
			}
		}
	}

	@Override
	public void onSplashAdLoad(IQySplash iQySplash) {
		if (iQySplash == null) {
			if (null != biddingListener) {
				biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getString(new byte[]{}, new byte[]{})), null);
			} else {
				if (mLoadListener != null) {
					mLoadListener.onAdLoadError(ConfigLoader.getString(new byte[]{}, new byte[]{}), ConfigLoader.getString(new byte[]{}, new byte[]{}));
				}
			}
			return;
		}

		// The splash is stored and its interaction listener attached before success is reported,
		// so isAdReady, show and later click or show events already work when the caller reacts.
		this.iQySplash = iQySplash;
		this.iQySplash.setSplashInteractionListener(this);

		if (null != biddingListener) {
			// The price is parsed from the ad's extra data and reported in RMB cents, with a fresh
			// random UUID as the bid token.
			double price = IQiyiAdUtil.parsePrice(iQySplash.getAdExtra());
			biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT), null);
		} else {
			if (mLoadListener != null) {
				mLoadListener.onAdCacheLoaded();
			}
		}
	}

	@Override
	public void onTimeout() {
		if (null != biddingListener) {
			biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getString(new byte[]{}, new byte[]{})), null);
		} else {
			if (mLoadListener != null) {
				mLoadListener.onAdLoadError(ConfigLoader.getString(new byte[]{}, new byte[]{}), ConfigLoader.getString(new byte[]{}, new byte[]{}));
			}
		}
	}

	@Override
	public void show(Activity activity, ViewGroup container) {
		// Without a loaded splash nothing is added; otherwise the splash view fills the container
		// in both dimensions.
		if (null != iQySplash) {
			container.addView(iQySplash.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
		this.biddingListener = biddingListener;
		IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
			@Override
			public void onSuccess() {
				BackgroundExecutor.getInstance().runOnMainThread(() -> IQiyiSplashAdapter.this.doLoadAd(context, serverExtra));
			}

			@Override
			public void onFail(String message) {
				if (null != biddingListener) {
					biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
				}
			}
		});
		// Returns at once to accept the bid request; the outcome arrives later through
		// biddingListener.
		return true;
	}
}
