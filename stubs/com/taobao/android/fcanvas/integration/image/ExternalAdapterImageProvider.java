// Stand-in for the FCanvas engine's image source that the host supplies
// (com.taobao.android.fcanvas.integration.image.ExternalAdapterImageProvider).
package com.taobao.android.fcanvas.integration.image;

public interface ExternalAdapterImageProvider {
}
