/*
 * Shows one switch that stores whether kana are shown by default, kept as a boolean in private
 * SharedPreferences. onCreate reads the stored value into the switch, then attaches a listener
 * that writes each change back. The toolbar's up button and the home item both leave the screen.
 */
package com.valrovex.miraispanish.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.util.ViewUtils;

public class SettingsActivity extends AppCompatActivity {

  // Bound by SettingsActivity$$ViewBinder
  Switch mShowKanaSwitch;

  private SharedPreferences sp;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this);

    EdgeToEdge.enable(this);
    final View rootView = findViewById(android.R.id.content);
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        ViewUtils.enableEdgetoEdge(rootView);
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    Toolbar toolbar = findViewById(R.id.settings_toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Readers of this setting must use the same file name and key resources.
    sp = getSharedPreferences(getString(R.string.setting_preferences_key), MODE_PRIVATE);

    // A missing value reads as false. The value is set before the listener is attached, so this
    // initial setChecked writes nothing.
    mShowKanaSwitch.setChecked(sp.getBoolean(getString(R.string.setting_kana_by_default_key),
        false));

    mShowKanaSwitch.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // apply() saves in the background, so a reader of the same file sees the new value in
            // memory right away.
            sp.edit()
                .putBoolean(getString(R.string.setting_kana_by_default_key), isChecked)
                .apply();
          }
        });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home case has no break, so after finish() the call still passes to super.
    switch(item.getItemId()) {
      case android.R.id.home:
        finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up navigation goes through the back dispatcher, the same path as the system back key.
    getOnBackPressedDispatcher().onBackPressed();
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }
}
