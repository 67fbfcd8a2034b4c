/*
 * Fragment for a view pager that shows a centered TextView whose text comes from the title
 * argument.
 */
package net.velvovex.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/*
 * viewPagerFragment
 */
public class VpSimpleFragment extends Fragment
{
    /**
     * Shown only when the fragment has no arguments bundle.
     */
    private String title = "DefaultValue";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            // Bundle.getString returns null for an absent key, which overwrites the default and
            // leaves the text empty.
            title = bundle.getString("title");
        }

        TextView tv = new TextView(getActivity());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);

        return tv;
    }
}
