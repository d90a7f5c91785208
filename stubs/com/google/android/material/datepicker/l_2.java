package com.google.android.material.datepicker;

/** Stand-in for the material date picker that ClickRouter's type 2 serves; it has no selection. */
public final class l_2 {
    public static int f1;

    public Object f0() {
        throw new IllegalStateException("No date selector");
    }
}
