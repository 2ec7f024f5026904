/*
 * Binds a MyVocabViewHolder's image and title views from its row layout, and gives back an
 * unbinder that nulls both fields once. bind finds each required view by id through the Finder,
 * casts it to the field's type and stores it. unbind throws if it is called again after the
 * bindings were cleared.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.ui.BaselineGridTextView;

public class MyVocabActivity$MyVocabViewHolder$$ViewBinder<T extends MyVocabActivity.MyVocabViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required, so a row layout that lacks either id fails here rather than later
    // in bindItem.
    view = finder.findRequiredView(source, R.id.holder_vocab_image, "field 'vocabImage'");
    target.vocabImage = finder.castView(view, R.id.holder_vocab_image, "field 'vocabImage'");
    view = finder.findRequiredView(source, R.id.holder_vocab_title, "field 'vocabTitle'");
    target.vocabTitle = finder.castView(view, R.id.holder_vocab_title, "field 'vocabTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyVocabActivity.MyVocabViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reusing an unbinder after it has cleared the holder is treated as an error instead of
      // passing silently.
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
