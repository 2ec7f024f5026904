/*
 * Binds SettingsActivity's kana switch from its layout and gives back an unbinder that clears it.
 * bind finds the required view by id, casts it to the field's type and assigns it. unbind nulls
 * the field and throws if it is called a second time.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.settings_show_kana, "field 'mShowKanaSwitch'");
    target.mShowKanaSwitch = finder.castView(view, R.id.settings_show_kana, "field 'mShowKanaSwitch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind fail instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mShowKanaSwitch = null;
    }
  }
}
