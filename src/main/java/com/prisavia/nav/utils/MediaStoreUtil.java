/*
 * Saves a file or stream into shared device storage as an image, video, audio, document or
 * download. An int code is mapped by getMediaType to a MediaType object that supplies the
 * MediaStore content Uri, its display-name and pending columns, and a public directory.
 * saveToMediaStore checks the pre-Android 10 write permission, inserts a row, copies the bytes
 * through the row's file descriptor and, on Android 10 and later, holds the row pending until the
 * copy ends. If the insert throws, saveToExternalStorage writes a uniquely named file into the
 * public directory instead and asks the media scanner to index it.
 */
package com.prisavia.nav.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.IntDef;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.file.Files;

import central.AppContext;
import permission.PermissionUtils;

public class MediaStoreUtil {

    /**
     * Codes accepted by saveFile, saveToMediaStore and getMediaType; MediaTypeDef lets lint flag
     * other ints.
     */
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;
    public static final int DOCUMENT = 4;
    public static final int DOWNLOAD = 5;

    @IntDef({IMAGE, VIDEO, AUDIO, DOCUMENT, DOWNLOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaTypeDef {
    }

    /**
     * The per-type values saveToMediaStore needs; the public directory comes from MediaDirectory
     * and is used only by the direct-file fallback.
     */
    public interface MediaType extends MediaDirectory {
        Uri getContentUri();

        String getPendingColumn();

        String getDisplayNameColumn();
    }

    public interface MediaDirectory {
        File getPublicDirectory();
    }

    public static class ImageMediaType implements MediaType {
        @Override
        public File getPublicDirectory() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        @Override
        public Uri getContentUri() {
            // From Android 10 the primary external volume is named explicitly; older releases use
            // the legacy external content Uri.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        /**
         * Only called behind an Android 10 check in saveToMediaStore, matching the RequiresApi
         * level.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public String getPendingColumn() {
            return MediaStore.Images.Media.IS_PENDING;
        }

        @Override
        public String getDisplayNameColumn() {
            return MediaStore.Images.Media.DISPLAY_NAME;
        }
    }

    public static class VideoMediaType implements MediaType {
        @Override
        public File getPublicDirectory() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        }

        @Override
        public Uri getContentUri() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public String getPendingColumn() {
            return MediaStore.Video.Media.IS_PENDING;
        }

        @Override
        public String getDisplayNameColumn() {
            return MediaStore.Video.Media.DISPLAY_NAME;
        }
    }

    public static class AudioMediaType implements MediaType {
        @Override
        public File getPublicDirectory() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        }

        @Override
        public Uri getContentUri() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public String getPendingColumn() {
            return MediaStore.Audio.Media.IS_PENDING;
        }

        @Override
        public String getDisplayNameColumn() {
            return MediaStore.Audio.Media.DISPLAY_NAME;
        }
    }

    public static class DocumentMediaType implements MediaType {
        @Override
        public File getPublicDirectory() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        }

        @Override
        public Uri getContentUri() {
            // Documents have no dedicated media table, so they go into the generic Files table, on
            // the primary volume from Android 10 and on the volume named external before that.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Files.getContentUri("external");
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public String getPendingColumn() {
            return MediaStore.Files.FileColumns.IS_PENDING;
        }

        @Override
        public String getDisplayNameColumn() {
            return MediaStore.Files.FileColumns.DISPLAY_NAME;
        }
    }

    public static class DownloadMediaType implements MediaType {
        @Override
        public File getPublicDirectory() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        /**
         * Needs Android 10; getMediaType hands out this type only from that release and maps
         * DOWNLOAD to the document type below it.
         */
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public Uri getContentUri() {
            return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public String getPendingColumn() {
            return MediaStore.Downloads.IS_PENDING;
        }

        @Override
        public String getDisplayNameColumn() {
            return MediaStore.Downloads.DISPLAY_NAME;
        }
    }


    /**
     * Opens the file and passes the stream on; on the MediaStore path saveToMediaStore closes it
     * once the copy ends. Android 8.0 and later use the NIO stream, older ones FileInputStream.
     */
    public static Uri saveFile(@MediaTypeDef int mediaType, File inputFile, String outputFileName) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return saveToMediaStore(mediaType, Files.newInputStream(inputFile.toPath()), outputFileName);
        } else {
            return saveToMediaStore(mediaType, new FileInputStream(inputFile), outputFileName);
        }
    }

    public static Uri saveToMediaStore(@MediaTypeDef int mediaType, InputStream inputStream, String outputFileName) throws Exception {
        // Throws before any row is created when write permission is missing below Android 10.
        checkStoragePermission();
        ContentResolver resolver = AppContext.getContext().getApplicationContext().getContentResolver();
        MediaType mediaTypeObj = getMediaType(mediaType);
        Uri contentUri = mediaTypeObj.getContentUri();
        ContentValues values = new ContentValues();
        values.put(mediaTypeObj.getDisplayNameColumn(), outputFileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Setting the pending column to 1 keeps the new row out of other apps' queries until
            // it is cleared in the finally block.
            values.put(mediaTypeObj.getPendingColumn(), 1);
        }

        Uri item;
        try {
            item = resolver.insert(contentUri, values);
        } catch (Exception exception) {
            return saveToExternalStorage(mediaTypeObj, inputStream, outputFileName);
        }

        if (item == null) {
            throw new IllegalStateException("Failed to create new media item.");
        }

        // Resources close in reverse order: the output stream, then the input stream, then the
        // file descriptor. A null descriptor yields a null output stream, which is rejected just
        // below.
        try (
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(item, "w", null);
                InputStream inStream = inputStream;
                FileOutputStream outputStream = pfd == null ? null : new FileOutputStream(pfd.getFileDescriptor())
        ) {
            if (outputStream == null) {
                throw new IllegalStateException("Failed to open new media item.");
            }
            byte[] buffer = new byte[8192];
            int bytesRead;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((bytesRead = inStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            // Runs even when the copy throws, so on Android 10 and later the row never stays
            // pending; the exception still propagates after the update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                values.put(mediaTypeObj.getPendingColumn(), 0);

                resolver.update(item, values, null, null);
            }
        }

        return item;
    }

    /**
     * Requires emulated external storage and creates the public directory when missing, either
     * failure throwing IllegalStateException. The file is reserved under a unique name before
     * writing, copy errors are wrapped in IllegalStateException, and the result is a file Uri
     * rather than a content Uri.
     */
    public static Uri saveToExternalStorage(MediaType mediaType, InputStream inputStream, String outputFileName) throws Exception {
        File outputDirectory = mediaType.getPublicDirectory();
        if (!Environment.isExternalStorageEmulated(outputDirectory)) {
            throw new IllegalStateException("External storage is not emulated.");
        }

        if (!outputDirectory.exists()) {
            if (!outputDirectory.mkdirs()) {
                throw new IllegalStateException("Failed to create external storage directory: " + outputDirectory);
            }
        }

        File outputFile = new File(outputDirectory, outputFileName);
        outputFile = createUniqueFile(outputFile, 1);

        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Exception e) {
            throw new IllegalStateException("Failed to save media file to external storage.", e);
        }

        // Broadcasts the new file to the media scanner so it is indexed without a MediaStore
        // insert.
        scanMediaFile(outputFile);
        return Uri.fromFile(outputFile);
    }

    /**
     * Recursively inserts (index) before the last dot until a free name is found, then creates the
     * empty file. Each step works on the previous candidate's name: photo.jpg becomes photo(1).jpg
     * and, if that exists too, photo(1)(2).jpg. A name without a dot gets the suffix at its end,
     * so notes becomes notes(1).
     */
    public static File createUniqueFile(File file, int index) throws Exception {
        if (file.exists()) {
            String fileName = file.getName();
            int dotIndex = fileName.lastIndexOf('.');
            String name = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
            String extension = dotIndex < 0 ? "" : fileName.substring(dotIndex);
            return createUniqueFile(new File(file.getParentFile(), name + "(" + index + ")" + extension), index + 1);
        } else {
            if (file.createNewFile()) {
                return file;
            } else {
                // createNewFile returns false when the name was taken after the exists check,
                // which ends the search with an exception rather than another attempt.
                throw new IllegalStateException("Failed to create new file: " + file);
            }
        }
    }


    /**
     * Only releases below Android 10 are checked; on newer ones this never throws.
     */
    public static void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                !PermissionUtils.hasPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
            throw new IllegalStateException("Missing WRITE_EXTERNAL_STORAGE permission.");
        }
    }

    /**
     * Returns a new object on every call; DOWNLOAD falls back to the document type below Android
     * 10 because the Downloads table needs Android 10, and codes outside 1 to 5 throw
     * IllegalArgumentException.
     */
    public static MediaType getMediaType(@MediaTypeDef int mediaType) {
        switch (mediaType) {
            case IMAGE:
                return new ImageMediaType();
            case VIDEO:
                return new VideoMediaType();
            case AUDIO:
                return new AudioMediaType();
            case DOCUMENT:
                return new DocumentMediaType();
            case DOWNLOAD:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return new DownloadMediaType();
                } else {
                    return new DocumentMediaType();
                }
            default:
                throw new IllegalArgumentException("Unknown media type: " + mediaType);
        }
    }

    public static void scanMediaFile(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        AppContext.getContext().getApplicationContext().sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns the extension without a leading dot; DOCUMENT, DOWNLOAD and any unknown code give an
     * empty string.
     */
    public static String getFileExtension(int mediaType) {
        String extension;
        switch (mediaType) {
            case MediaStoreUtil.IMAGE:
                extension = "jpg";
                break;
            case MediaStoreUtil.VIDEO:
                extension = "mp4";
                break;
            case MediaStoreUtil.AUDIO:
                extension = "mp3";
                break;
            default:
                extension = "";
        }
        return extension;
    }

}
