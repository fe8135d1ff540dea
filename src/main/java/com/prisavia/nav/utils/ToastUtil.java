/*
 * Shows toasts through the shared application context from AppContext, from either a string
 * resource or plain text; ToastLengthDef limits the duration argument to Toast's short and long
 * constants for lint.
 */
package com.prisavia.nav.utils;

import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import central.AppContext;

public class ToastUtil {
    @IntDef({Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastLengthDef {
    }

    /**
     * Re-exports Toast's length constants so callers need not import Toast.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;


    public static void showToastResource(@StringRes int resId, @ToastLengthDef int duration) {
        Toast.makeText(AppContext.getContext(), resId, duration).show();
    }

    public static void showToast(String text, @ToastLengthDef int duration) {
        Toast.makeText(AppContext.getContext(), text, duration).show();
    }
}
