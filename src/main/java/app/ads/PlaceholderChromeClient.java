package app.ads;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class PlaceholderChromeClient extends WebChromeClient {
    // Small blank bitmap used as the video poster.
    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A 16x9 ARGB_8888 bitmap takes 16*9*4 = 576 bytes, and each call allocates a new one.
        Bitmap createBitmap=Bitmap
                .createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        g3.f_2.q("createBitmap(...)", createBitmap);
        return createBitmap;
    }
}
