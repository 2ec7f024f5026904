/*
 * Connects the four view fields of a WritingFragment to views in its layout, and clears them
 * again. bind looks up each view by id, casts it to the field's type, and stores it in the target.
 * It then returns an InnerUnbinder that keeps the target until unbind is called. unbind may run
 * only once: the first call nulls the fields and drops the target, and a second call throws.
 */
package com.valrovex.miraispanish.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class WritingFragment$$ViewBinder<T extends WritingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description goes with each lookup and cast so that a missing or mistyped view can
    // be reported by field name.
    view = finder.findRequiredView(source, R.id.writing_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.writing_web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.writing_next_button, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.writing_next_button, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.writing_prev_button, "field 'prevButton'");
    target.prevButton = finder.castView(view, R.id.writing_prev_button, "field 'prevButton'");
    view = finder.findRequiredView(source, R.id.writing_summary_index, "field 'writingSummaryIndexTextView'");
    target.writingSummaryIndexTextView = finder.castView(view, R.id.writing_summary_index, "field 'writingSummaryIndexTextView'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return an unbinder that also clears fields of
   * its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WritingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
      target.nextButton = null;
      target.prevButton = null;
      target.writingSummaryIndexTextView = null;
    }
  }
}
