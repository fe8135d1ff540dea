package com.prisavia.nav.module.mine.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.ActivityFeedbackBinding;
import com.prisavia.nav.utils.ToastUtil;

import app.config2.EventLogger;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * Feedback: the text typed goes out as an app event (the app names no other place that receives
 * feedback) and the screen closes.
 */
@AndroidEntryPoint
public class FeedbackActivity extends Hilt_FeedbackActivity<ActivityFeedbackBinding> {
    /**
     * A non-activity context has no task to join, so the new-task flag is added only then.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        adjustTopMargin(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.feedbackInput.setHint(R.string.feedback_hint);
        binding.submitButton.setOnClickListener(v -> submit());
    }

    public final void submit() {
        // Trimmed first, so text of only spaces counts as empty. In that case a toast shows and
        // the screen stays open.
        String content = binding.feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastResource(R.string.feedback_empty, ToastUtil.LENGTH_SHORT);
            return;
        }
        // Logged as event "feedback" with the trimmed text under "content". Only then is success
        // shown and the screen closed.
        EventLogger.logWithKey("feedback", "content", content);
        ToastUtil.showToastResource(R.string.feedback_sent, ToastUtil.LENGTH_SHORT);
        finish();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
    }
}
