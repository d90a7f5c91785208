package com.google.android.gms.internal.ads;

import android.os.Handler;

/**
 * Stand-in for the ads SDK's internal measurement walker that SourceFilter.a(boolean) starts and
 * stops: a handler that runs its task while started.
 */
public final class fy {
    public static final fy g = new fy();
    public static Handler i;
    public static final Runnable k = () -> {
    };

    public static void b() {
        if (i == null) {
            i = new Handler();
            i.post(k);
        }
    }
}
