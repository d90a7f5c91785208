/*
 * WebView chrome client whose only change is the video poster. Each call allocates a new 16x9 ARGB
 * bitmap, which starts fully transparent.
 */
package app.ads;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderChromeClient extends WebChromeClient {
    // Small blank bitmap used as the video poster.
    @Override
    public final Bitmap getDefaultVideoPoster() {
        Bitmap createBitmap=Bitmap
                .createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        return createBitmap;
    }
}
