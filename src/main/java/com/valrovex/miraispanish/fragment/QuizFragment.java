/*
 * Shows one quiz entry card: either a normal lesson quiz of five questions or a chapter super quiz
 * of twenty. newInstance stores the id under one of two argument keys. onCreate checks which key
 * is set, then loads the title from the local DAO database and the user's best score from the
 * Parse local datastore. onCreateView binds the views and writes these values. While the view
 * exists, the fragment is registered on the default EventBus, so OnLoadEvent posts can rewrite the
 * best-score line.
 */
package com.valrovex.miraispanish.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.activity.LessonDetailActivity;
import com.valrovex.miraispanish.dao.CHAPTER;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.event.OnLoadEvent;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizFragment extends Fragment {
    private static final String SUPER_QUIZ_CHAPTER_ID_EXTRA_KEY = "miraispanish_SUPERQUIZCHAPTERIDEXTRAKEY";
    private static final String QUIZ_LESSON_ID_EXTRA_KEY = "miraispanish_QUIZLESSONIDEXTRAKEY";

    BaselineGridTextView quizTitleText;
    BaselineGridTextView quizBestScoreText;
    BaselineGridTextView superQuizRangeText;
    BaselineGridTextView quizCommentText;
    BaselineGridTextView quizNumberOfQuestionsText;


    private String quizTitle;
    private String quizComment;
    private String numberOfQuiz;
    private int bestScore;
    private String quizScoreLimit;
    private boolean isQuizCompleted;
    private boolean isSuper;
    private String superQuizRange;

    private DaoSession daoSession;

    /**
     * Only one of the two keys is written, and onCreate tells the quiz kind apart by which one
     * holds a value.
     */
    public static QuizFragment newInstance(long lessonId, boolean isSuperQuiz) {

        QuizFragment fragment = new QuizFragment();

        // Supply `lessonId` input as an argument.
        Bundle arguments = new Bundle();
        if (isSuperQuiz) {
            arguments.putLong(SUPER_QUIZ_CHAPTER_ID_EXTRA_KEY, lessonId);
        } else {
            arguments.putLong(QUIZ_LESSON_ID_EXTRA_KEY, lessonId);
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        daoSession = new DaoMaster(DatabaseHelper.getInstance(getActivity())
                .getReadableDatabase()).newSession();

        // A missing lesson key reads as 0, which selects the super-quiz branch; for example
        // newInstance(3, true) leaves this 0 and loads chapter 3.
        long lessonId = getArguments().getLong(QUIZ_LESSON_ID_EXTRA_KEY, 0);

        if (lessonId == 0) {
            // It's Super Quiz
            isSuper = true;
            long chapterId = getArguments().getLong(SUPER_QUIZ_CHAPTER_ID_EXTRA_KEY);
            CHAPTER chapter = daoSession.getCHAPTERDao().load(chapterId);

            quizTitle = "Super Quiz " + chapter.getCHAPTERNUM();
            quizComment = "Super Quiz!";
            numberOfQuiz = "20 Questions";

            // Chapter 1 gets a fixed range label; every other chapter shows its stored description
            // instead.
            if (chapterId == 1) {
                superQuizRange = "Lessons 1 \u2013 5";
            } else {
                superQuizRange = chapter.getCHAPTERDESC();
            }
            quizScoreLimit = "/20";
            try {
                // Queries only the local datastore, for the current user and this chapter; the
                // first match, if any, supplies the best score.
                List<MySuperScore> superScoreList = MySuperScore.getQuery()
                        .setLimit(1000)
                        .fromLocalDatastore()
                        .whereEqualTo("parseUser", ParseUser.getCurrentUser())
                        .whereEqualTo("chapterId", chapterId)
                        .find();
                if (superScoreList.size() > 0) {
                    bestScore = superScoreList.get(0).getSuperScore();
                    isQuizCompleted = true;
                }
            } catch (ParseException exception) {
                exception.printStackTrace();
            }

        } else {
            // It's normal Quiz
            quizTitle = daoSession
                    .getLESSONDao().load(lessonId).getLESSONTITLE();
            quizComment = "It's Quiz Time!";
            numberOfQuiz = "5 Questions";

            // Suffix appended to the score; for example, a best score of 4 shows as "BEST SCORE:
            // 4/5".
            quizScoreLimit = "/5";

            try {
                List<MyScore> scoreList = MyScore.getQuery()
                        .setLimit(1000)
                        .fromLocalDatastore()
                        .whereEqualTo("parseUser", ParseUser.getCurrentUser())
                        .whereEqualTo("lessonId", lessonId)
                        .find();
                if (scoreList.size() > 0) {
                    bestScore = scoreList.get(0).getScore();
                    isQuizCompleted = true;
                }
            } catch (ParseException exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Pairs with the register call in onCreateView, so events stop reaching this fragment once its
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onQuizBestScoreLoaded(OnLoadEvent event) {
        // The payload is unboxed to int, so it must be an Integer; both branches write the same
        // text using quizScoreLimit from onCreate.
        if (event.getKey().equals(LessonDetailActivity.LESSON_DETAIL_QUIZ_BEST_SCORE_EXTRA)) {
            int bestScore = (int) event.getObject();
            quizBestScoreText.setText("BEST SCORE: " + String.valueOf(bestScore) + quizScoreLimit);
        } else if (event.getKey().equals("MIRAISPANISH_SUPERQUIZBESTSCOREEXTRA")) {
            Log.i("TEST", String.valueOf(event.getObject()));
            int superQuizBestScore = (int) event.getObject();
            quizBestScoreText.setText("BEST SCORE: " + String.valueOf(superQuizBestScore) + quizScoreLimit);
        }

    }

    @Override
    public View onCreateView(

            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here, not in onCreate, matches registration to the view lifetime that
        // onDestroyView ends.
        EventBus.getDefault().register(this);

        View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);

        // Fills the five text fields; they must be set before the setText calls below and before
        // any event handler runs.
        ButterKnife.bind(this, rootView);

        quizTitleText.setText(quizTitle);

        // With no stored score, the layout's own best-score text is left unchanged.
        if (isQuizCompleted) {
            quizBestScoreText.setText("BEST SCORE: " + String.valueOf(bestScore) + quizScoreLimit);
        }

        quizTitleText.setText(quizTitle);
        quizCommentText.setText(quizComment);
        quizNumberOfQuestionsText.setText(numberOfQuiz);

        // Only super quizzes make the range view visible; normal quizzes keep the layout's default
        // visibility.
        if (isSuper) {
            superQuizRangeText.setVisibility(View.VISIBLE);
            superQuizRangeText.setText(superQuizRange);
        }

        return rootView;
    }

}
