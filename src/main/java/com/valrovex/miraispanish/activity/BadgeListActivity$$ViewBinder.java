/*
 * Binds the badge screen's toolbar, drawer layout, navigation view and grid list to the activity's
 * package-visible fields, and returns an unbinder that later sets those four fields back to null.
 * bind looks up each view by resource id in the source and casts it to the field's type. The
 * unbinder keeps the target until its first unbind call.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.navigation.NavigationView;
import com.valrovex.miraispanish.R;

public class BadgeListActivity$$ViewBinder<T extends BadgeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target from the start, although it is returned only after all four
    // fields are filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted field name when the id is absent, so binding stops at
    // the first missing view and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.badge_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.badge_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.badge_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.badge_recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Creates an unbinder bound to the target.
   *
   * @param target Target activity for view binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Unbinder that clears the bound views of the target.
   */
  protected static class InnerUnbinder<T extends BadgeListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder clears the fields once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected and non-final so a subclass can clear more fields, while the public unbind
     * stays final and keeps the once-only check.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.drawerLayout = null;
      target.mNavigationView = null;
      target.recyclerView = null;
    }
  }
}
