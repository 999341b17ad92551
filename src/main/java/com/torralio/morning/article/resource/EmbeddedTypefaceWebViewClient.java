package com.torralio.morning.article.resource;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The article pages' web view client: the page's requests for the app's embedded fonts are
 * answered from the assets (EmbeddedTypefaceController); every other request goes on as usual.
 */
public class EmbeddedTypefaceWebViewClient extends WebViewClient {

    private final EmbeddedTypefaceController mEmbeddedTypefaceController;

    public EmbeddedTypefaceWebViewClient(EmbeddedTypefaceController embeddedTypefaceController) {
        mEmbeddedTypefaceController = embeddedTypefaceController;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (mEmbeddedTypefaceController != null && mEmbeddedTypefaceController.isHandled(url)) {
            return mEmbeddedTypefaceController.from(url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }
}
