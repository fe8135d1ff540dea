/*
 * Shows a web page in a WebView next to a BrowserViewModel that holds the title and load progress.
 * start puts a URL and title into the intent, and handleIntent reads them in onCreate and again in
 * onNewIntent. Valid URLs load in the page; other URLs go to an external viewer and the activity
 * closes. The web view keeps http and https navigation in place, passes other schemes to other
 * apps, reports progress to the view model, and routes the page's file pickers through an
 * activity-result launcher whose result goes back to the stored page callback.
 */
package com.prisavia.nav.module.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.nav.databinding.ActivityBrowserBinding;
import com.gyf.immersionbar.ImmersionBar;

import dagger.hilt.android.AndroidEntryPoint;
import app.ads.global.AppForegroundTracker;
import validation.UrlValidator;

@AndroidEntryPoint
public class BrowserActivity extends Hilt_BrowserActivity<ActivityBrowserBinding> {
    /**
     * Intent extra keys that handleIntent reads back.
     */
    public static final String EXTRA_URL = "key_browser_url";
    public static final String EXTRA_TITLE = "key_browser_title";
    public BrowserViewModel viewModel;
    /**
     * The page's pending file-pick callback. It is kept until the chooser returns and then
     * cleared, so each callback receives exactly one value.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ActivityResultLauncher<Intent> fileChooserLauncher;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because starting an
     * activity from such a context, such as the application context, requires a new task.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * parseResult turns the chooser's result code and data into the URI array the page expects, or
     * null when the pick was cancelled. Answering the callback lets the page open a picker again.
     */
    private void onFileChooserResult(ActivityResult result) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(
                    android.webkit.WebChromeClient.FileChooserParams.parseResult(
                            result.getResultCode(),
                            result.getData()
                    )
            );
            filePathCallback = null;
        }
    }

    /**
     * Back moves through the page history first and leaves the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        handleIntent(getIntent());
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFileChooserResult
        );
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void initData() {
        // Sets viewModel, which handleIntent and the progress callback use.
        viewModel = getViewModelProvider().get(BrowserViewModel.class);
        binding.setViewModel(viewModel);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public final void configureWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    binding.webView.loadUrl(url);
                    return true;
                }
                // Other schemes are handed to whichever app can open them.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                viewModel.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams
            ) {
                AppForegroundTracker.suppressNextSplash();
                Intent intent = fileChooserParams.createIntent();
                fileChooserLauncher.launch(intent);
                BrowserActivity.this.filePathCallback = filePathCallback;
                return true;
            }
        });
    }

    /**
     * viewModel must already be set, or setTitle throws. The title is applied even when the URL is
     * empty, in which case nothing loads. A non-empty URL that fails UrlValidator is parsed and
     * sent to ACTION_VIEW, and the activity finishes whether or not an app opened it.
     */
    public final void handleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);
        viewModel.setTitle(title);
        if (TextUtils.isEmpty(url)) return;
        if (UrlValidator.isValid(url)) {
            binding.webView.loadUrl(url);
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intentView = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finishAfterTransition();
        }
    }

    public final void initView() {
        adjustTopMargin(binding.toolbar);
        configureWebView();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true);
    }
}
