/*
 * Activity that runs only BaseActivity's creation, with no layout or behaviour of its own.
 */
package net.velvovex.ui.policy;

import android.os.Bundle;

import net.velvovex.base.BaseActivity;

public class PolicyManageAty extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }
}
