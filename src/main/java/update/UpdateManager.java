/*
 * Checks remote configuration for a newer app version, downloads the package, verifies it by MD5
 * and opens the system installer. checkUpdate reads the app_update config, turns it into an
 * UpdateInfo and hands it to the caller's callback. downloadUpdate then runs startDownload on the
 * shared executor, which finds or creates a DownloadTask keyed by the MD5 of url plus md5. The
 * task reuses a cached file whose hash still matches; otherwise it streams the response to a temp
 * file, checks its hash, copies it into the apk dir and calls onDownloaded. Registered
 * DownloadListeners hear progress, success and failure, and the version saved on success lets
 * checkInstalled tell on a later run whether the update took effect.
 */
package update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.update.UpdateManager.DownloadListener;
import app.update.UpdateManager.UpdateCheckCallback;

import bridge.Compliance;
import central.CentralManager;
import app.crypto2.HashUtils;
import app.core.Logger2;
import model.UpdateConfig;
import network.client.HttpService;
import app.config5.ConfigListener;
import app.config5.RemoteConfig;

public class UpdateManager {

    public static final String DIR_NAME = "prisavia_update";
    public static final String CONFIG_KEY = "app_update";
    public static final String VERSION_KEY = "update_version";
    public static final String LOG_TAG = "AppUpdate";

    public final Gson gson = new Gson();
    /**
     * Tasks are keyed by the MD5 of url plus md5, so repeated requests for the same package reuse
     * one task and its state.
     */
    public final Map<String, DownloadTask> tasks = new HashMap<>(5);
    /**
     * Every read and change of this list happens under a lock on the list itself.
     */
    public final List<DownloadListener> listeners = new ArrayList<>(5);
    /**
     * Private preferences file, named by DIR_NAME, that stores the version last downloaded under
     * VERSION_KEY.
     */
    public final SharedPreferences prefs;

    public static volatile UpdateManager instance;

    /**
     * Lazy creation with a second null check inside the lock; the volatile field makes the
     * finished instance visible to other threads.
     */
    public static UpdateManager getInstance() {
        if(instance == null) {
            synchronized (HttpService.class) {
                if(instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * CentralManager must already hold a Context before the first getInstance call, because the
     * preferences are opened here.
     */
    public UpdateManager() {
        Context context = CentralManager.getContext();
        prefs = context.getSharedPreferences(DIR_NAME, Context.MODE_PRIVATE);
    }

    /**
     * On a fetched config the callback gets onResult with an UpdateInfo, whose updateAvailable
     * stays false when parsing fails or no newer version is described. When fetching fails, the
     * callback gets onError with the code and message.
     */
    public void checkUpdate(UpdateCheckCallback callback) {
        RemoteConfig.getInstance().getConfig(CONFIG_KEY, new ConfigListener() {
            @Override
            public void onSuccess(JSONObject data) {
                UpdateInfo info = new UpdateInfo();
                // Starting from "no update" means a parse failure still hands the callback a
                // usable result.
                info.updateAvailable = false;
                try {
                    UpdateConfig config = gson.fromJson(data.toString(), UpdateConfig.class);
                    parseInfo(info, config);
                }catch (Exception ex) {
                    Logger2.errorWithThrowable(LOG_TAG, "parse update info failed", ex);
                }
                // 回调检查结果
                callback.onResult(info);
            }

            // Compares dotted numeric versions part by part against the installed version name.
            // For example, with 1.2 installed and remote v1.10, the leading v is dropped, 1 equals
            // 1, then 10 is greater than 2, so the result is true. Empty or non-numeric input
            // gives false.
            public final boolean isNewerVersion(String compareVersion) {
                String nowVersion = Compliance.getDevices().getVersionName();
                if(TextUtils.isEmpty(nowVersion) || TextUtils.isEmpty(compareVersion)) {
                    return false;
                }
                if(compareVersion.startsWith("v")) {
                    compareVersion = compareVersion.substring(1);
                }
                try {
                    String[] nowVs = nowVersion.split("\\.");
                    String[] compareVs = compareVersion.split("\\.");
                    // A part that one version lacks counts as 0, so 1.2.1 is newer than 1.2.
                    for(int i=0;i<Math.max(nowVs.length, compareVs.length);i++) {
                        int left = i<nowVs.length ? Integer.parseInt(nowVs[i]) : 0;
                        int right = 0;
                        if(i<compareVs.length) {
                            right = Integer.parseInt(compareVs[i]);
                        }
                        if(right > left) {
                            return true;
                        }
                        if(right < left) {
                            return false;
                        }
                    }
                    // Equal versions, such as 1.2 and 1.2.0, are not newer.
                    return false;
                }catch (Exception ex) {
                    return false;
                }
            }
            // An update counts only when url and md5 are both present and the version is newer.
            // Otherwise only updateAvailable is set, to false, and the other fields keep their
            // defaults.
            public final void parseInfo(UpdateInfo info, UpdateConfig config) {
                if(config == null) {
                    return;
                }
                // 版本号对比来判断版本更新
                String url = config.getUrl();
                String md5 = config.getMd5();
                String version = config.getVersion();
                info.updateAvailable = (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5) && isNewerVersion(version));
                if(info.updateAvailable) {
                    info.force = config.isForce();
                    info.title = config.getTitle();
                    info.desc = config.getDesc();
                    info.version = config.getVersion();
                    info.extra = config.getExtra();
                    info.url = url;
                    info.md5 = md5;
                }
            }

            @Override
            public void onFail(int state, String msg) {
                callback.onError(new Exception("fetch config failed, code = " + state + ", msg = " + msg));
            }
        }, 2);
    }

    /**
     * Null is ignored. A listener added twice is notified twice, and one removeListener call drops
     * only one copy.
     */
    public void addListener(DownloadListener listener) {
        if(listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        if(listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Info that isn't this package's UpdateInfo, or that lacks url or md5, is reported to
     * listeners at once on the calling thread. A valid request downloads on CentralManager's
     * executor instead.
     */
    public void downloadUpdate(app.update.UpdateInfo info) {
        if (!(info instanceof UpdateInfo) || TextUtils.isEmpty(((UpdateInfo) info).url)
                || TextUtils.isEmpty(((UpdateInfo) info).md5)) {
            notifyError(info, new Exception("invalid update info"));
            return;
        }
        UpdateInfo updateInfo = (UpdateInfo) info;
        CentralManager.getExecutor().execute(() -> startDownload(updateInfo));
    }

    public final void startDownload(UpdateInfo info) {
        // 任务按 url + md5 的哈希区分
        String key;
        try {
            key = HashUtils.hashString("MD5", info.url + info.md5, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            notifyError(info, ex);
            return;
        }
        // Reusing the task keeps its state. A request after a success therefore revalidates and
        // reinstalls the stored file instead of downloading again.
        DownloadTask task = tasks.get(key);
        if (task == null) {
            task = new DownloadTask(key, info);
            tasks.put(key, task);
        }
        task.execute();
    }

    /**
     * Listeners are called while the list lock is held, on whichever thread reports the event,
     * which for downloads is the executor thread.
     */
    public final void notifyError(app.update.UpdateInfo info, Throwable th) {
        synchronized (listeners) {
            for(DownloadListener listener : listeners) {
                listener.onFailure(info, th);
            }
        }
    }

    public final void notifyProgress(app.update.UpdateInfo info, float progress) {
        synchronized (listeners) {
            for(DownloadListener listener : listeners) {
                listener.onProgress(info, progress);
            }
        }
    }

    public final void notifySuccess(UpdateInfo info, File apk) {
        synchronized (listeners) {
            for(DownloadListener listener : listeners) {
                listener.onSuccess(info, apk);
            }
        }
    }

    /**
     * Returns true once when the running version name equals the version saved by onDownloaded. It
     * then clears that value, so later calls return false until another download completes.
     */
    public boolean checkInstalled() {
        String nowVersion = Compliance.getDevices().getVersionName();
        String lastVersion = prefs.getString(VERSION_KEY, "");
        if(Objects.equals(nowVersion, lastVersion)) {
            // 更新成功
            prefs.edit().remove(VERSION_KEY).apply();
            return true;
        }
        return false;
    }

    /**
     * 安装Apk
     * @param apk apk文件
     */
    public final void installApk(File apk) {
        // A missing file is ignored without notice, and a failure to start the installer is only
        // logged, so callers get no signal either way.
        if(apk == null || !apk.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If neither FileProvider class yields a Uri, uri is null here.
                uri = getInstallUri(CentralManager.getContext(), apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            CentralManager.getContext().startActivity(intent);
        }catch (Exception ex) {
            Logger2.errorWithThrowable(LOG_TAG, "install apk failed", ex);
        }

    }

    public final Uri getInstallUri(Context context, File file) {
        // 优先尝试androidx.*.FileProvider
        Uri uri = getFileProviderUri(context, file);
        // Falls back to the support-library class when the androidx lookup is absent or throws.
        if(uri == null) {
            uri = getSupportFileUri(context, file);
        }
        return uri;
    }

    /**
     * Looks up FileProvider by reflection, so this code loads without a compile-time dependency.
     * The authority is the package name plus .fileprovider and must match a provider the app
     * declares. Any failure yields null.
     */
    public final Uri getFileProviderUri(Context context, File file) {
        try {
            Class<?> fileProviderClass = Class.forName("androidx.core.content.FileProvider");
            String auth = context.getPackageName() + ".fileprovider";
            Method getUriForFile = fileProviderClass.getMethod("getUriForFile", Context.class, String.class, File.class);
            return (Uri) getUriForFile.invoke(null, context, auth, file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Does the same lookup against the support-library FileProvider.
     */
    public final Uri getSupportFileUri(Context context, File file) {
        try {
            Class<?> fileProviderClass = Class.forName("android.support.v4.content.FileProvider");
            String auth = context.getPackageName() + ".fileprovider";
            Method getUriForFile = fileProviderClass.getMethod("getUriForFile", Context.class, String.class, File.class);
            return (Uri) getUriForFile.invoke(null, context, auth, file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds one package's download state across calls. execute is synchronized on the task, so
     * concurrent calls for the same package run one after another.
     */
    public class DownloadTask {
        public static final int STATE_IDLE = 0;
        public static final int STATE_DOWNLOADING = 1;
        public static final int STATE_DOWNLOADED = 2;
        public static final int STATE_FAILED = 3;

        /**
         * Minimum gap between progress callbacks, so a fast stream reports at most about ten times
         * a second.
         */
        public static final int PROGRESS_INTERVAL_MS = 100;

        public final String key;
        public final UpdateInfo info;

        public int state = STATE_IDLE;
        public File apkFile;
        /**
         * Kept across download attempts of this task; it starts at 0, so the task's first chunk
         * always reports progress.
         */
        public long lastProgressTime;

        public DownloadTask(String key, UpdateInfo info) {
            this.key = key;
            this.info = info;
        }

        public final void execute() {
            synchronized (this) {
                try{
                    if(state == STATE_DOWNLOADING) {
                        // 下载中直接返回
                        return;
                    }
                    // A download is needed unless the state is downloaded and the remembered file
                    // still hashes to info.md5.
                    if(state != STATE_DOWNLOADED || !isFileValid(apkFile)) {
                        // 获取已下载的文件
                        // 可能是由于进程重新打开或者apk对象为空，导致状态不是下载完成状态
                        // 因此，再重新判断一下
                        File cache = new File(getApkDir(), key + ".apk");
                        if(isFileValid(cache)) {
                            onDownloaded(cache);
                            return;
                        }
                        // 下载apk文件
                        Logger2.log(LOG_TAG, "start download apk, url = " + info.url);
                        // On a hash match, download calls onDownloaded itself. On a mismatch, it
                        // sets failed state and notifies listeners without throwing.
                        download(cache);
                        Logger2.log(LOG_TAG, "download apk success");
                    } else {
                        onDownloaded(apkFile);
                    }
                }catch (Exception ex) {
                    // Exceptions from directory creation, networking, hashing or copying all end
                    // here and reach listeners as a failure.
                    Logger2.errorWithThrowable(LOG_TAG, "download apk failed", ex);
                    state = STATE_FAILED;
                    notifyError(info, ex);
                }
            }
        }

        /**
         * Writes the body to a temp file first, so only a file whose hash matched is copied to the
         * cached name that execute looks for.
         */
        public final void download(File cache) throws Exception {
            File temp = createTempFile(key);
            URL url = new URL(info.url);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setRequestMethod("GET");
            http.setRequestProperty("Content-Type", "application/octet-stream");
            http.setRequestProperty("Connection", "Keep-Alive");
            // Ten-second limits apply to connecting and to each read.
            http.setConnectTimeout(10000);
            http.setReadTimeout(10000);
            http.connect();
            if(http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("response code not 200");
            }
            long downloaded = 0;
            long total = 0;
            try (InputStream reader = http.getInputStream(); OutputStream writer = new FileOutputStream(temp)) {
                // total comes from the Content-Length header; progress is downloaded divided by
                // total, so 512 KiB of a 2 MiB file reports 0.25.
                total = http.getContentLength();

                byte[] buffer = new byte[2*1024];
                int len;
                while ((len = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, len);
                    downloaded += len;
                    long nowTime = System.currentTimeMillis();
                    if(nowTime - lastProgressTime > PROGRESS_INTERVAL_MS) {
                        lastProgressTime = nowTime;
                        notifyProgress(info, (downloaded * 1f) / total);
                    }
                }
                writer.flush();
            }
            // 完成后，校验md5
            notifyProgress(info, 1f);
            String md5 = HashUtils.hashFileHex("MD5", temp);
            // The comparison ignores case, so an uppercase md5 in the config still matches the hex
            // digest.
            if(info.md5.equalsIgnoreCase(md5)) {
                copyFile(temp, cache);
                onDownloaded(cache);
            } else {
                // After a mismatch the temp file is kept and the cached name is left untouched.
                state = STATE_FAILED;
                notifyError(info, new Exception("md5 not match"));
            }
        }

        /**
         * The installer is launched before the version is saved and listeners are told. Installer
         * errors are only logged, so they do not stop the success report.
         */
        public final void onDownloaded(File file) {
            apkFile = file;
            state = STATE_DOWNLOADED;
            installApk(file);
            // 保存更新成功标志
            prefs.edit().putString(VERSION_KEY, info.version).apply();
            notifySuccess(info, apkFile);
        }

        /**
         * Creates the update subfolder of the cache directory on demand. A failed mkdirs is turned
         * into an exception so that execute reports it.
         */
        public final File getApkDir() throws Exception {
            File dir = new File(getCacheDirectory(), DIR_NAME);
            if(!dir.exists() || !dir.isDirectory()) {
                boolean ok = dir.mkdirs();
                if(!ok) {
                    throw new Exception("create apk dir failed");
                }
            }
            return dir;
        }
        public final File createTempFile(String key) throws Exception {
            // The temp file is named by the bare key in the cache directory root, apart from
            // key.apk in the apk dir. A leftover from an earlier attempt is deleted first.
            File file = new File(getCacheDirectory(), key);
            if(file.exists() && file.isFile()) {
                boolean ok = file.delete();
                if(!ok) {
                    throw new Exception("delete old temp file failed");
                }
            }
            boolean ok = file.createNewFile();
            if(!ok) {
                throw new Exception("create temp file failed");
            }
            return file;
        }
        /**
         * Uses the external cache when external storage is mounted and the internal cache
         * otherwise. If the storage state changes between runs, the apk dir moves and the cached
         * file is not found.
         */
        public final File getCacheDirectory() {
            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return CentralManager.getContext().getExternalCacheDir();
            } else {
                return CentralManager.getContext().getCacheDir();
            }
        }

        /**
         * Valid means an existing regular file whose MD5 matches info.md5, ignoring case. Null,
         * missing or unreadable files are invalid.
         */
        public final boolean isFileValid(File file) {
            if(file == null) {
                return false;
            }
            if(!file.exists() || !file.isFile()) {
                return false;
            }
            try {
                String md5 = HashUtils.hashFileHex("MD5", file);
                return info.md5.equalsIgnoreCase(md5);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Replaces dst by deleting it first, then streams src in 2 KiB chunks; src is left in
         * place.
         */
        public final void copyFile(File src, File dst) throws Exception {
            if(dst.exists() && dst.isFile()) {
                boolean ok = dst.delete();
                if(!ok) {
                    throw new Exception("delete old file failed");
                }
            }
            try (InputStream reader = new FileInputStream(src); OutputStream writer = new FileOutputStream(dst)) {
                byte[] buffer = new byte[2*1024];
                int len;
                while ((len = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, len);
                }
                writer.flush();
            }
        }
    }
}
