package net.velvovex.ui.social;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.CitySelectAty;

/**
 * The city button of the action bar: opens the city picker for the social-insurance cities
 * (from 2); onActivityResult reloads the city for request 1000.
 */
final class LocationClickListener implements View.OnClickListener {
    final SocialInsuAty activity;

    LocationClickListener(final SocialInsuAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(activity, CitySelectAty.class);
        intent.putExtra("from", 2);
        activity.startActivityForResult(intent, 1000);
    }
}
