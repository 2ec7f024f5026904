/*
 * Binds the three views of one tutor list row into a TutorViewHolder and returns an Unbinder that
 * clears all three again. holder_tutor_text is required, so ButterKnife throws when a row layout
 * lacks it. The image and its container are looked up as optional and stay null in rows inflated
 * without an image, so callers must null-check tutorImage and imageContainer before use. Unbinding
 * works once; a second unbind call throws IllegalStateException because the stored target is
 * already null.
 */
package com.valrovex.miraispanish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class TutorFragment$TutorViewHolder$$ViewBinder<T extends TutorFragment.TutorViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.holder_tutor_text, "field 'tutorText'");
    target.tutorText = finder.castView(view, R.id.holder_tutor_text, "field 'tutorText'");
    view = finder.findOptionalView(source, R.id.holder_tutor_image, null);
    target.tutorImage = finder.castView(view, R.id.holder_tutor_image, "field 'tutorImage'");
    view = finder.findOptionalView(source, R.id.holder_tutor_image_container, null);
    target.imageContainer = finder.castView(view, R.id.holder_tutor_image_container, "field 'imageContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TutorFragment.TutorViewHolder> implements Unbinder {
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
      target.tutorText = null;
      target.tutorImage = null;
      target.imageContainer = null;
    }
  }
}
