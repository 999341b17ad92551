/*
 * Callback for a message posted from web content, with its view, origin, frame flag and reply
 * channel.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface WebMessageListener {

    void onPostMessage(WebView view, PostedMessage message, Uri sourceOrigin, boolean isMainFrame, MessageReplyProxy replyProxy);
}
