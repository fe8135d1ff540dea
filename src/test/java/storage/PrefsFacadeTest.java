package storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import central.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PrefsFacadeTest {

    @Test
    public void storesValuesInSharedPreferencesWithoutMmkv() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PrefsFacade prefs = PrefsFacade.getInstance();
        prefs.putInt("key_add_way_poi_num", 3);
        assertEquals(3, prefs.getInt("key_add_way_poi_num", 0));
        // Mode 0 is MODE_PRIVATE. The int must also be readable straight from the
        // "prisavia_default_sp" file, so the facade has to write through to plain
        // SharedPreferences rather than only keep the value itself.
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("prisavia_default_sp", 0)
                .getInt("key_add_way_poi_num", 0));

        // 0xFF, 0x00 and 0x80 are bytes with the sign bit set or zero, so a lossy text encoding of
        // the blob would fail the round trip below.
        byte[] bytes = {(byte) 0xFF, 0x00, (byte) 0x80};
        prefs.putBytes("blob", bytes);
        assertArrayEquals(bytes, prefs.getBytes("blob", null));
        // A key never written gives back the default, here null.
        assertNull(prefs.getBytes("missing", null));
    }
}
