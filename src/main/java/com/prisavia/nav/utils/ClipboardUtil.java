/*
 * Puts text on the system clipboard through the shared application context, trimming leading and
 * trailing whitespace first.
 */
package com.prisavia.nav.utils;

import android.content.ClipboardManager;
import android.content.Context;

import central.AppContext;

public class ClipboardUtil {
    public static void copyToClipboard(String data) {
        ClipboardManager clipboard =
                (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(data.trim());
    }
}
