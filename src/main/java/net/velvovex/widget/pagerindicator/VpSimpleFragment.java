package net.velvovex.widget.pagerindicator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment whose view is a centred TextView showing the "title" argument, or "DefaultValue" when
 * no arguments were set.
 */
public class VpSimpleFragment extends Fragment {
    private String title = "DefaultValue";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bu = getArguments();
        if (bu != null) {
            // If the bundle has no "title" entry, getString returns null and the TextView shows
            // empty text.
            title = bu.getString("title");
        }

        TextView tv = new TextView(getActivity());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
