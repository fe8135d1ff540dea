/*
 * Routes typed key-value reads and writes to MMKV when its class can be loaded, and to a private
 * SharedPreferences file otherwise. MMKV is reached only through reflection. The MmkvStore
 * constructor initializes it with the context from AppContext, and each operation looks up its
 * method by name and parameter types, then invokes it on the default instance. Any exception on
 * that path is printed, and the same operation is repeated on SharedPrefsStore, so values can end
 * up split between the two stores. In the SharedPreferences store, byte arrays are kept as Base64
 * strings. AppContext must hold a context before either store is first used.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.lang.reflect.Method;

import central.AppContext;

import util.Strings;

public class PrefsFacade implements KeyValueStore{

    /**
     * Built lazily by getInstance with a check, a lock on the class and a second check, so
     * concurrent first callers create one facade.
     */
    public static PrefsFacade instance = null;
    /**
     * Computed once when the class initializes, so the backend choice is fixed for the process; as
     * a side effect it also caches the MMKV class in mmkvClass.
     */
    public static final boolean mmkvAvailable = MmkvStore.isAvailable();

    public static PrefsFacade getInstance() {
        if (instance == null) {
            synchronized (PrefsFacade.class) {
                if (instance == null) {
                    instance = new PrefsFacade();
                }
            }
        }
        return instance;
    }


    /**
     * The typed accessors below only delegate to getStore(); defaults and type handling come from
     * the chosen backend.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getStore().getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return getStore().getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getStore().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getStore().getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getStore().getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        getStore().putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        getStore().putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        getStore().putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        getStore().putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        getStore().putString(key, value);
    }

    @Override
    public byte[] getBytes(String key, byte[] defaultValue) {
        return getStore().getBytes(key, defaultValue);
    }

    @Override
    public void putBytes(String key, byte[] value) {
        getStore().putBytes(key, value);
    }

    public final KeyValueStore getStore() {
        // Example: with mmkvAvailable true, mmkvClass is already cached, so MmkvStore.getInstance
        // skips its class lookup and returns the MMKV store; with false, every call goes straight
        // to SharedPrefsStore.
        return mmkvAvailable ? MmkvStore.getInstance() : SharedPrefsStore.getInstance();
    }

    // MMKV accessed via reflection; each call falls back to SharedPreferences on failure
    public static class MmkvStore implements KeyValueStore {

        public static MmkvStore instance;
        /**
         * Null until a lookup succeeds, so isMmkvPresent retries Class.forName on each call until
         * the class loads.
         */
        public static Class<?> mmkvClass;

        public MmkvStore() {
            // getInstance checks presence before constructing, so initialization runs on the first
            // construction, not when the facade class loads.
            if (isMmkvPresent()) {
                initMmkv();
            }
        }

        /**
         * Only ClassNotFoundException is turned into false; other errors thrown by Class.forName
         * propagate to the caller.
         */
        public static boolean isMmkvPresent() {
            if (mmkvClass != null) {
                return true;
            }
            try {
                mmkvClass = Class.forName("com.tencent.mmkv.MMKV");
            } catch (ClassNotFoundException e) {
                return false;
            }
            return true;
        }

        public static KeyValueStore getInstance() {
            if (!isMmkvPresent()) {
                // Falling back here is why the return type is KeyValueStore rather than MmkvStore.
                return SharedPrefsStore.getInstance();
            }
            if (instance == null) {
                synchronized (MmkvStore.class) {
                    if (instance == null) {
                        instance = new MmkvStore();
                    }
                }
            }
            return instance;
        }

        /**
         * Passes the application context from AppContext; if initialize throws, the error is
         * only printed and later calls fall back per method.
         */
        public static void initMmkv() {
            if (mmkvClass != null) {
                try {
                    // initialize takes a Context and is looked up as a static method, hence the
                    // null receiver on invoke.
                    Method initialize = mmkvClass.getMethod("initialize", Context.class);
                    initialize.invoke(null, AppContext.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static boolean isAvailable() {
            return isMmkvPresent();
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            try {
                // The Method is looked up again on each call. The parameter types must match
                // exactly, with primitive boolean.class, or NoSuchMethodException sends the read
                // to SharedPreferences.
                Method method = mmkvClass.getMethod("getBoolean", String.class, boolean.class);
                // getDefaultMmkv is fetched afresh each time. If it returns null, invoking an
                // instance method on null throws, and the catch below handles it like any other
                // failure.
                return (boolean) method.invoke(getDefaultMmkv(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback reads only what was written through SharedPrefsStore, so a key
                // stored earlier in MMKV comes back as defaultValue here.
                return SharedPrefsStore.getInstance().getBoolean(key, defaultValue);
            }
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            try {
                Method method = mmkvClass.getMethod("getFloat", String.class, float.class);
                // invoke returns a boxed Float, and the cast unboxes it; a null result throws
                // during unboxing and also lands in the fallback.
                return (float) method.invoke(getDefaultMmkv(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return SharedPrefsStore.getInstance().getFloat(key, defaultValue);
            }
        }

        @Override
        public int getInt(String key, int defaultValue) {
            try {
                Method method = mmkvClass.getMethod("getInt", String.class, int.class);
                // Same boxing rule as getFloat: an Integer result is unboxed, and a null result
                // takes the fallback path.
                return (int) method.invoke(getDefaultMmkv(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return SharedPrefsStore.getInstance().getInt(key, defaultValue);
            }
        }

        @Override
        public long getLong(String key, long defaultValue) {
            try {
                Method method = mmkvClass.getMethod("getLong", String.class, long.class);
                // A boxed Long is expected back; any reflective or unboxing failure reads from
                // SharedPreferences instead.
                return (long) method.invoke(getDefaultMmkv(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return SharedPrefsStore.getInstance().getLong(key, defaultValue);
            }
        }

        @Override
        public String getString(String key, String defaultValue) {
            try {
                Method method = mmkvClass.getMethod("getString", String.class, String.class);
                // No unboxing here, so a null string returned without an exception is passed
                // straight through to the caller.
                return (String) method.invoke(getDefaultMmkv(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return SharedPrefsStore.getInstance().getString(key, defaultValue);
            }
        }

        @Override
        public void putBoolean(String key, boolean value) {
            try {
                Method method = mmkvClass.getMethod("putBoolean", String.class, boolean.class);
                // Whatever invoke returns is discarded; success is judged only by the absence of
                // an exception.
                method.invoke(getDefaultMmkv(), key, value);
            } catch (Exception e) {
                e.printStackTrace();
                // A value written here stays invisible to later MMKV reads of the same key unless
                // those reads also fall back.
                SharedPrefsStore.getInstance().putBoolean(key, value);
            }
        }

        @Override
        public void putFloat(String key, float value) {
            try {
                Method method = mmkvClass.getMethod("putFloat", String.class, float.class);
                // Same pattern as putBoolean: the lookup uses primitive float.class, and on any
                // exception the value goes to SharedPreferences.
                method.invoke(getDefaultMmkv(), key, value);
            } catch (Exception e) {
                e.printStackTrace();
                SharedPrefsStore.getInstance().putFloat(key, value);
            }
        }

        @Override
        public void putInt(String key, int value) {
            try {
                Method method = mmkvClass.getMethod("putInt", String.class, int.class);
                // The int overload is chosen by the exact int.class parameter type; on failure the
                // write is redirected to SharedPreferences.
                method.invoke(getDefaultMmkv(), key, value);
            } catch (Exception e) {
                e.printStackTrace();
                SharedPrefsStore.getInstance().putInt(key, value);
            }
        }

        @Override
        public void putLong(String key, long value) {
            try {
                Method method = mmkvClass.getMethod("putLong", String.class, long.class);
                // The long overload is chosen by long.class; the fallback write is asynchronous,
                // like every SharedPrefsStore put.
                method.invoke(getDefaultMmkv(), key, value);
            } catch (Exception e) {
                e.printStackTrace();
                SharedPrefsStore.getInstance().putLong(key, value);
            }
        }

        @Override
        public void putString(String key, String value) {
            try {
                Method method = mmkvClass.getMethod("putString", String.class, String.class);
                // Writes the string through MMKV, and on failure stores it under the same key in
                // SharedPreferences.
                method.invoke(getDefaultMmkv(), key, value);
            } catch (Exception e) {
                e.printStackTrace();
                SharedPrefsStore.getInstance().putString(key, value);
            }
        }

        @Override
        public byte[] getBytes(String key, byte[] defaultValue) {
            try {
                // MMKV stores raw bytes, while the fallback stores a Base64 string under the same
                // key, so the two stores encode the same data differently.
                Method method = mmkvClass.getMethod("getBytes", String.class, byte[].class);
                return (byte[]) method.invoke(getDefaultMmkv(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return SharedPrefsStore.getInstance().getBytes(key, defaultValue);
            }
        }

        @Override
        public void putBytes(String key, byte[] value) {
            try {
                Method method = mmkvClass.getMethod("putBytes", String.class, byte[].class);
                // On failure the bytes are Base64-encoded into SharedPreferences, where a later
                // fallback getBytes can decode them.
                method.invoke(getDefaultMmkv(), key, value);
            } catch (Exception e) {
                e.printStackTrace();
                SharedPrefsStore.getInstance().putBytes(key, value);
            }
        }

        /**
         * defaultMMKV takes no arguments and is invoked as a static method; on any failure it
         * prints the error and returns null, which makes the calling operation fall back.
         */
        public final Object getDefaultMmkv() {
            try {
                Method method = mmkvClass.getMethod("defaultMMKV");
                return method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class SharedPrefsStore implements KeyValueStore {

        /**
         * Created lazily with the same double-checked locking as the facade and MmkvStore
         * singletons.
         */
        public static SharedPrefsStore instance;
        /**
         * Stays null until getPrefs opens the file on first use.
         */
        public SharedPreferences prefs;

        /**
         * Resolved through Strings.get once, when SharedPrefsStore initializes, and used as the
         * file name for every access.
         */
        public static final String prefName = Strings.get("prisavia_default_sp"); // Default shared prefs name

        public static KeyValueStore getInstance() {
            if (instance == null) {
                synchronized (SharedPrefsStore.class) {
                    if (instance == null) {
                        instance = new SharedPrefsStore();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return getPrefs().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return getPrefs().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return getPrefs().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return getPrefs().getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return getPrefs().getString(key, defaultValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read right after sees the new value, but a crash before the write can lose it.
            getPrefs().edit().putBoolean(key, value).apply();
        }

        @Override
        public void putFloat(String key, float value) {
            getPrefs().edit().putFloat(key, value).apply();
        }

        @Override
        public void putInt(String key, int value) {
            getPrefs().edit().putInt(key, value).apply();
        }

        @Override
        public void putLong(String key, long value) {
            getPrefs().edit().putLong(key, value).apply();
        }

        @Override
        public void putString(String key, String value) {
            getPrefs().edit().putString(key, value).apply();
        }


        @Override
        public byte[] getBytes(String key, byte[] defaultValue) {
            // Stored as Base64, so any byte sequence reads back as it was written.
            String string = getPrefs().getString(key, null);
            // Example: putBytes on {1, 2, 3} stores "AQID", and this line decodes it back to the
            // same three bytes. A key missing from the file yields defaultValue. A non-Base64
            // string stored under the key with putString makes decode throw
            // IllegalArgumentException.
            return string == null ? defaultValue : Base64.decode(string, Base64.NO_WRAP);
        }

        @Override
        public void putBytes(String key, byte[] value) {
            // NO_WRAP must match the flag used when decoding, so no line breaks are added to long
            // arrays.
            getPrefs().edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply();
        }



        /**
         * Lazily opened on first use, which requires AppContext to hold a context by then.
         */
        public final SharedPreferences getPrefs() {
            if (prefs == null) {
                // Once this succeeds, later calls reuse the cached prefs. MODE_PRIVATE keeps the
                // file readable only by this app.
                prefs = AppContext.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }
}
