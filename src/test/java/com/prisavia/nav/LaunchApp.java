package com.prisavia.nav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.CentralServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: Robolectric as the host. The application is made from the manifest, then each
 * content provider that the manifest declares, as at a process start; the launcher activity is
 * started, and each activity that the app starts is started in turn; then the screen shown is
 * printed and saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The server listens on the port of the app's own central URL; getPort gives -1 when the
        // URL names none.
        int port = Uri.parse(app.getString(R.string.central_base_url)).getPort();
        CentralServer server = new CentralServer(port, new File(CentralServer.DATA_FILE)).start();
        try {
            // Before the launcher activity, as at a process start.
            AppStart.createProviders(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = null;
            // Each activity started by the last one shown is built next; only the first start of
            // each is followed, and the loop ends when one starts none.
            for (Intent next = launch; next != null; next = shadowOf(shown).getNextStartedActivity()) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
                // the app's own timers: the agreement waits for the resumed screen, the splash for 2 s
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                System.out.println("activity: " + shown.getClass().getName());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "none"));
            View root = shown.getWindow().getDecorView();
            // createBitmap throws on a zero size, which a view not laid out reports, so each side
            // is at least 1.
            Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                // the dialog's own window, drawn over the screen in the middle
                View window = dialog.getWindow().getDecorView();
                // Offset is half the size difference, e.g. a 1080 wide screen and a 900 wide
                // dialog give 90 px from the left.
                canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // Relative to the working directory; this throws if target does not exist there.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to target/launch.png");
        } finally {
            // In finally, so the port is freed even when a step throws.
            server.stop();
        }
    }
}
