/*
 * Opens the scanner screen from the fragment's context on any click.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.scanner.ScannerAty;

final class ScannerClickListener implements View.OnClickListener {
    final HealthyPointFragment f;

    ScannerClickListener(HealthyPointFragment f) { this.f = f; }

    @Override public void onClick(View view) {
        Intent intent = new Intent(f.context, ScannerAty.class);
        f.startActivity(intent);
    }
}
