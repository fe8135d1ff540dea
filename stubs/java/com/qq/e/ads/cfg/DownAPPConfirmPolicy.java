// Stand-in for the GDT (Tencent) ad SDK, com.qq.e: a download option the app hands to GroMore.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
