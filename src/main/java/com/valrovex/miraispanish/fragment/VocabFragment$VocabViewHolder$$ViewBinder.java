/*
 * Binds a vocabulary row's image view and title view into a VocabViewHolder and returns an
 * Unbinder that nulls both again. Both views are required, so ButterKnife throws when the row
 * layout lacks either one, and bindItem can use them without null checks. Unbinding works once:
 * the stored target is nulled after the first call, so a second unbind throws
 * IllegalStateException.
 */
package com.valrovex.miraispanish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class VocabFragment$VocabViewHolder$$ViewBinder<T extends VocabFragment.VocabViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.holder_vocab_image, "field 'vocabImage'");
    target.vocabImage = finder.castView(view, R.id.holder_vocab_image, "field 'vocabImage'");
    view = finder.findRequiredView(source, R.id.holder_vocab_title, "field 'vocabTitle'");
    target.vocabTitle = finder.castView(view, R.id.holder_vocab_title, "field 'vocabTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VocabFragment.VocabViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vocabImage = null;
      target.vocabTitle = null;
    }
  }
}
