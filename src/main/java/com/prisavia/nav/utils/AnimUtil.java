/*
 * Static helpers that animate a View. Two of them play XML view animations from resources, and
 * four drive the view's ViewPropertyAnimator to fade or scale it over a shared system short
 * duration. fadeIn and fadeOut switch visibility around the alpha change. Every property helper
 * calls setListener, so a later call replaces the end listener of an earlier one on the same view.
 */
package com.prisavia.nav.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.prisavia.nav.R;

import central.AppContext;

public class AnimUtil {

    /**
     * This is read once, when the class is first loaded, so AppContext must already hold a context
     * by then; the value is the platform's short animation time in milliseconds.
     */
    public static final int SHORT_ANIM_TIME = AppContext.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

    /**
     * 呼吸灯动画
     */
    public static void playBreath(View breathView) {
        // A view animation like this one changes only how the view is drawn, not its real alpha,
        // scale or position.
        Animation animation = AnimationUtils.loadAnimation(breathView.getContext(), R.anim.anim_breath);
        breathView.startAnimation(animation);
    }

    /**
     * 抖动动画
     */
    public static void playShake(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_shake);
        view.startAnimation(animation);
    }

    /**
     * 淡入动画
     */
    public static void fadeIn(View view) {
        // A view that is already visible is left alone, so repeated calls don't restart it from
        // transparent; both INVISIBLE and GONE views fade in.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Alpha is zeroed before the view becomes visible so it doesn't show fully opaque for one
        // frame.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        view.animate()
            .alpha(1f)
            .setDuration(SHORT_ANIM_TIME)
            .setListener(null)
            .start();
    }

    /**
     * 淡出动画
     */
    public static void fadeOut(View view) {
        // Only GONE is skipped, so an INVISIBLE view still runs the fade and ends up GONE.
        if (view.getVisibility() == View.GONE) {
            return;
        }

        view.setAlpha(1f);

        view.animate()
            .alpha(0f)
            .setDuration(SHORT_ANIM_TIME)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Setting GONE after alpha reaches zero takes the view out of layout only once
                    // the fade has finished.
                    view.setVisibility(View.GONE);
                }
            })
            .start();
    }

    /**
     * 缩小动画
     */
    public static void scaleDown(View view) {
        // This shrinks the view to 90% around its pivot, and scaleUp returns it to 100%; either
        // one can start partway through the other.
        view.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(SHORT_ANIM_TIME)
            .setListener(null)
            .start();
    }

    /**
     * 恢复原始大小动画
     */
    public static void scaleUp(View view) {
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(SHORT_ANIM_TIME)
            .setListener(null)
            .start();
    }
}
