/*
 * Binds the six view fields of AllVocabActivity to views found in its layout, and returns an
 * Unbinder that clears them again. bind creates the unbinder first. It then finds each view by id
 * and casts it to the field's declared type. InnerUnbinder keeps the target so that unbind can
 * null those same six fields, and it can do so only once.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class AllVocabActivity$$ViewBinder<T extends AllVocabActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that error
    // message. castView then turns the plain View into the field's type.
    view = finder.findRequiredView(source, R.id.all_vocab_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.all_vocab_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.all_vocab_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.all_vocab_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.alphabet_scroller, "field 'alphabeticalList'");
    target.alphabeticalList = finder.castView(view, R.id.alphabet_scroller, "field 'alphabeticalList'");
    view = finder.findRequiredView(source, R.id.quickscroll, "field 'quickScroller'");
    target.quickScroller = finder.castView(view, R.id.quickscroll, "field 'quickScroller'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllVocabActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second call lands here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.drawerLayout = null;
      target.mNavigationView = null;
      target.recyclerView = null;
      target.alphabeticalList = null;
      target.quickScroller = null;
    }
  }
}
