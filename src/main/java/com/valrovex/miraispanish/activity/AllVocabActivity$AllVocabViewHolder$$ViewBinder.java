/*
 * Binds the title, lesson and image views of one AllVocabViewHolder row from that row's own view.
 * It returns an Unbinder that nulls those three fields. Each lookup fails if its id is missing
 * from the row layout, and unbind may be called only once per bind.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class AllVocabActivity$AllVocabViewHolder$$ViewBinder<T extends AllVocabActivity.AllVocabViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // source is the row's itemView, passed in by the holder's constructor, so each id is looked up
    // inside that row only.
    view = finder.findRequiredView(source, R.id.holder_vocab_title, "field 'vocabTitle'");
    target.vocabTitle = finder.castView(view, R.id.holder_vocab_title, "field 'vocabTitle'");
    view = finder.findRequiredView(source, R.id.holder_vocab_lesson, "field 'vocabLesson'");
    target.vocabLesson = finder.castView(view, R.id.holder_vocab_lesson, "field 'vocabLesson'");
    view = finder.findRequiredView(source, R.id.holder_vocab_image, "field 'vocabImage'");
    target.vocabImage = finder.castView(view, R.id.holder_vocab_image, "field 'vocabImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllVocabActivity.AllVocabViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A cleared target means unbind has already run for this holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.vocabTitle = null;
      target.vocabLesson = null;
      target.vocabImage = null;
    }
  }
}
