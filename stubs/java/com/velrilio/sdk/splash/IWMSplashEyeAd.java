// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.splash;

/** The small "eye" ad a splash may leave behind; the stand-in leaves none (null). */
public interface IWMSplashEyeAd {
}
