// Stand-in for the web SDK's media player factory (com.uc.webview.export.media.MediaPlayerFactory): the app's
// player source for page media.
package com.uc.webview.export.media;

public abstract class MediaPlayerFactory {
}
