package com.prisavia.nav.module.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.prisavia.nav.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import app.ads.global.AppForegroundTracker;
import backend.CentralServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * A page from the app's assets, so loading it needs no network.
     */
    private static final String PAGE = "file:///android_asset/privacy.html";

    private CentralServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent page(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtra(BrowserActivity.EXTRA_URL, url);
        intent.putExtra(BrowserActivity.EXTRA_TITLE, "Privacy");
        return intent;
    }

    /**
     * A main frame request with a gesture and no redirect; only the address varies.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void pageTitleProgressBackOtherSchemesAndFileChooser() throws Exception {
        server = AppStart.run(true);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, page(PAGE)).setup().get();
        WebView web = activity.binding.webView;
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(PAGE, shadowWeb.getLastLoadedUrl());
        assertEquals("Privacy", activity.viewModel.getTitle().getValue());
        // ShadowWebView reports no progress of its own, so the client is called here; the bar
        // shows it only after the main looper idles.
        shadowWeb.getWebChromeClient().onProgressChanged(web, 60);
        ShadowLooper.idleMainLooper();
        assertEquals(60, activity.binding.progressBar.getProgress());

        // With back history the press goes to the page, and the activity stays open.
        shadowWeb.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertTrue(!activity.isFinishing());

        // true: the page does not load this address; it goes to the system as ACTION_VIEW instead.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, request("tel:10086")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Does nothing; only its identity is checked below.
        ValueCallback<Uri[]> callback = uris -> { };
        assertTrue(shadowWeb.getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        }));
        // Set before the chooser opens, so coming back from it is not taken as a return to the
        // app.
        assertTrue(AppForegroundTracker.suppressSplash);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // the chosen files go back through FileChooserParams.parseResult, which needs the system WebView
        assertEquals(callback, activity.filePathCallback);
    }

    @Test
    public void anAddressOfAnotherSchemeGoesToTheSystemAndCloses() throws Exception {
        server = AppStart.run(true);
        // Only create: the activity finishes there, and no URL is loaded into the page.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, page("market://details?id=x")).create().get();
        assertNull(shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
