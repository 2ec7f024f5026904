/*
 * Binds MyVocabActivity's toolbar, drawer layout, navigation view, word list and empty-list view
 * to its fields, and gives back an unbinder that clears them. bind looks up each view by resource
 * id through the Finder, casts it to the field's type and assigns it. A missing required view
 * makes the lookup fail, and the quoted field description names which one. createUnbinder builds
 * the InnerUnbinder that holds the target until unbind nulls the same five fields.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.navigation.NavigationView;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.ui.EmptyRecyclerView;

public class MyVocabActivity$$ViewBinder<T extends MyVocabActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_vocab_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.my_vocab_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.my_vocab_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_vocab_recycler_view, "field 'mRecyclerView'");
    // emptyView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.my_vocab_empty_view, "field 'emptyView'");
    target.emptyView = view;
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass binder return its own unbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyVocabActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each bind allows one unbind: a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mToolbar = null;
      target.mDrawerLayout = null;
      target.mNavigationView = null;
      target.mRecyclerView = null;
      target.emptyView = null;
    }
  }
}
