/*
 * Holds direct references to the views of R.layout.activity_feedback and has no observable state.
 * inflate creates the layout and hands it to bind. bind looks up each of the nine required
 * children by id and builds the binding only when all of them are found; otherwise it throws,
 * naming the first missing id. The root view is cast to ConstraintLayout, so the layout's root
 * must be one.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisavia.nav.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final View feedbackTitleBackground;

    @NonNull
    public final TextView feedbackContentText;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final Space spaceContent;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views as given; bind null-checks each one before calling this constructor.
     */
    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adSplashContainer, @NonNull View feedbackTitleBackground,
            @NonNull TextView feedbackContentText, @NonNull EditText feedbackInput,
            @NonNull Space spaceContent, @NonNull Space spaceTop, @NonNull TextView submitButton,
            @NonNull TextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adSplashContainer = adSplashContainer;
        this.feedbackTitleBackground = feedbackTitleBackground;
        this.feedbackContentText = feedbackContentText;
        this.feedbackInput = feedbackInput;
        this.spaceContent = spaceContent;
        this.spaceTop = spaceTop;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, so bind receives the
        // ConstraintLayout rather than the parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still names the view that was
        // not found.
        int id;
        // Leaving this block by break skips the return and falls through to the error below.
        missingId: {
            id = R.id.ad_splash_container;
            FrameLayout adSplashContainer = ViewBindings.findChildViewById(rootView, id);
            if (adSplashContainer == null) {
                break missingId;
            }

            id = R.id.bg_feedback_title;
            View feedbackTitleBackground = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTitleBackground == null) {
                break missingId;
            }

            id = R.id.feedback_content_text;
            TextView feedbackContentText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackContentText == null) {
                break missingId;
            }

            id = R.id.feedback_input;
            EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInput == null) {
                break missingId;
            }

            id = R.id.space_content;
            Space spaceContent = ViewBindings.findChildViewById(rootView, id);
            if (spaceContent == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, adSplashContainer,
                    feedbackTitleBackground, feedbackContentText, feedbackInput, spaceContent,
                    spaceTop, submitButton, titleText, toolbar);
        }
        // For example, if R.id.feedback_input is absent, the first three lookups succeed, the
        // break leaves id holding feedback_input, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore fails at bind time rather than surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
