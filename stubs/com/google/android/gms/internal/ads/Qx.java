package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal listener of the ads SDK's measurement code, which SourceFilter implements
 * (the app never registers it): told whether the app is active.
 */
public interface Qx {
    void a(boolean active);
}
