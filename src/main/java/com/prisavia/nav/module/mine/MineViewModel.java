package com.prisavia.nav.module.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.module.browser.BrowserActivity;
import com.prisavia.nav.module.mine.aboutus.AboutUsActivity;
import com.prisavia.nav.module.mine.feedback.FeedbackActivity;
import com.prisavia.nav.utils.ToastUtil;

import app.auth.AuthException;
import app.auth.AuthSdk;
import app.util.ActivityTracker;
import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/** The mine page: its settings rows open their screens and pages, or end the sign-in session. */
@HiltViewModel
public class MineViewModel extends BaseViewModel {

    /**
     * Bound to the main looper so logout callbacks, which arrive off the main thread, can show
     * toasts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public MineViewModel() {
    }

    /**
     * Each screen opens from whichever activity ActivityTracker reports on top at click time. The
     * model holds no activity of its own.
     */
    public void openAboutUs() {
        AboutUsActivity.start(ActivityTracker.getTopActivity());
    }

    public void openFeedback() {
        FeedbackActivity.start(ActivityTracker.getTopActivity());
    }

    public void openPrivacyPolicy() {
        // The page's URL and title are string resources read through that same top activity.
        Activity activity = ActivityTracker.getTopActivity();
        BrowserActivity.start(activity, activity.getString(R.string.privacy_url), activity.getString(R.string.privacy_policy));
    }

    public void openTermsAgreement() {
        Activity activity = ActivityTracker.getTopActivity();
        BrowserActivity.start(activity, activity.getString(R.string.agreement_url), activity.getString(R.string.terms_agreement));
    }

    /**
     * The answer comes on a network thread; its toast is shown on the main thread.
     */
    public void onLogoutClick() {
        AuthSdk.logout(new AuthSdk.LogoutCallback() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> ToastUtil.showToastResource(R.string.logout_success, ToastUtil.LENGTH_SHORT));
            }

            @Override
            public void onFailure(AuthException error) {
                mainHandler.post(() -> ToastUtil.showToastResource(R.string.logout_failed, ToastUtil.LENGTH_SHORT));
            }
        });
    }

    /**
     * The profile area has no screen of its own in this app.
     */
    public void onMemberClick() {
    }
}
