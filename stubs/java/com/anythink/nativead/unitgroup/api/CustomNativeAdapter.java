// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATCustomAdapter;

/** Base of a custom network's native adapter, hosted by ATNative; it hands back a CustomNativeAd. */
public abstract class CustomNativeAdapter extends ATCustomAdapter {
}
