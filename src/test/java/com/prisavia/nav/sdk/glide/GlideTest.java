package com.prisavia.nav.sdk.glide;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlideTest {

    @After
    public void tearDown() {
        // Glide is a process-wide singleton, so it is torn down after each test and the next one
        // builds it afresh.
        Glide.tearDown();
    }

    @Test
    public void appModuleDropsTheBitmapPoolBelowAndroid8() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Glide.get(context).getBitmapPool() instanceof LruBitmapPool);
        // Glide.get builds the singleton only once, so it must be torn down before the SDK level
        // changes or the old pool would come back.
        Glide.tearDown();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field that only reflection can overwrite. The finally block
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            assertTrue(Glide.get(context).getBitmapPool() instanceof BitmapPoolAdapter);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
