/*
 * Binds the five text views of QuizFragment's layout to its package-private fields by view id, and
 * clears them again on unbind. bind looks up each view as required, casts it to the field type and
 * returns an unbinder holding the target; unbinding nulls the same fields and drops the target, so
 * a second unbind fails.
 */
package com.valrovex.miraispanish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.ui.BaselineGridTextView;

// Generated code from Butter Knife. Do not modify!
public class QuizFragment$$ViewBinder<T extends QuizFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.quiz_title, "field 'quizTitleText'");
    target.quizTitleText = finder.castView(view, R.id.quiz_title, "field 'quizTitleText'");
    view = finder.findRequiredView(source, R.id.quiz_best_score, "field 'quizBestScoreText'");
    target.quizBestScoreText = finder.castView(view, R.id.quiz_best_score, "field 'quizBestScoreText'");
    view = finder.findRequiredView(source, R.id.super_quiz_question_range, "field 'superQuizRangeText'");
    target.superQuizRangeText = finder.castView(view, R.id.super_quiz_question_range, "field 'superQuizRangeText'");
    view = finder.findRequiredView(source, R.id.quiz_comment, "field 'quizCommentText'");
    target.quizCommentText = finder.castView(view, R.id.quiz_comment, "field 'quizCommentText'");
    view = finder.findRequiredView(source, R.id.quiz_number_of_questions, "field 'quizNumberOfQuestionsText'");
    target.quizNumberOfQuestionsText = finder.castView(view, R.id.quiz_number_of_questions, "field 'quizNumberOfQuestionsText'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuizFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is nulled after the first call, a repeated unbind fails here instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields assigned in bind, so no view reference outlives the fragment's
     * view.
     */
    protected void unbind(T target) {
      target.quizTitleText = null;
      target.quizBestScoreText = null;
      target.superQuizRangeText = null;
      target.quizCommentText = null;
      target.quizNumberOfQuestionsText = null;
    }
  }
}
