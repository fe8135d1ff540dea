// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import com.czhj.sdk.common.ClientMetadata;

import java.io.File;

/** Where the SDK keeps its files: a folder in the app's files, once the SDK has started. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getBasePath() {
        return new File(ClientMetadata.getInstance().getContext().getFilesDir(), "tobid").getPath();
    }
}
