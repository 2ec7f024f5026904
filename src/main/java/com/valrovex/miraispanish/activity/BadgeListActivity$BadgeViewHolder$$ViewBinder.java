/*
 * Binds the badge image and text views of one grid cell holder to its fields, and returns an
 * unbinder that clears them again. The holder calls bind from its constructor with the cell's item
 * view as the source. Both ids must be present or the finder fails, and the unbinder throws if
 * unbind is called a second time.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.ui.BaselineGridTextView;

public class BadgeListActivity$BadgeViewHolder$$ViewBinder<T extends BadgeListActivity.BadgeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.holder_badge_image, "field 'badgeImage'");
    // castView casts to the field's declared type, here the custom baseline text view for
    // badgeText.
    target.badgeImage = finder.castView(view, R.id.holder_badge_image, "field 'badgeImage'");
    view = finder.findRequiredView(source, R.id.holder_badge_text, "field 'badgeText'");
    target.badgeText = finder.castView(view, R.id.holder_badge_text, "field 'badgeText'");
    return unbinder;
  }

  /**
   * Creates an unbinder bound to the target.
   *
   * @param target Target view holder for view binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Unbinder that clears the bound views of the target.
   */
  protected static class InnerUnbinder<T extends BadgeListActivity.BadgeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from holding on to the
      // view holder.
      target = null;
    }

    protected void unbind(T target) {
      target.badgeImage = null;
      target.badgeText = null;
    }
  }
}
