package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import e0.w_2;
import e0.z_2;

import g.X_2;
import g.c0_2;
import g.p_2;

import java.util.HashSet;

import k0.A_2;
import k0.L_2;

public final class AppUiKt {

    // Resolves a color resource to "#RRGGBB", dropping the alpha byte.
    public static final String getHexColor(Context context, int resId) {
        String substring=Integer.toHexString(C.j_2
                .b(context, resId));
        g3.f_2.q("toHexString(...)", substring);
        // Example: 0xFF3366CC gives "ff3366cc", then "#3366cc". Hex digits come out lowercase.
        substring = substring.substring(2);
        g3.f_2.q("substring(...)", substring);
        return "#" + substring;
    }

    // Installs the toolbar as the support action bar and wires it to navigation.
    public static final void setupToolbar(w_2 activity, View view) {
        g3.f_2.r("<this>", activity);
        g3.f_2.r("view", view);
        p_2 appCompatActivity = null;
        z_2 control = activity.n();
        if (control instanceof p_2) {
            appCompatActivity = (p_2)control;
        }
        // Returns without touching the toolbar when the activity's n() result is not a p_2.
        if (appCompatActivity == null) {
            return;
        }
        A_2 requests = com.bumptech.glide.c_2.x(activity);
        L_2 controller=requests.j();
        HashSet addTo=new HashSet();
        int graphId = L_2.J;
        addTo.add(K3.d_2.h(controller).C);
        n0.a_2 appBarConfig = new n0.a_2(addTo, new ClientKey());
        Toolbar toolbar = (Toolbar) view.findViewById(2131296797);
        g.L_2 delegate = (g.L_2) appCompatActivity.l();
        // The action bar is swapped only when the delegate's host is an Activity. The listeners
        // below are attached either way.
        if (delegate.E instanceof Activity) {
            delegate.A();
            g.b_2 actionBar = delegate.J;
            if (actionBar instanceof c0_2) {
                // A window-decor bar cannot coexist with a toolbar bar, so setup stops here.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.K = null;
            if (actionBar != null) {
                actionBar.m();
            }
            delegate.J = null;
            if (toolbar != null) {
                Object host = delegate.E;
                // The title comes from the Activity when the host is one, otherwise from
                // delegate.L.
                X_2 toolbarActionBar = new X_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.L, delegate.H);
                delegate.J = toolbarActionBar;
                delegate.H.w = toolbarActionBar.y;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.H.w = null;
            }
            delegate.a();
        }
        g3.f_2.o(toolbar);
        // The listener and the click handler share one appBarConfig instance.
        requests.b(new n0.c_2(toolbar, appBarConfig));
        toolbar.setNavigationOnClickListener(new n0.b_2(requests, 0, appBarConfig));
    }

    public static final void openCustomTab(Context context, Uri link, boolean showTitle) {
        // A null link is ignored: no tab opens and no toast is shown.
        if (link == null) return;
        p.j_2 customTabIntent = new p.j_2();
        Intent intent = customTabIntent.a;
        // TITLE_VISIBILITY takes 1 to show the page title and 0 to hide it.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle ? 1 : 0);
        U0.l_2 customTabsIntent = customTabIntent.a();
        ((Intent) customTabsIntent.w).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
        try {
            customTabsIntent.u(context, link);
        } catch (Exception ignored) {
            Toast.makeText(context, "No Browser Found",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static final void openPrivacyPolicy(Context context) {
        // The part after "#" comes from a string resource, so it changes with the app's resources.
        openCustomTab(context, Uri.parse("https://about.newsreader.example/privacy/#" +
                context.getString(2131951648)), true);
    }
}
