// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.core.api;

/** An ad object a custom adapter hands back (e.g. a custom native ad). */
public abstract class BaseAd {
}
