/*
 * Connects the detail screen's view fields to the views of its layout, and later clears them. bind
 * looks up each id in the given source, casts the view to the field's type and stores it on the
 * target. It then returns the InnerUnbinder made by createUnbinder. Calling unbind on that object
 * once sets the same ten fields back to null.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class VocabDetailActivity$$ViewBinder<T extends com.valrovex.miraispanish.activity.VocabDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, but it is only returned once every required view has
    // been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description only serves to name the field in the error the finder raises
    // when the id is absent or the view has another type.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.vocab_detail_text_english, "field 'vocabTextEnglish'");
    target.vocabTextEnglish = finder.castView(view, R.id.vocab_detail_text_english, "field 'vocabTextEnglish'");
    view = finder.findRequiredView(source, R.id.vocab_detail_notes, "field 'vocabNotes'");
    target.vocabNotes = finder.castView(view, R.id.vocab_detail_notes, "field 'vocabNotes'");
    view = finder.findRequiredView(source, R.id.vocab_detail_nested_scroll_view, "field 'vocabNestedScroll'");
    target.vocabNestedScroll = finder.castView(view, R.id.vocab_detail_nested_scroll_view, "field 'vocabNestedScroll'");
    view = finder.findRequiredView(source, R.id.vocab_detail_male_speaker, "field 'maleSpeakerButton'");
    target.maleSpeakerButton = finder.castView(view, R.id.vocab_detail_male_speaker, "field 'maleSpeakerButton'");
    view = finder.findRequiredView(source, R.id.vocab_detail_female_speaker, "field 'femaleSpeakerButton'");
    target.femaleSpeakerButton = finder.castView(view, R.id.vocab_detail_female_speaker, "field 'femaleSpeakerButton'");
    view = finder.findRequiredView(source, R.id.fab_heart, "field 'addToMyVocabFab'");
    target.addToMyVocabFab = finder.castView(view, R.id.fab_heart, "field 'addToMyVocabFab'");
    view = finder.findRequiredView(source, R.id.vocab_detail_image, "field 'appBarImage'");
    target.appBarImage = finder.castView(view, R.id.vocab_detail_image, "field 'appBarImage'");
    view = finder.findRequiredView(source, R.id.vocab_detail_speaker_buttons, "field 'speakerButtons'");
    target.speakerButtons = finder.castView(view, R.id.vocab_detail_speaker_buttons, "field 'speakerButtons'");
    view = finder.findRequiredView(source, R.id.draggable_frame, "field 'draggableContainer'");
    target.draggableContainer = finder.castView(view, R.id.draggable_frame, "field 'draggableContainer'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields than these.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.valrovex.miraispanish.activity.VocabDetailActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so after unbinding the target holds no reference to these
     * views.
     */
    protected void unbind(T target) {
      target.backButton = null;
      target.vocabTextEnglish = null;
      target.vocabNotes = null;
      target.vocabNestedScroll = null;
      target.maleSpeakerButton = null;
      target.femaleSpeakerButton = null;
      target.addToMyVocabFab = null;
      target.appBarImage = null;
      target.speakerButtons = null;
      target.draggableContainer = null;
    }
  }
}
