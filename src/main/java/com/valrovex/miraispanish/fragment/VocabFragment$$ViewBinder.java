/*
 * Looks up vocab_recycler_view in the source and stores it in a VocabFragment's recyclerView
 * field, then returns an Unbinder that nulls that field again. The view is required, so
 * ButterKnife throws if the layout lacks it. createUnbinder is the single place the unbinder is
 * built, so a subclass can supply its own.
 */
package com.valrovex.miraispanish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class VocabFragment$$ViewBinder<T extends VocabFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vocab_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.vocab_recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VocabFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
    }
  }
}
