/*
 * Shows the app name and the installed package's version name under a toolbar whose Up button
 * closes the screen.
 */
package com.valrovex.miraispanish.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.util.ViewUtils;

/**
 * Screen opened from every drawer's "About": the app's name and its version name.
 */
public class AboutActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);

    EdgeToEdge.enable(this);
    final View rootView = findViewById(android.R.id.content);
    // The listener applies the edge-to-edge insets once the content view has been laid out, then
    // removes itself so it runs only on the first layout pass rather than after every one.
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        ViewUtils.enableEdgetoEdge(rootView);
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    Toolbar toolbar = (Toolbar) findViewById(R.id.about_toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
    // If the package lookup fails the exception is only printed, and the version view keeps
    // whatever text the layout gave it.
    try {
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, versionName));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up is handled by finishing, which returns to whichever screen opened this one instead of
    // starting a parent activity.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
