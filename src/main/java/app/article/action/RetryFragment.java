/*
 * Banner fragment that shows a retry button. A click goes through ClickRouter type 0 to
 * dismissListener.retry().
 */
package app.article.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import daltania.R;

import androidx.fragment.app.Fragment;

import support.NullChecks;

public final class RetryFragment extends Fragment {
    public static final int requestCode;
    /**
     * Set by the owner after the fragment is created; while it is null, retry clicks do nothing.
     */
    public RetryCallback dismissListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameterNotNull("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_retry, viewGroup, false);
        ((Button) inflate.findViewById(R.id.buttonRetry)).setOnClickListener(new ClickRouter(0, this));
        return inflate;
    }

    static {
        requestCode = 0;
    }
}
