/*
 * Binds the four view fields of a LessonDetailActivity from its layout and returns an Unbinder
 * that clears them again. bind looks up each view by id through the Finder, casts it to the
 * field's declared type and assigns it straight onto the target. The returned InnerUnbinder keeps
 * the target until unbind nulls those same four fields.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrovex.miraispanish.R;

public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder through the protected createUnbinder lets a subclass binder return its
    // own InnerUnbinder that clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // region Views
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.lesson_detail_fab, "field 'playFab'");
    target.playFab = finder.<FloatingActionButton>castView(view, R.id.lesson_detail_fab, "field 'playFab'");
    view = finder.findRequiredView(source, R.id.quiz_start_button, "field 'quizStartButton'");
    target.quizStartButton = finder.<Button>castView(view, R.id.quiz_start_button, "field 'quizStartButton'");
    // endregion

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LessonDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mToolbar = null;
      target.mViewPager = null;
      target.playFab = null;
      target.quizStartButton = null;
    }
  }
}
