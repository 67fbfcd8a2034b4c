/*
 * Shows the registration agreement: sets the action bar title from a string resource, and a
 * WebView loads a bundled HTML page.
 */
package net.velvovex.ui.user;

import android.os.Bundle;
import android.webkit.WebView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.widget.ActionBarHelper;

public class TermsOfServiceAty extends BaseActivity {

    private WebView agreementWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_terms_of_service);
        onSetup();
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.setTitle(getResources().getString(R.string.velvovex_service_items));
        agreementWebView = (WebView)findViewById(R.id.agreement_wb);
        // The page is read from the app's packaged assets, so it displays without network access.
        agreementWebView.loadUrl("file:///android_asset/RegistrationAgreement.html");
    }
}
