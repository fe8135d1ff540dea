package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import central.AppContext;

@RunWith(RobolectricTestRunner.class)
public class BindingAdaptersTest {

    @Test
    public void adaptersSetTheirViews() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);

        // a double tap reaches the listener once
        View button = new View(app);
        AtomicInteger clicks = new AtomicInteger();
        // The second tap comes right after the first, so it falls within the guard and is dropped.
        ViewBindingAdapters.setClickListenerWithAnim(button, v -> clicks.incrementAndGet(), true);
        button.performClick();
        button.performClick();
        assertEquals(1, clicks.get());

        // the touch area grows on the parent once it has laid out
        FrameLayout parent = new FrameLayout(app);
        parent.addView(button);
        // The parent is attached to an activity so that it lays out; the touch delegate is set
        // only after layout.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        ViewBindingAdapters.setExpandTouchSize(button, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(parent.getTouchDelegate());

        // compound drawables land on their own sides
        TextView text = new TextView(app);
        // Four distinct colours, so assertSame can tell which drawable went to which side.
        Drawable end = new ColorDrawable(1), start = new ColorDrawable(2), top = new ColorDrawable(3), bottom = new ColorDrawable(4);
        // The argument order is end, start, top, bottom; getCompoundDrawablesRelative returns
        // start, top, end, bottom.
        TextBindingAdapters.setCompoundDrawables(text, end, start, top, bottom);
        Drawable[] sides = text.getCompoundDrawablesRelative();
        assertSame(start, sides[0]);
        assertSame(top, sides[1]);
        assertSame(end, sides[2]);
        assertSame(bottom, sides[3]);
        TextBindingAdapters.setBold(text, true);
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());

        // an address that is no URL leaves the image as it is
        ImageView image = new ImageView(app);
        Drawable before = new ColorDrawable(5);
        image.setImageDrawable(before);
        // "not a url" fails URL validation, so no load starts and the earlier drawable stays.
        ImageBindingAdapters.loadRoundedUrl(image, "not a url", 8);
        assertSame(before, image.getDrawable());
    }
}
