// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.splashad.api;

/** What a splash's dismiss carries; the app reads nothing from it. */
public class ATSplashAdExtraInfo {
}
