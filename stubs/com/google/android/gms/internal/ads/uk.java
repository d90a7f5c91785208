package com.google.android.gms.internal.ads;

/**
 * Stand-in for two internal helpers of the ads SDK's measurement code (type 15 and 16) that
 * SourceFilter.getInstance() creates; the app never uses them.
 */
public final class uk {
    public final int type;

    public uk(int type) {
        this.type = type;
    }
}
