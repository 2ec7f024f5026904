/*
 * Binds three views of a LessonListActivity layout to that activity's fields and returns an
 * unbinder that later clears them. bind first creates the unbinder, which holds the target, then
 * looks up each id in the source, casts the view to the field's type and assigns it. unbind nulls
 * the same three fields.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.ui.ElasticDragDismissFrameLayout;
import com.valrovex.miraispanish.ui.ParallaxScrimageView;

public class LessonListActivity$$ViewBinder<T extends LessonListActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so that it holds the target for the later clearing.
    Unbinder unbinder = createUnbinder(target);

    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field in that error.
    target.draggableContainer = finder.castView(finder.<View>findRequiredView(source, R.id.drag_to_dismiss_container, "field 'draggableContainer'"), R.id.drag_to_dismiss_container, "field 'draggableContainer'");

    target.backButton = finder.castView(finder.<View>findRequiredView(source, R.id.back_button, "field 'backButton'"), R.id.back_button, "field 'backButton'");

    target.appBarImage = finder.castView(finder.<View>findRequiredView(source, R.id.chapter_image, "field 'appBarImage'"), R.id.chapter_image, "field 'appBarImage'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LessonListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigns; a subclass can extend the clearing.
     */
    protected void unbind(T target) {
      target.draggableContainer = null;
      target.backButton = null;
      target.appBarImage = null;
    }
  }
}
