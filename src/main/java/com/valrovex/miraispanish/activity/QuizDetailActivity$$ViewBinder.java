/*
 * Wires the views of the quiz screen into the fields of its activity, and later clears them. bind
 * looks up each required view in the source by resource id, casts it to the type of the target
 * field and stores it. It builds the four answer buttons and the four answer marks into ordered
 * lists, then returns an InnerUnbinder that holds the target. Calling unbind on that object sets
 * every bound field back to null, and it can be called only once.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

/**
 * Binds the views of {@link com.valrovex.miraispanish.activity.QuizDetailActivity} to its fields.
 */
public class QuizDetailActivity$$ViewBinder<T extends com.valrovex.miraispanish.activity.QuizDetailActivity> implements ViewBinder<T> {
    /**
     * Binding runs field by field in a fixed order, and the first view that cannot be found or
     * cast stops the whole bind with an exception, so the activity must call it after its layout
     * is set.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first but is returned only after every field below has been
        // filled.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // One local variable holds each looked-up view in turn before it is cast into its field.
        View view;
        // The quoted field name is used only in the error text raised when the id is missing from
        // the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.quiz_question_text, "field 'questionText'");
        target.questionText = finder.castView(view, R.id.quiz_question_text, "field 'questionText'");
        view = finder.findRequiredView(source, R.id.super_quiz_timer_bar, "field 'superQuizTimer'");
        target.superQuizTimer = finder.castView(view, R.id.super_quiz_timer_bar, "field 'superQuizTimer'");
        view = finder.findRequiredView(source, R.id.quiz_question_layout, "field 'questionLayout'");
        target.questionLayout = finder.castView(view, R.id.quiz_question_layout, "field 'questionLayout'");
        view = finder.findRequiredView(source, R.id.quiz_result_layout, "field 'resultLayout'");
        target.resultLayout = finder.castView(view, R.id.quiz_result_layout, "field 'resultLayout'");
        view = finder.findRequiredView(source, R.id.quiz_result_score, "field 'resultScore'");
        target.resultScore = finder.castView(view, R.id.quiz_result_score, "field 'resultScore'");
        view = finder.findRequiredView(source, R.id.quiz_result_comment, "field 'resultComment'");
        target.resultComment = finder.castView(view, R.id.quiz_result_comment, "field 'resultComment'");
        view = finder.findRequiredView(source, R.id.quiz_result_best_score, "field 'resultBestScore'");
        target.resultBestScore = finder.castView(view, R.id.quiz_result_best_score, "field 'resultBestScore'");
        view = finder.findRequiredView(source, R.id.quiz_result_penguin, "field 'resultPenguin'");
        target.resultPenguin = finder.castView(view, R.id.quiz_result_penguin, "field 'resultPenguin'");
        view = finder.findRequiredView(source, R.id.quiz_result_try_again, "field 'resultTryAgain'");
        target.resultTryAgain = finder.castView(view, R.id.quiz_result_try_again, "field 'resultTryAgain'");
        view = finder.findRequiredView(source, R.id.quiz_result_create_profile, "field 'resultBackToLesson'");
        target.resultBackToLesson = finder.castView(view, R.id.quiz_result_create_profile, "field 'resultBackToLesson'");
        view = finder.findRequiredView(source, R.id.quiz_answer_result, "field 'quizAnswerResult'");
        target.quizAnswerResult = finder.castView(view, R.id.quiz_answer_result, "field 'quizAnswerResult'");
        view = finder.findRequiredView(source, R.id.quiz_continue_button, "field 'quizContinueButton'");
        target.quizContinueButton = finder.castView(view, R.id.quiz_continue_button, "field 'quizContinueButton'");
        view = finder.findRequiredView(source, R.id.super_quiz_timer_count, "field 'quizTimerCount'");
        target.quizTimerCount = finder.castView(view, R.id.super_quiz_timer_count, "field 'quizTimerCount'");
        view = finder.findRequiredView(source, R.id.quiz_result_badge_unlocked_popup_layout, "field 'badgePopUpLayout'");
        // The popup container is kept as a plain View, so no cast is needed.
        target.badgePopUpLayout = view;
        view = finder.findRequiredView(source, R.id.super_quiz_alert_dialog_title, "field 'badgePopUpTitle'");
        target.badgePopUpTitle = finder.castView(view, R.id.super_quiz_alert_dialog_title, "field 'badgePopUpTitle'");
        view = finder.findRequiredView(source, R.id.super_quiz_alert_dialog_message, "field 'badgePopUpMessage'");
        target.badgePopUpMessage = finder.castView(view, R.id.super_quiz_alert_dialog_message, "field 'badgePopUpMessage'");
        view = finder.findRequiredView(source, R.id.super_quiz_alert_dialog_badge, "field 'badgePopUpBadgeImage'");
        target.badgePopUpBadgeImage = finder.castView(view, R.id.super_quiz_alert_dialog_badge, "field 'badgePopUpBadgeImage'");
        view = finder.findRequiredView(source, R.id.super_quiz_alert_dialog_button, "field 'badgePopUpBadgeButton'");
        target.badgePopUpBadgeButton = finder.castView(view, R.id.super_quiz_alert_dialog_button, "field 'badgePopUpBadgeButton'");
        // The list follows the ids in order 1 to 4. The activity indexes this list with the same
        // positions it uses for its shuffled answers, so reordering these entries would pair
        // buttons with the wrong answer text.
        target.answerButtons = Utils.listOf(
            finder.<android.widget.Button>findRequiredView(source, R.id.quiz_answer_1, "field 'answerButtons'"),
              finder.<android.widget.Button>findRequiredView(source, R.id.quiz_answer_2, "field 'answerButtons'"),
              finder.<android.widget.Button>findRequiredView(source, R.id.quiz_answer_3, "field 'answerButtons'"),
              finder.<android.widget.Button>findRequiredView(source, R.id.quiz_answer_4, "field 'answerButtons'")
        );
        // The marks share positions with answerButtons: mark i shows the tick or cross for button
        // i.
        target.answerMarks = Utils.listOf(
            finder.<android.widget.ImageView>findRequiredView(source, R.id.quiz_answer_mark_1, "field 'answerMarks'"),
              finder.<android.widget.ImageView>findRequiredView(source, R.id.quiz_answer_mark_2, "field 'answerMarks'"),
              finder.<android.widget.ImageView>findRequiredView(source, R.id.quiz_answer_mark_3, "field 'answerMarks'"),
              finder.<android.widget.ImageView>findRequiredView(source, R.id.quiz_answer_mark_4, "field 'answerMarks'")
        );

        return unbinder;
    }

    /** Creates a unbinder for the specified target. **/
    protected InnerUnbinder<T> createUnbinder(T target){
        // This is a protected factory, so a subclass can return an unbinder that clears further
        // fields.
        return new InnerUnbinder<>(target);
    }

    /** Clears the view bindings of the target. **/
    protected static class InnerUnbinder<T extends com.valrovex.miraispanish.activity.QuizDetailActivity> implements Unbinder {

        /**
         * The target stays non-null until the first unbind, and null afterwards is what marks the
         * bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws instead of touching the fields again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the reference is dropped, because the overload needs
            // the target.
            unbind(target);
            target = null;
        }

        /**
         * Sets every field that bind filled back to null, including both lists, so the activity no
         * longer holds its views.
         */
        protected void unbind(final T target){
            target.toolbar = null;
            target.questionText = null;
            target.superQuizTimer = null;
            target.questionLayout = null;
            target.resultLayout = null;
            target.resultScore = null;
            target.resultComment = null;
            target.resultBestScore = null;
            target.resultPenguin = null;
            target.resultTryAgain = null;
            target.resultBackToLesson = null;
            target.quizAnswerResult = null;
            target.quizContinueButton = null;
            target.quizTimerCount = null;
            target.badgePopUpLayout = null;
            target.badgePopUpTitle = null;
            target.badgePopUpMessage = null;
            target.badgePopUpBadgeImage = null;
            target.badgePopUpBadgeButton = null;
            target.answerButtons = null;
            target.answerMarks = null;
        }
    }
}
