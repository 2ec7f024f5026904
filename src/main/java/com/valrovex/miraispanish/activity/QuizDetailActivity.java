/*
 * Runs a multiple-choice quiz: either five questions from one lesson, or a timed super quiz of
 * twenty questions drawn from the lessons of a chapter, chosen by which id the starting intent
 * carries. onCreate binds the views, opens a database session, loads and shuffles the questions
 * and shows the first one. Each answer tap or timer expiry marks the buttons. The continue button
 * then either advances quizIndex through loadNextQuiz and refreshButton or, after the last
 * question, calls loadResult. loadResult stores the best score through Parse, picks a comment,
 * image and sound from the score, and may show a badge popup. Quiz events are reported to
 * Mixpanel, and leaving the screen passes the best score back to the lesson screens.
 */
package com.valrovex.miraispanish.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drivemode.android.typeface.TypefaceHelper;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.BADGE;
import com.valrovex.miraispanish.dao.BADGEDao;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.LESSON;
import com.valrovex.miraispanish.dao.LESSONDao;
import com.valrovex.miraispanish.dao.QUIZQUESTION;
import com.valrovex.miraispanish.dao.QUIZQUESTIONDao;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizDetailActivity extends AppCompatActivity {

    /**
     * These are intent extra keys. Whether the chapter key is present, not its value, selects the
     * super quiz in loadAndShuffleQuestions.
     */
    public static final String QUIZ_DETAIL_LESSON_ID_EXTRA_KEY = "miraispanish_QUIZDETAILLESSONIDEXTRAKEY";
    public static final String QUIZ_DETAIL_CHAPTER_ID_EXTRA_KEY = "miraispanish_QUIZDETAILCHAPTERIDEXTRAKEY";

    // views are bound by QuizDetailActivity$$ViewBinder
    Toolbar toolbar;
    TextView questionText;
    ProgressBar superQuizTimer;
    /**
     * Four buttons in fixed order, where position i shows answerList entry i after the shuffle.
     */
    List<Button> answerButtons;
    List<ImageView> answerMarks;
    LinearLayout questionLayout;
    LinearLayout resultLayout;
    BaselineGridTextView resultScore;
    BaselineGridTextView resultComment;
    BaselineGridTextView resultBestScore;
    ImageView resultPenguin;
    Button resultTryAgain;
    Button resultBackToLesson;
    BaselineGridTextView quizAnswerResult;
    Button quizContinueButton;
    TextView quizTimerCount;
    View badgePopUpLayout;
    TextView badgePopUpTitle;
    TextView badgePopUpMessage;
    ImageView badgePopUpBadgeImage;
    Button badgePopUpBadgeButton;

    /**
     * Questions for the current run, reloaded and reshuffled on every restart.
     */
    private List<QUIZQUESTION> mQuestions;
    /**
     * Set to 4 for a lesson quiz and 19 for a super quiz, so quizLimit + 1 is the question count
     * shown in the subtitles and score texts.
     */
    private int quizLimit;  // index of the last question to show
    /**
     * Advanced only by the continue listener and reset only by restartQuiz; it is the index into
     * mQuestions.
     */
    private int quizIndex = 0; // decides the index of the current question
    private int lastAnswerPosition = 0; // stores the position of the last clicked button
    /**
     * Button position of the correct answer, recorded by showCorrectAnswer so that refreshButton
     * can restore its background.
     */
    private int lastCorrectAnswerPosition;
    /**
     * Incremented only in clickedButton, so a timeout adds nothing.
     */
    private int correctAnswerCounter = 0;
    /**
     * Best score handed back to the calling screens, set by saveScore or saveSuperScore.
     */
    private int quizBestScore;
    private boolean isQuizFinished = false;
    /**
     * True when no stored score existed for this lesson or chapter; it forces the first result to
     * be saved and gates the badge popup.
     */
    private boolean isFirstTime = false;
    private boolean isSuperQuiz;
    private boolean isKanaByDefault;
    /**
     * Counts continue taps within the 500 ms debounce window, so it is either 0 or 1.
     */
    private int continueTapCount = 0;
    private DaoSession daoSession;
    private long lessonId;
    private long chapterId;

    /**
     * Options of the current question in shuffled order, each carrying its own correct flag.
     */
    private List<AnswerOption> answerList;

    /**
     * Created only for the super quiz; each new question replaces it.
     */
    private CountDownTimer timer;
    private MediaPlayer soundPlayer;
    private MyScore myBestScore;
    private MySuperScore mySuperBestScore;

    /**
     * Handles continue both for user taps and for the timer's automatic performClick.
     */
    private View.OnClickListener continueButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View continueButton) {

            // Debouncing the continue button
            if (continueTapCount == 1) { // do nothing when the user taps so many times
                return;
            } else {
                continueTapCount++;
            }
            // Example: a first tap at t=0 sets the count to 1, a second tap at t=300 ms returns
            // early, and at t=500 ms the count is reset so the next tap works.
            continueButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueTapCount = 0;
                }
            }, 500);

            // the last question has been answered, so show the result
            if (quizIndex == quizLimit) {
                // Set before loadResult so that a back press afterwards leaves without the warning
                // dialog.
                isQuizFinished = true;
                if (isSuperQuiz) {
                    // The last question's timer would otherwise tap continue again and load the
                    // results a second time.
                    superQuizTimer.setVisibility(View.GONE);
                    timer.cancel();
                }
                loadResult();
                quizContinueButton.setVisibility(View.GONE);
            // load a new question
            } else {
                // The index is advanced before loading so loadNextQuiz reads the new question;
                // refreshButton then clears the previous marks using the positions saved while
                // answering.
                quizIndex++;

                loadNextQuiz();
                refreshButton();
            }
        }
    };

    /**
     * Applied once in onCreate to give all four answer buttons the same font file.
     */
    private ButterKnife.Action<Button> setButtonTypeFace = new ButterKnife.Action<Button>() {
        @Override
        public void apply(@NonNull Button view, int index) {
            TypefaceHelper.getInstance().setTypeface(view, "Avenir-Roman.ttf");
        }
    };

    /**
     * Runs for every question: button i gets the text of answerList entry i, and its click
     * listener captures i so clickedButton can look up the same option.
     */
    private ButterKnife.Action<Button> setupButton = new ButterKnife.Action<Button>() {
        @Override
        public void apply(@NonNull final Button view, final int index) {
            view.setText(answerList.get(index).getAnswerText());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View userSelectedButton) {
                    if (isSuperQuiz) {
                        // Stops the countdown so it cannot show TIME'S UP or tap continue after
                        // the answer is given.
                        timer.cancel();
                    }
                    clickedButton(userSelectedButton, index);
                    // All buttons become unclickable after one answer, so the score can rise at
                    // most once per question; refreshButton makes them clickable again.
                    ButterKnife.apply(answerButtons, setClickAble, false);
                }
            });
        }
    };

    /**
     * Used with true or false to lock or unlock every answer button at once.
     */
    private ButterKnife.Setter<Button, Boolean> setClickAble = new ButterKnife.Setter<Button, Boolean>() {
        @Override
        public void set(@NonNull Button view, Boolean value, int index) {
            view.setClickable(value);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_quiz);

        ButterKnife.bind(this);

        EdgeToEdge.enable(this);
        final View rootView = findViewById(android.R.id.content);
        // Runs once after the first layout pass, then removes itself so the inset adjustment is
        // not repeated on later layouts.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(rootView);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Handles system back and, through onOptionsItemSelected and onSupportNavigateUp, the
        // toolbar up arrow as well.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // when the quiz is finished, exit by clicking the back button without a warning dialog
                if (isQuizFinished) {
                    jumpToLessonList();
                //quiz hasn't been finished, so display the warning dialog
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(QuizDetailActivity.this);
                    if (isSuperQuiz) {
                        // The title string takes one format argument, filled with " Super " or a
                        // single space depending on the quiz type.
                        builder.setTitle(getString(R.string.quiz_exit_confr_dialog_title, " Super "));
                    } else {
                        builder.setTitle(getString(R.string.quiz_exit_confr_dialog_title, " "));
                    }
                    builder.setMessage(R.string.quiz_exit_confr_dialog_message);
                    builder.setPositiveButton(R.string.quiz_exit_confr_dialog_positive_button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // The flag is read again here because it can change while the dialog
                            // is open, for example when the super quiz timer taps continue on the
                            // last question.
                            if (!isQuizFinished) {
                                setResult(RESULT_CANCELED);
                                if (isSuperQuiz) {
                                    // The timer is stopped before finishing so it cannot keep
                                    // tapping continue after the user leaves.
                                    timer.cancel();
                                    MixpanelAPI mixpanel = MixpanelAPI.getInstance(QuizDetailActivity.this,
                                                                                   getString(R.string.mixpanel_project_token));
                                    JSONObject props = new JSONObject();
                                    try {
                                        props.put("Chapter Number", String.valueOf(chapterId));
                                        mixpanel.track("Super Quiz Cancelled", props);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    MixpanelAPI mixpanel = MixpanelAPI.getInstance(QuizDetailActivity.this,
                                                                                   getString(R.string.mixpanel_project_token));
                                    JSONObject props = new JSONObject();
                                    try {
                                        props.put("Lesson Number", String.valueOf(daoSession.getLESSONDao().load(lessonId).getLESSONNUM().intValue()));
                                        mixpanel.track("Quiz Cancelled", props);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // When the quiz did finish, the correct count is posted on the
                                // default EventBus and the best score is returned as the result,
                                // under a key that depends on the quiz type.
                                EventBus.getDefault().post(correctAnswerCounter);
                                Intent resultIntent = new Intent();
                                if (isSuperQuiz) {
                                    resultIntent.putExtra(LessonListActivity.SUPER_QUIZ_STATUS_UPDATE_BEST_SCORE_EXTRA, quizBestScore);
                                } else {
                                    resultIntent.putExtra(LessonDetailActivity.LESSON_DETAIL_QUIZ_BEST_SCORE_EXTRA, quizBestScore);
                                }
                                setResult(RESULT_OK, resultIntent);
                            }
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.quiz_exit_confr_dialog_negative_button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        });

        // open a session on the local database
        DaoMaster daoMaster = new DaoMaster(DatabaseHelper.getInstance(this).getReadableDatabase());
        daoSession = daoMaster.newSession();

        // This call must follow the session setup, since questions are read through daoSession,
        // and must come before loadNextQuiz. It also sets isSuperQuiz, which the toolbar and
        // button setup below read.
        loadAndShuffleQuestions();

        // The action bar must be in place before loadNextQuiz, which writes the question number
        // into its subtitle.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.apply(answerButtons, setButtonTypeFace);

        if (isSuperQuiz) {
            resultTryAgain.setText("TRY SUPER QUIZ AGAIN");
            getSupportActionBar().setTitle("Super Quiz");
        }

        resultTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartQuiz();
            }
        });

        resultBackToLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToLessonList();
            }
        });

        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.setting_preferences_key), Context.MODE_PRIVATE);
        // Read before the first loadNextQuiz, which uses it to choose between the two text sets of
        // each question.
        isKanaByDefault = sharedPref.getBoolean(getString(R.string.setting_kana_by_default_key), false);
        quizContinueButton.setOnClickListener(continueButtonListener);

        loadNextQuiz();
    }

    /**
     * Resets the counters and flags, swaps the result panel for the question panel, draws a fresh
     * shuffled set of questions and shows the first one. isFirstTime is cleared so the next save
     * compares against the stored score.
     */
    private void restartQuiz() {
        correctAnswerCounter = 0;
        quizIndex = 0;
        isQuizFinished = false;
        isFirstTime = false;
        questionLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        loadAndShuffleQuestions();
        loadNextQuiz();
        refreshButton();
        // Undoes the FINISHED label that clickedButton set on the last question.
        quizContinueButton.setText("CONTINUE");
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP returns to an existing lesson list below this screen
     * instead of stacking a new one. The best score travels under the key for the quiz type.
     */
    private void jumpToLessonList() {
        Intent lessonIntent = new Intent(this, LessonListActivity.class);
        if (isSuperQuiz) {
            lessonIntent.putExtra(LessonListActivity.SUPER_QUIZ_STATUS_UPDATE_BEST_SCORE_EXTRA, quizBestScore);
        } else {
            lessonIntent.putExtra(LessonListActivity.LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA, quizBestScore);
        }
        lessonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(lessonIntent);
        finish();
    }

    private void loadAndShuffleQuestions() {

        // a chapter id means a super quiz over all lessons of the chapter
        if (getIntent().hasExtra(QUIZ_DETAIL_CHAPTER_ID_EXTRA_KEY)) {
            // Super quiz path: each lesson's question list is shuffled and its first four
            // questions are taken. quizLimit is fixed at 19, so twenty questions are asked.
            mQuestions = new ArrayList<>();
            isSuperQuiz = true;
            superQuizTimer.setVisibility(View.VISIBLE);
            quizLimit = 19;
            chapterId = getIntent().getLongExtra(QUIZ_DETAIL_CHAPTER_ID_EXTRA_KEY, 0);
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this,
                                                           getString(R.string.mixpanel_project_token));
            JSONObject props = new JSONObject();
            try {
                props.put("Chapter Number", String.valueOf(chapterId));
                mixpanel.track("Super Quiz Started", props);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<LESSON> lessons = daoSession.getLESSONDao().queryBuilder()
                                             .where(LESSONDao.Properties.CHAPTERID.eq(chapterId))
                                             .list();
            for (LESSON lesson : lessons) {
                List<QUIZQUESTION> lessonQuestions = lesson.getQUIZQUESTIONList();
                Collections.shuffle(lessonQuestions);
                for (int i = 0; i < 4; i++) {   // get four questions from each lesson
                    mQuestions.add(lessonQuestions.get(i));
                }
            }

        } else {
            // Lesson quiz path: quizLimit 4 gives five questions, taken from the start of the
            // lesson's shuffled question list.
            isSuperQuiz = false;
            quizLimit = 4;
            lessonId = getIntent().getLongExtra(QUIZ_DETAIL_LESSON_ID_EXTRA_KEY, 0);
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this,
                                                           getString(R.string.mixpanel_project_token));
            JSONObject props = new JSONObject();
            try {
                    // The lesson row is loaded here only to report its lesson number.
                    props.put("Lesson Number", String.valueOf(daoSession.getLESSONDao().load(lessonId).getLESSONNUM().intValue()));
                    mixpanel.track("Quiz Started", props);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mQuestions = daoSession.getQUIZQUESTIONDao().queryBuilder()
                                   .where(QUIZQUESTIONDao.Properties.LESSONID.eq(lessonId))
                                   .list();

            Collections.shuffle(mQuestions);
        }
    }

    /**
     * Cancels any running countdown first, so only one timer at a time drives the bar and the
     * automatic continue.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Ticks every 100 ms. Example: at 12250 ms left, ceil gives 13, which is capped to 12; at
        // 4100 ms it shows 5. The bar progress uses the same whole-second value.
        timer = new CountDownTimer(12300, 100)   // 12 seconds plus a small margin
        {
            public void onTick(long millisUntilFinished) {
                int time = (int) Math.min(12, Math.ceil(millisUntilFinished / (double) 1000));
                quizTimerCount.setText(String.valueOf(time));
                superQuizTimer.setProgress(time);
                // In the last two seconds the correct answer is revealed and continue is enabled;
                // this block repeats on each tick inside that window.
                if (millisUntilFinished < 2000) {
                    showCorrectAnswer();
                    quizAnswerResult.setVisibility(View.VISIBLE);
                    quizAnswerResult.setText("TIME'S UP");
                    quizAnswerResult.setTextColor(ContextCompat.getColor(QuizDetailActivity.this, R.color.incorrect_answer));
                    quizContinueButton.setVisibility(View.VISIBLE);
                    quizContinueButton.setEnabled(true);
                }
                // Below one second continue is tapped automatically, so an unanswered question
                // moves on; on the last question that tap shows the results.
                if (millisUntilFinished < 1000) {
                    // time is up, move on to the next question
                    if (quizIndex <= quizLimit) quizContinueButton.performClick();
                }
            }

            // Left empty because the advance already happens in onTick below one second.
            public void onFinish() {
            }
        }.start();

    }

    /**
     * Switches to the result panel and saves the score before filling the texts, because the
     * best-score line reads the record that the save method loads.
     */
    private void loadResult() {
        questionLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        if (isSuperQuiz) {
            getSupportActionBar().setSubtitle("Super Quiz Results");
            saveSuperScore();
            // quizLimit + 1 is the question count, for example "Your Score: 13/20".
            resultScore.setText("Your Score: " + String.valueOf(correctAnswerCounter) + "/" + (quizLimit + 1));

            // Bands by correct count: 0-3, 4-7, 8-11, 12-15, 16-17, and 18 or more, each with its
            // own comment and penguin image; a score of 13 falls in the fourth band.
            if (correctAnswerCounter < 4) {
                resultComment.setText("Please do all the lessons\n" +
                                              "in this chapter again.");
                Glide.with(this)
                     .load(R.drawable.penguin_score_0)
                     .priority(Priority.IMMEDIATE)
                     .into(resultPenguin);
            } else if (correctAnswerCounter < 8) {
                resultComment.setText("Please review the material\n" +
                                              "in this chapter.");
                Glide.with(this)
                     .load(R.drawable.penguin_score_1)
                     .priority(Priority.IMMEDIATE)
                     .into(resultPenguin);
            } else if (correctAnswerCounter < 12) {
                resultComment.setText("Revise the points\n" +
                                              "you had difficulties with.");
                Glide.with(this)
                     .load(R.drawable.penguin_score_2)
                     .priority(Priority.IMMEDIATE)
                     .into(resultPenguin);
            } else if (correctAnswerCounter < 16) {
                resultComment.setText("Satisfactory score.");
                Glide.with(this)
                     .load(R.drawable.penguin_score_3)
                     .priority(Priority.IMMEDIATE)
                     .into(resultPenguin);
            } else if (correctAnswerCounter < 18) {
                resultComment.setText("Very good score!");
                Glide.with(this)
                     .load(R.drawable.penguin_score_4)
                     .priority(Priority.IMMEDIATE)
                     .into(resultPenguin);
            } else {
                resultComment.setText("Awesome! You have\nmastered this chapter!!");
                Glide.with(this)
                     .load(R.drawable.penguin_score_5)
                     .priority(Priority.IMMEDIATE)
                     .into(resultPenguin);
            }

            resultBestScore.setText("BEST SCORE: " + String.valueOf(mySuperBestScore.getSuperScore()) + "/" + (quizLimit + 1));

            // Ten or more correct plays the higher sound. The badge appears only on the first
            // completed super quiz of this chapter, as flagged by saveSuperScore.
            if (correctAnswerCounter >= 10) {
                playSound(R.raw.score_05_sound);
                if (isFirstTime) {
                    showBadge();
                }
            } else {
                playSound(R.raw.score_00_sound);
            }

            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this,
                                                           getString(R.string.mixpanel_project_token));
            JSONObject props = new JSONObject();
            try {
                props.put("Chapter Number", String.valueOf(chapterId));
                props.put("Super Quiz Score", String.valueOf(correctAnswerCounter));
                mixpanel.track("Super Quiz Completed", props);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            getSupportActionBar().setSubtitle("Quiz Results");
            saveScore();
            resultScore.setText("Your Score: " + String.valueOf(correctAnswerCounter) + "/" + (quizLimit + 1));

            // One case for each possible count from 0 to 5, each with a matching comment, image
            // and sound.
            switch (correctAnswerCounter) {
                case 0:
                    resultComment.setText("Please go over the lesson carefully.");
                    Glide.with(this)
                         .load(R.drawable.penguin_score_0)
                         .priority(Priority.IMMEDIATE)
                         .into(resultPenguin);
                    playSound(R.raw.score_00_sound);
                    break;
                case 1:
                    resultComment.setText("Please repeat the lesson.");
                    Glide.with(this)
                         .load(R.drawable.penguin_score_1)
                         .priority(Priority.IMMEDIATE)
                         .into(resultPenguin);
                    playSound(R.raw.score_01_sound);
                    break;
                case 2:
                    resultComment.setText("You need a bit more practice.");
                    Glide.with(this)
                         .load(R.drawable.penguin_score_2)
                         .priority(Priority.IMMEDIATE)
                         .into(resultPenguin);
                    playSound(R.raw.score_02_sound);
                    break;
                case 3:
                    resultComment.setText("That’s a satisfactory score.");
                    Glide.with(this)
                         .load(R.drawable.penguin_score_3)
                         .priority(Priority.IMMEDIATE)
                         .into(resultPenguin);
                    playSound(R.raw.score_03_sound);
                    break;
                case 4:
                    resultComment.setText("Good effort!");
                    Glide.with(this)
                         .load(R.drawable.penguin_score_4)
                         .priority(Priority.IMMEDIATE)
                         .into(resultPenguin);
                    playSound(R.raw.score_04_sound);
                    break;
                case 5:
                    resultComment.setText("Excellent score!\nVery well done!");
                    Glide.with(this)
                         .load(R.drawable.penguin_score_5)
                         .priority(Priority.IMMEDIATE)
                         .into(resultPenguin);
                    playSound(R.raw.score_05_sound);
                    break;
            }
            // Shows the stored best, which saveScore has just raised if this run beat it.
            resultBestScore.setText("BEST SCORE: " + String.valueOf(myBestScore.getScore()) + "/" + (quizLimit + 1));

            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this,
                                                           getString(R.string.mixpanel_project_token));
            JSONObject props = new JSONObject();
            try {
                props.put("Lesson Number", String.valueOf(daoSession.getLESSONDao().load(lessonId).getLESSONNUM().intValue()));
                props.put("Quiz Score", String.valueOf(correctAnswerCounter));
                mixpanel.track("Quiz Completed", props);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the first badge row for the chapter and shows the popup. The image file name is the
     * chapter number padded with zeros: chapter 7 gives badge007.png and chapter 12 gives
     * badge012.png.
     */
    private void showBadge() {
        // show pop up
        BADGE badge = daoSession.getBADGEDao().queryBuilder()
                                .where(BADGEDao.Properties.CHAPTERID.eq(chapterId))
                                .list().get(0);
        badgePopUpLayout.setVisibility(View.VISIBLE);
        badgePopUpMessage.setText("You have unlocked the " + badge.getBADGENAME() + " badge!");
        int chapterNumber = badge.getCHAPTER().getCHAPTERNUM();
        String chapterFileName = "badge";
        if (chapterNumber > 9) {
            chapterFileName += "0" + chapterNumber + ".png";
        } else {
            chapterFileName += "00" + chapterNumber + ".png";
        }
        Glide.with(this)
             .load(CommonHelper.getImageFile(this,
                                             chapterFileName,
                                             chapterNumber))
             .into(badgePopUpBadgeImage);

        // Tapping either the button or the popup background hides the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                badgePopUpLayout.setVisibility(View.GONE);
            }
        };

        badgePopUpBadgeButton.setOnClickListener(listener);
        badgePopUpLayout.setOnClickListener(listener);

        MixpanelAPI mixpanel = MixpanelAPI.getInstance(this,
                                                       getString(R.string.mixpanel_project_token));
        JSONObject props = new JSONObject();
        try {
            props.put("Badge Number", badge.getBADGENUM());
            mixpanel.track("Badge Unlocked", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the two positions touched by the last answer: the chosen button and, when
     * different after a wrong answer or a timeout, the correct one.
     */
    private void refreshButton() { // back to normal color

        if (isSuperQuiz) {
            superQuizTimer.setVisibility(View.VISIBLE);
            quizTimerCount.setVisibility(View.VISIBLE);
        }
        answerButtons.get(lastAnswerPosition).setBackgroundResource(R.drawable.button_background_normal);
        answerMarks.get(lastAnswerPosition).setImageResource(0);

        if (lastCorrectAnswerPosition != lastAnswerPosition) {
            answerButtons.get(lastCorrectAnswerPosition).setBackgroundResource(R.drawable.button_background_normal);
            answerMarks.get(lastCorrectAnswerPosition).setImageResource(0);
        }

        // Re-enables the buttons that setupButton's click listener locked.
        ButterKnife.apply(answerButtons, setClickAble, true);

        quizAnswerResult.setVisibility(View.INVISIBLE);

        // Continue stays hidden and disabled until the next answer, or until the timer's last two
        // seconds.
        quizContinueButton.setEnabled(false);
        quizContinueButton.setVisibility(View.GONE);

    }

    /**
     * For the super quiz the timer is started through post, so it begins after the current message
     * has been handled rather than during it.
     */
    private void loadNextQuiz() {
        if (isSuperQuiz) {    // start timer
            superQuizTimer.post(new Runnable() {
                @Override
                public void run() {
                    startTimer();
                }
            });
        }

        QUIZQUESTION question = mQuestions.get(quizIndex);
        // The kana setting picks the second text set of the question and its options; otherwise
        // the first set is used.
        if (isKanaByDefault) {
            questionText.setText(question.getQUESTIONTEXT2());
            answerList = new ArrayList<>();
            answerList.add(new AnswerOption(question.getOPTIONTEXT12()));
            answerList.add(new AnswerOption(question.getOPTIONTEXT22()));
            answerList.add(new AnswerOption(question.getOPTIONTEXT32()));
            answerList.add(new AnswerOption(question.getOPTIONTEXT42()));
            // CORRECTANSWER is 1-based: a value of 3 flags the third option (index 2) before the
            // shuffle, and the flag stays with that option afterwards.
            answerList.get(question.getCORRECTANSWER() - 1).setCorrect(true);
        } else {
            questionText.setText(question.getQUESTIONTEXT1());
            answerList = new ArrayList<>();
            answerList.add(new AnswerOption(question.getOPTIONTEXT11()));
            answerList.add(new AnswerOption(question.getOPTIONTEXT21()));
            answerList.add(new AnswerOption(question.getOPTIONTEXT31()));
            answerList.add(new AnswerOption(question.getOPTIONTEXT41()));
            answerList.get(question.getCORRECTANSWER() - 1).setCorrect(true);
        }

        // After the shuffle the correct answer can sit on any button; setupButton then maps list
        // positions to buttons.
        Collections.shuffle(answerList);
        ButterKnife.apply(answerButtons, setupButton);

        getSupportActionBar().setSubtitle("Question " + String.valueOf(quizIndex + 1) + " of " + String.valueOf(quizLimit + 1));
    }

    /**
     * Records the chosen position for refreshButton, shows continue, and marks the choice as
     * correct or wrong.
     */
    private void clickedButton(View userSelectedButton, int index) {

        lastAnswerPosition = index;

        quizContinueButton.setVisibility(View.VISIBLE);
        quizContinueButton.setEnabled(true);

        if (isSuperQuiz) {
            superQuizTimer.setVisibility(View.INVISIBLE);
            quizTimerCount.setVisibility(View.INVISIBLE);
        }

        // On the last question continue reads FINISHED, and restartQuiz sets it back.
        if (quizIndex == quizLimit) {
            quizContinueButton.setText("FINISHED");
        }

        if (answerList.get(index).isCorrect()) {

            correctAnswerCounter += 1;
            userSelectedButton.setBackgroundResource(R.drawable.button_background_correct);
            answerMarks.get(index).setImageResource(R.drawable.ic_check_circle_vector);
            quizAnswerResult.setText("CORRECT");
            quizAnswerResult.setVisibility(View.VISIBLE);
            quizAnswerResult.setTextColor(ContextCompat.getColor(this, R.color.correct_answer));
            playSound(R.raw.correct);

        } else {
            userSelectedButton.setBackgroundResource(R.drawable.button_background_incorrect);
            answerMarks.get(index).setImageResource(R.drawable.ic_cancel_vector);
            quizAnswerResult.setText("INCORRECT");
            quizAnswerResult.setVisibility(View.VISIBLE);
            quizAnswerResult.setTextColor(ContextCompat.getColor(this, R.color.incorrect_answer));
            playSound(R.raw.incorrect);

            // A wrong answer also highlights the right option, which sets
            // lastCorrectAnswerPosition.
            showCorrectAnswer();
        }
    }

    /**
     * Walks answerList in button order, so the list position of the flagged option is also its
     * button and mark position.
     */
    private void showCorrectAnswer() {
        int index = 0;
        for (AnswerOption answer : answerList) {
            if (answer.isCorrect()) {
                answerMarks.get(index).setImageResource(R.drawable.ic_check_circle_vector);
                answerButtons.get(index).setBackgroundResource(R.drawable.button_background_correct);
                lastCorrectAnswerPosition = index;
            }
            index++;
        }
    }

    /**
     * Each call creates a new player for the resource; the completion listener releases that
     * player and clears the field.
     */
    private void playSound(int resourceId) {
        if (soundPlayer != null) {
            soundPlayer = null;
        }
        soundPlayer = MediaPlayer.create(this, resourceId);

        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                soundPlayer = null;
            }
        });
        soundPlayer.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through the same back handling, so an unfinished quiz still
                // shows the exit warning.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Keeps an option's text together with its correctness, so shuffling answerList cannot
     * separate them.
     */
    private class AnswerOption {
        private String answerText;
        private boolean correct;

        public AnswerOption(String answerText) {
            this.answerText = answerText;
            this.correct = false;
        }

        public String getAnswerText() {
            return this.answerText;
        }

        public boolean isCorrect() {
            return this.correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }
    }

    /**
     * Looks up this user's stored super score for the chapter in the Parse local datastore. If
     * there is none, a new record starting at 0 is made and isFirstTime is set, which forces a
     * save. Otherwise the stored score is replaced only by a higher one: stored 12 with 9 correct
     * keeps 12, and stored 12 with 15 correct saves 15.
     */
    private void saveSuperScore() {

        try {
            List<MySuperScore> scores = MySuperScore.getQuery()
                                                    .setLimit(1000)
                                                    .fromLocalDatastore()
                                                    .whereEqualTo("chapterId", chapterId)
                                                    .whereEqualTo("parseUser", ParseUser.getCurrentUser())
                                                    .find();
            if (scores.size() == 0) {
                // first time to do the super quiz
                isFirstTime = true;
                mySuperBestScore = new MySuperScore();
                mySuperBestScore.setSuperScore(0);
                mySuperBestScore.setUser(ParseUser.getCurrentUser());
                mySuperBestScore.setChapterId(chapterId);
            } else {
                mySuperBestScore = scores.get(0);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (mySuperBestScore.getSuperScore() >= correctAnswerCounter && !isFirstTime) {
            quizBestScore = mySuperBestScore.getSuperScore();
        } else {
            quizBestScore = correctAnswerCounter;
            mySuperBestScore.setSuperScore(correctAnswerCounter);
            // Saves to the server in the background, and pins the record locally only when that
            // save reports no error.
            mySuperBestScore.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        mySuperBestScore.pinInBackground().getResult();
                    }
                }
            });
        }
    }

    /**
     * Applies the same best-score rule to a lesson quiz, keyed by lessonId: stored 3 with 5
     * correct saves 5, and stored 5 with 4 correct keeps 5.
     */
    private void saveScore() {

        try {
            List<MyScore> scores = MyScore.getQuery()
                                          .setLimit(1000)
                                          .fromLocalDatastore()
                                          .whereEqualTo("lessonId", lessonId)
                                          .whereEqualTo("parseUser", ParseUser.getCurrentUser())
                                          .find();
            if (scores.size() == 0) {
                // first time to do the quiz
                isFirstTime = true;
                myBestScore = new MyScore();
                myBestScore.setUser(ParseUser.getCurrentUser());
                myBestScore.setScore(0);
                myBestScore.setLessonId(lessonId);
            } else {
                myBestScore = scores.get(0);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (myBestScore.getScore() >= correctAnswerCounter && !isFirstTime) {
            quizBestScore = myBestScore.getScore();
        } else {
            quizBestScore = correctAnswerCounter;
            myBestScore.setScore(correctAnswerCounter);
            // The callback pins the record locally once the server save returns.
            myBestScore.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    myBestScore.pinInBackground();
                }
            });
        }
    }

    /**
     * Offers a login prompt. The positive button opens onboarding in login mode and waits for a
     * result under CommonHelper's login request code.
     */
    private void askUserToLogin() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.quiz_prompt_user_to_login)
                .setPositiveButton(R.string.quiz_prompt_user_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(QuizDetailActivity.this, OnboardingActivity.class);
                        intent.putExtra(OnboardingActivity.LOGIN_REQUEST_EXTRA_KEY, true);
                        startActivityForResult(intent, CommonHelper.LOGIN_REQUEST_CODE);
                    }
                })
                .setNegativeButton(R.string.quiz_prompt_user_negative_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
