/*
 * Serves the bundled fonts to a WebView. isHandled tells whether a URL names one of them.
 * from(String) returns a WebResourceResponse whose data is the whole asset file, already read into
 * memory. Responses are cached per typeface, and a repeated request gets the same response object
 * with its stream reset to the start. The response is null when the URL matches no font or the
 * asset cannot be read.
 */
package com.torralio.morning.article.resource;

import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class EmbeddedTypefaceController {

  private static final String ACCESS_CONTROL_HEADER_KEY = "Access-Control-Allow-Origin";

  private static final String ACCESS_CONTROL_HEADER_VALUE = "*";

  private static final String UTF_8_ENCODING = "UTF-8";

  private static final String OCTET_STREAM_MIME_TYPE = "application/octet-stream";

  private final Context mContext;

  private final Map<EmbeddedTypeface, WebResourceResponse> mEmbeddedTypefaceToWebResponseMap;

  public EmbeddedTypefaceController(Context context) {
    mContext = context;

    mEmbeddedTypefaceToWebResponseMap = new HashMap<>();
  }

  boolean isHandled(String url) {
    return EmbeddedTypeface.fromUrl(url) != null;
  }

  WebResourceResponse from(String url) {
    WebResourceResponse response = null;

    EmbeddedTypeface embeddedTypeface = EmbeddedTypeface.fromUrl(url);
    if (embeddedTypeface != null) {
      // A cache hit reuses the response and rewinds its stream so the font bytes can be read again
      // from the start.
      if (mEmbeddedTypefaceToWebResponseMap.containsKey(embeddedTypeface)) {
        response = getFromCacheAndReset(embeddedTypeface);
      } else {
        response = from(embeddedTypeface);
        // The result is stored even when it is null, so the next request for a font whose read
        // failed gets null from the cache without reading the asset again.
        mEmbeddedTypefaceToWebResponseMap.put(embeddedTypeface, response);
      }
    }

    return response;
  }

  WebResourceResponse from(EmbeddedTypeface embeddedTypeface) {
    WebResourceResponse response = null;

    InputStream inputStream = getInputStream(embeddedTypeface.mAssetsFilePath);
    if (inputStream != null) {
      response = new WebResourceResponse(OCTET_STREAM_MIME_TYPE, UTF_8_ENCODING, inputStream);
      // setResponseHeaders exists only from API 21, so earlier versions get the response without
      // the "*" cross-origin header.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Map<String, String> responseHeaders = new HashMap<>();
        responseHeaders.put(ACCESS_CONTROL_HEADER_KEY, ACCESS_CONTROL_HEADER_VALUE);
        response.setResponseHeaders(responseHeaders);
      }
    }

    return response;
  }

  WebResourceResponse getFromCacheAndReset(EmbeddedTypeface embeddedTypeface) {
    WebResourceResponse response = mEmbeddedTypefaceToWebResponseMap.get(embeddedTypeface);
    // A null response or null data is returned as it is, with no reset.
    if (response != null && response.getData() != null) {
      try {
        response.getData().reset();
      } catch (IOException ioException) {
        Timber.e(ioException, "Exception while resetting input stream");
      }
    }

    return response;
  }

  InputStream getInputStream(String assetsFilePath) {
    InputStream inputStreamToReturn = null;
    InputStream inputStream = null;

    try {
      inputStream = mContext.getAssets().open(assetsFilePath);

      // The asset is copied into memory so that the returned ByteArrayInputStream supports reset;
      // the asset stream itself is closed in the finally block.
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      IOUtils.copy(inputStream, byteArrayOutputStream);
      inputStreamToReturn = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
    } catch (IOException ioException) {
      // On a read failure the method returns null, and from(EmbeddedTypeface) then returns no
      // response.
      Timber.e(ioException, "Exception while getting input stream from assets");
    } finally {
      IOUtils.closeQuietly(inputStream);
    }

    return inputStreamToReturn;
  }
}
