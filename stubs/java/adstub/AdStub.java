// Shared by the ad SDK stand-ins under stubs/java (TopOn com.anythink, CSJ/GroMore com.bytedance,
// WindMill com.velrilio.sdk, iQiyi com.mcto.sspsdk); it stands in for no SDK itself. It holds the
// stand-ins' own per-slot settings, posts their answers on the main looper and draws the placeholder
// ad: a solid box with the word AD.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class AdStub {

    /** Settings of one slot (a placement / code id of any of the stand-in SDKs). */
    public static final class Slot {
        /** Price of the ad, in RMB cents. */
        public double ecpm;
        /** Answer the load with "no fill". */
        public boolean noFill;
        /** Delay of the load's answer. */
        public long delayMs;
        /** Custom adapter (TopOn custom network) or custom ADN loader (GroMore) hosted for this slot. */
        public String adapterClass;
        /** TopOn: the serverExtra handed to the custom adapter; with bidding, it is driven through startBiddingRequest. */
        public final Map<String, Object> serverExtra = new HashMap<>();
        public boolean bidding;
        /** GroMore: the custom ADN's slot id and bidding type (1 = client bidding). */
        public String adnSlotId;
        public int biddingType;
        /** iQiyi: what the ad's getAdExtra() reports. */
        public final Map<String, String> adExtra = new HashMap<>();
    }

    /** Events of a placeholder ad. */
    public interface Events {
        void onShow();

        void onClick();

        void onClose();
    }

    private static final Map<String, Slot> SLOTS = new HashMap<>();

    private AdStub() {
    }

    public static synchronized Slot slot(String id) {
        return SLOTS.computeIfAbsent(id == null ? "" : id, k -> new Slot());
    }

    /** Forgets every slot's settings (e.g. between tests). */
    public static synchronized void reset() {
        SLOTS.clear();
    }

    public static void post(Runnable r) {
        post(r, 0);
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** Creates the class named in a slot's settings (a hosted custom adapter). */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("custom adapter " + className, e);
        }
    }

    /** The solid box with the word AD. */
    public static TextView box(Context context) {
        TextView box = new TextView(context);
        box.setText("AD");
        box.setTextColor(Color.WHITE);
        box.setTextSize(24);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa8));
        box.setMinimumHeight(120);
        return box;
    }

    /**
     * The placeholder ad view: the box, and a close button when closable. onShow fires once, when the
     * view is first attached to a window; a click on the box fires onClick; close takes the view out
     * of its parent and fires onClose.
     */
    public static FrameLayout adView(Context context, boolean closable, Events events) {
        FrameLayout root = new FrameLayout(context) {
            boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown) {
                    shown = true;
                    events.onShow();
                }
            }
        };
        TextView box = box(context);
        box.setOnClickListener(v -> events.onClick());
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (closable) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> {
                if (root.getParent() instanceof ViewGroup) {
                    ((ViewGroup) root.getParent()).removeView(root);
                }
                events.onClose();
            });
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    /**
     * Shows the placeholder full screen (a dialog over the activity) and fires onShow; closing the
     * dialog (its button or back) fires onClose.
     */
    public static Dialog showFullScreen(Activity activity, Events events) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout view = adView(activity, true, new Events() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
                events.onClick();
            }

            @Override
            public void onClose() {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                events.onClose();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> events.onClose());
        dialog.show();
        events.onShow();
        return dialog;
    }
}
