package com.prisavia.nav.sdk.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.io.File;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.bytes.ByteArrayResource;
import app.bytes.ByteBufferRewinder;
import app.filemodel.FileModelLoader;
import resource.IdentityTransform;

@RunWith(RobolectricTestRunner.class)
public class GlideTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void appModuleDropsTheBitmapPoolBelowAndroid8() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Glide.get(context).getBitmapPool() instanceof LruBitmapPool);
        Glide.tearDown();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            assertTrue(Glide.get(context).getBitmapPool() instanceof BitmapPoolAdapter);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void resourcePiecesHandBackTheirData() throws Exception {
        File file = new File("poi.png");
        FileModelLoader loader = new FileModelLoader();
        assertTrue(loader.handles(file, new Options()));
        Resource<File> fileResource = loader.decode(file, 10, 10, new Options());
        assertSame(file, fileResource.get());

        ByteArrayResource bytes = new ByteArrayResource(new byte[]{1, 2, 3});
        assertSame(bytes, IdentityTransform.<byte[]>getInstance()
                .transform(RuntimeEnvironment.getApplication(), bytes, 1, 1));

        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{7, 8});
        buffer.get();
        assertEquals(0, new ByteBufferRewinder.Factory().build(buffer).rewindAndGet().position());
    }
}
