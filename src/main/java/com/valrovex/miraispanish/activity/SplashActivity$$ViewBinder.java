/*
 * Binds the splash activity's progress bar from the layout and reads two string resources, the
 * database and expansion file names, into the activity's fields. The returned unbinder later
 * clears the view reference. Butter Knife's required-view lookup throws if the layout lacks the
 * progress bar.
 */
package com.valrovex.miraispanish.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.splash_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.splash_progress_bar, "field 'progressBar'");
    Context context = finder.getContext(source);
    Resources resources = context.getResources();
    target.dbName = resources.getString(R.string.database_name);
    target.expansionName = resources.getString(R.string.expansion_name);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the view binding API for generated {@link Unbinder} implementations.
   */
  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here because the first one set target to null. Only
      // progressBar is cleared, so dbName and expansionName stay on the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.progressBar = null;
    }
  }
}
