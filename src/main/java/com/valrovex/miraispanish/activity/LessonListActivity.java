/*
 * Lists the lessons of one chapter under a parallax header image, with a Super Quiz footer at the
 * end. The chapter id comes from an intent extra. onCreate reads that chapter's lessons from the
 * local database and marks a lesson completed when a locally stored score exists for the current
 * user. It counts those completions and unlocks the footer once the count reaches
 * superQuizCompletionReq. The header image loads through Glide, and palettes taken from it tint
 * the status bar, the back button and the ripples. Tapping a lesson stores its adapter position in
 * clickedLessonPosition before the detail screen starts, and the two result paths use that
 * position to update the same row.
 */
package com.valrovex.miraispanish.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.navigation.NavigationView;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.CHAPTER;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.LESSON;
import com.valrovex.miraispanish.dao.LESSONDao;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.ui.ElasticDragDismissFrameLayout;
import com.valrovex.miraispanish.ui.ParallaxScrimageView;
import com.valrovex.miraispanish.util.AnimUtils;
import com.valrovex.miraispanish.util.ColorUtils;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.GlideUtils;
import com.valrovex.miraispanish.util.ViewUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonListActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Chapter being shown. It is 0 when the launching intent has no extra, and it is passed on to
     * the Super Quiz screen.
     */
    private long chapterId;
    ParallaxScrimageView appBarImage;
    BaselineGridTextView title;
    /**
     * Built once in onCreate and backing the adapter, so the result handlers change these items in
     * place.
     */
    List<LessonItem> mLessonItems;
    ElasticDragDismissFrameLayout draggableContainer;
    ImageView backButton;
    DaoSession daoSession;
    private View lessonSpacer;
    private View superQuizFooter;
    BaselineGridTextView superQuizTitle;
    /**
     * Count of lessons treated as completed, compared with superQuizCompletionReq to lock or
     * unlock the footer. With the requirement of 5, the fifth completed lesson unlocks it.
     */
    private int lessonCompletionProgress = 0;
    int superQuizCompletionReq = 5;
    BaselineGridTextView superQuizStatus;
    private ListView mLessonListView;
    private ElasticDragDismissFrameLayout.SystemChromeFader chromeFader;
    private LessonListAdapter lessonAdapter;

    private static final float SCRIM_ADJUSTMENT = 0.075f;
    /**
     * Adapter position of the last tapped lesson, set just before the detail screen starts. Both
     * result paths read it, so it must still name the same row when the result comes back.
     */
    private int clickedLessonPosition;
    /**
     * Best-score extras sent back by the quiz screens. They are read both from activity result
     * data and from new intents.
     */
    public static final String SUPER_QUIZ_STATUS_UPDATE_BEST_SCORE_EXTRA = "miraispanish_SUPERQUIZSTATUSUPDATEBESTSCOREEXTRA";
    public static final String LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA = "miraispanish_LESSONSTATUSUPDATEBESTSCOREEXTRA";
    /**
     * Request codes that route onActivityResult to the lesson branch or to the Super Quiz branch.
     */
    private static final int LESSON_STATUS_UPDATE_REQUEST_CODE = 0;
    private static final int SUPER_QUIZ_STATUS_UPDATE_REQUEST_CODE = 1;
    public static final String CHAPTER_ID_EXTRA_KEY = "miraispanish_CHAPTERIDEXTRAKEY";

    /**
     * Once the header image is ready, derives colours from it in two asynchronous palette passes.
     * Returning false from both callbacks lets Glide put the image into the view itself.
     */
    private RequestListener<Drawable> imageLoadListener = new RequestListener<>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // A null bitmap skips all tinting, so the default colours stay.
            final Bitmap bitmap = GlideUtils.getBitmap(drawable);
            if (bitmap != null) {
                // Height of the strip sampled for the status bar: 24dp converted to pixels, for
                // example 72 px at a density of 3.
                int coloredStatusBarHeight = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
                // This pass samples only the top strip under the status bar, with at most three
                // colours and no filters, so the result reflects what the bar covers.
                Palette.from(bitmap)
                        .maximumColorCount(3)
                        .clearFilters()
                        .setRegion(0, 0, bitmap.getWidth() - 1, coloredStatusBarHeight)
                        .generate(new Palette.PaletteAsyncListener() {
                            public void onGenerated(Palette palette) {
                                boolean isDark = false;
                                int lightness = ColorUtils.isDark(palette);
                                // Lightness unknown from the palette: sample the bitmap instead.
                                if (lightness == ColorUtils.UNKNOWN) {
                                    isDark = ColorUtils.isDark(bitmap, bitmap.getWidth() / 2, 0);
                                } else {
                                    isDark = lightness == ColorUtils.DARK;
                                }
                                // A light image gets the dark icon tint so the back button stays
                                // visible against it.
                                if (!isDark) {
                                    backButton.setColorFilter(ContextCompat.getColor(LessonListActivity.this, R.color.dark_icon));
                                }


                                // Starts as the current bar colour, so when no swatch is found the
                                // comparison below finds them equal and no animation runs.
                                int mutedColor = getWindow().getStatusBarColor();

                                Palette.Swatch statusBarSwatch = ColorUtils.getMostPopulousSwatch(palette);
                                if (statusBarSwatch != null) {

                                    // Any populous swatch switches the target to colorPrimaryDark
                                    // rather than to the swatch's own colour. A light image also
                                    // gets light status bar styling.
                                    mutedColor = ActivityCompat.getColor(LessonListActivity.this, R.color.colorPrimaryDark);
                                    if (!isDark) {
                                        ViewUtils.setLightStatusBar(appBarImage);
                                    }
                                }


                                // Uses the new colour for the image scrim and animates the bar
                                // from its current colour to it over one second.
                                if (mutedColor != getWindow().getStatusBarColor()) {
                                    appBarImage.setScrimColor(mutedColor);
                                    ValueAnimator statusBarColorAnim = ValueAnimator.ofArgb(getWindow().getStatusBarColor(),
                                            mutedColor);
                                    statusBarColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animator) {
                                            getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
                                        }
                                    });
                                    statusBarColorAnim.setDuration(1000L);
                                    statusBarColorAnim.setInterpolator(AnimUtils.
                                            getFastOutSlowInInterpolator(LessonListActivity.this));
                                    statusBarColorAnim.start();
                                }
                            }
                        });
                // The second pass uses the whole bitmap to build ripple drawables for the header
                // spacer and the image foreground, with mid grey as the fallback colour.
                Palette.from(bitmap)
                        .clearFilters()
                        .generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                int mutedColor = ContextCompat.getColor(LessonListActivity.this, R.color.mid_grey);
                                lessonSpacer.setBackground(ViewUtils.createRipple(palette,
                                        0.25f, 0.5f, mutedColor, true));

                                appBarImage.setForeground(ViewUtils.createRipple(palette,
                                        0.3f, 0.6f, mutedColor, true));
                            }
                        });
            }

            return false;
        }
    };

    /**
     * Ties the parallax header image to the list's scrolling.
     */
    private AbsListView.OnScrollListener scrollListener =
            new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // While the list is flinging, the image pins immediately instead of trailing
                    // each offset.
                    appBarImage.setImmediatePin(scrollState ==
                            AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // Acts only while the header row is the first visible child. Its top, which
                    // goes negative as the list scrolls up, becomes the image offset; scrolling
                    // the header 120 px up gives -120. Once the header leaves the screen, the
                    // offset keeps its last value.
                    if (mLessonListView.getMaxScrollAmount() > 0 && firstVisibleItem == 0
                            && mLessonListView.getChildAt(0) != null) {
                        int imageBottom = mLessonListView.getChildAt(firstVisibleItem).getTop();
                        appBarImage.setOffset(imageBottom);
                    }


                }
            };


    /**
     * Order matters here. Views are bound before any listener touches backButton or appBarImage.
     * The header and footer are added before setAdapter. The adapter is built only after every
     * item has been loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);

        // Starts returnHomeListener when the shared element return transition begins, which fades
        // the back button and the list.
        getWindow().getSharedElementReturnTransition().addListener(returnHomeListener);
        ButterKnife.bind(this);
        EdgeToEdge.enable(this);

        View view = findViewById(android.R.id.content);
        // One-shot: after the first layout it applies edge-to-edge handling to the content view,
        // then removes itself.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(view);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {finish();}
        });


        View titleLayout = getLayoutInflater().inflate(R.layout.lesson_list_title_layout,
                mLessonListView, false);

        // The spacer and title live in the header row, so they scroll with the list; the image
        // palette later gives the spacer its ripple background.
        lessonSpacer = titleLayout.findViewById(R.id.lesson_title_spacer);

        title = titleLayout.findViewById(R.id.lesson_list_title);

        mLessonListView = findViewById(R.id.lesson_list_view);
        mLessonListView.addHeaderView(titleLayout);


        superQuizFooter = getLayoutInflater().inflate(R.layout.super_quiz_footer_layout,
                mLessonListView, false);
        superQuizTitle = superQuizFooter.findViewById(R.id.super_quiz_footer_layout_title);
        superQuizStatus = superQuizFooter.findViewById(R.id.super_quiz_footer_layout_status);


        // The footer's text and click action are set by checkSuperQuiz once completions have been
        // counted.
        mLessonListView.addFooterView(superQuizFooter);


        mLessonListView.setOnScrollListener(scrollListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fades the system bars while the container is dragged. It is attached only between
        // onResume and onPause.
        chromeFader = new ElasticDragDismissFrameLayout.SystemChromeFader(this);

        chapterId = getIntent().getLongExtra(CHAPTER_ID_EXTRA_KEY, 0);

        // Opens a session on the readable database. The chapter's lessons are read only once,
        // here.
        DaoMaster daoMaster = new DaoMaster(DatabaseHelper.getInstance(this).getReadableDatabase());
        daoSession = daoMaster.newSession();

        List<LESSON> lessons = daoSession.getLESSONDao().queryBuilder()
                .where(LESSONDao.Properties.CHAPTERID.eq(chapterId)).list();

        // Assumes the chapter has at least one lesson, because the chapter record is taken from
        // the first lesson.
        CHAPTER chapter = lessons.get(0).getCHAPTER();


        mLessonItems = new ArrayList<>();
        for (LESSON lesson : lessons) {
            try {
                // Looks up the current user's stored scores for this lesson in the local
                // datastore. Any result marks the lesson completed and shows the first result's
                // score. If the query throws, the item is never added, so that lesson is neither
                // listed nor counted.
                List<MyScore> scores = MyScore.getQuery().setLimit(1000).fromLocalDatastore()
                        .whereEqualTo("lessonId", lesson.getLESSONID()).
                                whereEqualTo("parseUser", ParseUser.getCurrentUser()).find();
                LessonItem item = new LessonItem(lesson);
                if (scores.size() > 0) {
                    lessonCompletionProgress++;
                    item.setCompleted(true);
                    item.setScore(scores.get(0).getScore());
                }

                mLessonItems.add(item);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        title.setText(chapter.getCHAPTERTITLE());
        superQuizTitle.setText("Super Quiz " + chapter.getCHAPTERNUM());

        // Called after the loop so the count covers every loaded lesson. Passing true also reads
        // the stored Super Quiz best score.
        checkSuperQuiz(true);

        lessonAdapter = new LessonListAdapter(this, mLessonItems);
        mLessonListView.setAdapter(lessonAdapter);
        mLessonListView.setDivider(getDrawable(R.drawable.list_divider));
        mLessonListView.setDividerHeight(getResources().
                getDimensionPixelSize(R.dimen.divider_height));

        // load the main image
        File imageFile = CommonHelper.getImageFile(this, chapter.getCHAPTERIMAGE(), chapter.getCHAPTERNUM());

        // Loads the chapter image file at 800 by 600 with immediate priority and caches the
        // resized result on disk. imageLoadListener derives the colours once the image is ready.
        Glide.with(this)
                .load(imageFile)
                .listener(imageLoadListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(800, 600)
                .priority(Priority.IMMEDIATE)
                .into(appBarImage);


        // Holds the shared element enter transition until the header image's first pre-draw. At
        // that point the listener removes itself, fades in the back button and releases the
        // transition.
        postponeEnterTransition();

        appBarImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                appBarImage.getViewTreeObserver().removeOnPreDrawListener(this);
                enterAnimation();
                startPostponedEnterTransition();
                return true;
            }
        });

    }

    /**
     * Sets the footer's text and click action from the completion count. At or above the
     * requirement, a tap opens the Super Quiz for this chapter; below it, a tap shows a locked
     * dialog. Calls made after a lesson completes pass false, which skips the stored-score lookup
     * and leaves the 'Try' text.
     */
    private void checkSuperQuiz(boolean firstTime) {
        if (lessonCompletionProgress >= superQuizCompletionReq) {
            superQuizFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent superQuizActivityIntent = new Intent(LessonListActivity.this, QuizDetailActivity.class);
                    superQuizActivityIntent.putExtra(QuizDetailActivity.QUIZ_DETAIL_CHAPTER_ID_EXTRA_KEY, chapterId);
                    // The result is routed to the Super Quiz branch of onActivityResult.
                    startActivityForResult(superQuizActivityIntent, SUPER_QUIZ_STATUS_UPDATE_REQUEST_CODE);
                }
            });
            superQuizStatus.setText("Try the Super Quiz!");
            if (firstTime) {
                try {
                    // Reads the pinned Super Quiz scores for this chapter; if any exist, the first
                    // one replaces the text with a best score out of 20. A ParseException leaves
                    // the 'Try' text in place.
                    List<MySuperScore> superScores = MySuperScore.getQuery().setLimit(1000).fromPin().whereEqualTo("chapterId", chapterId).find();
                    if (superScores.size() > 0) {
                        superQuizStatus.setText("BEST SCORE: " + superScores.get(0).getSuperScore() + "/20");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // The listener is replaced on every call, so the footer always reflects the latest
            // lock state.
            superQuizStatus.setText("LOCKED");
            superQuizFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(LessonListActivity.this);
                    builder.setTitle(getString(R.string.super_quiz_locked_alert_dialog_title));
                    builder.setMessage(getString(R.string.super_quiz_locked_alert_dialog_message));
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    final AlertDialog alertDialog = builder.create();

                    // Tints the dialog's OK button with the accent colour when the dialog appears.
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            button.setTextColor(ActivityCompat.getColor(LessonListActivity.this, R.color.colorAccent));
                        }
                    });
                    alertDialog.show();
                }
            });

        }
    }

    /**
     * Fades the back button to full opacity over 600 ms. It runs from the pre-draw listener just
     * before the postponed transition starts.
     */
    private void enterAnimation() {

        Interpolator fastOutSlowIn = AnimUtils.getFastOutSlowInInterpolator(this);
        backButton.animate().alpha(1f).setDuration(600).setInterpolator(fastOutSlowIn).start();

    }

    /**
     * Slides a view from the given Y offset back to 0 while raising its alpha from 0.8 to 1 over
     * 600 ms. The null listener clears any listener left on that view's animator.
     */
    private void viewEnterAnimation(View view, float translate,
                                    Interpolator interpolator) {
        view.setTranslationY(translate);
        view.setAlpha(0.8f);
        view.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(600)
                .setInterpolator(interpolator)
                .setListener(null)
                .start();
    }

    /**
     * Collapses any parallax offset back to 0 within 80 ms, then finishes with the return
     * transition, so the exit starts from the unshifted image. With the offset already at 0, it
     * finishes at once.
     */
    private void expandImageAndFinish() {
        if (appBarImage.getOffset() != 0) {
            Animator imageAnim = ObjectAnimator.ofFloat(appBarImage, ParallaxScrimageView.OFFSET, 0f);
            imageAnim.setDuration(80L);
            imageAnim.setInterpolator(AnimUtils.getFastOutSlowInInterpolator(LessonListActivity.this));
            imageAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishAfterTransition();
                }
            });
            imageAnim.start();
        } else {
            finishAfterTransition();
        }
    }

    /**
     * When the return transition starts, fades the back button in 100 ms and the list in 50 ms. It
     * also lifts the image above the back button, so the image is what is seen travelling back.
     */
    private Transition.TransitionListener returnHomeListener =
            new AnimUtils.TransitionListenerAdapter() {
                @Override
                public void onTransitionStart(Transition transition) {
                    super.onTransitionStart(transition);

                    backButton.animate()
                            .alpha(0f).setDuration(100L)
                            .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator(LessonListActivity.this));
                    appBarImage.setElevation(1);
                    backButton.setElevation(0);

                    mLessonListView.animate()
                            .alpha(0f)
                            .setDuration(50)
                            .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator(LessonListActivity.this));


                }
            };

    /**
     * Handles no navigation item; returning false leaves the item unselected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Mirrors onActivityResult for score updates that arrive as a new intent. The two cases are
     * told apart by which extra is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA)) {
            int bestScore = intent.getIntExtra(LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA, 0);


            // The count rises only for a row that was not completed before, and it stops at the
            // requirement. For example, at 4 of 5, finishing a new lesson makes 5 and unlocks the
            // footer, while redoing a completed lesson changes nothing.
            if (!lessonAdapter.getItem(clickedLessonPosition).isCompleted()
                    && lessonCompletionProgress < superQuizCompletionReq) {
                lessonCompletionProgress++;
                checkSuperQuiz(false);
            }

            LessonItem item = lessonAdapter.getItem(clickedLessonPosition);
            item.setCompleted(true);
            item.setScore(bestScore);
            lessonAdapter.notifyDataSetChanged();

        } else if (intent.hasExtra(SUPER_QUIZ_STATUS_UPDATE_BEST_SCORE_EXTRA)) {
            int bestScore = intent.getIntExtra(SUPER_QUIZ_STATUS_UPDATE_BEST_SCORE_EXTRA, 0);

            superQuizStatus.setText("BEST SCORE: " + bestScore + "/20");
            // Reports RESULT_OK to whatever started this list, signalling that a Super Quiz score
            // changed.
            setResult(RESULT_OK);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the fader is registered only while the activity is
        // in the foreground and never twice.
        draggableContainer.addListener(chromeFader);
    }

    @Override
    protected void onPause() {
        draggableContainer.removeListener(chromeFader);
        super.onPause();
    }

    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }

    /**
     * Applies only RESULT_OK results, and the request code picks whether a lesson row or the
     * footer is updated. A missing score extra reads as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == LESSON_STATUS_UPDATE_REQUEST_CODE && resultCode == RESULT_OK) {
            int bestScore = data.getIntExtra(LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA, 0);


            if (!lessonAdapter.getItem(clickedLessonPosition).isCompleted()
                    && lessonCompletionProgress < superQuizCompletionReq) {
                lessonCompletionProgress++;
                checkSuperQuiz(false);
            }

            // Marks the tapped row completed with the returned best score, replacing any earlier
            // score, then redraws the list.
            LessonItem item = lessonAdapter.getItem(clickedLessonPosition);
            item.setCompleted(true);
            item.setScore(bestScore);
            lessonAdapter.notifyDataSetChanged();

        } else if (requestCode == SUPER_QUIZ_STATUS_UPDATE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The Super Quiz result updates only the footer text; the lock state and the
            // completion count stay as they are.
            int bestScore = data.getIntExtra(SUPER_QUIZ_STATUS_UPDATE_BEST_SCORE_EXTRA, 0);
            superQuizStatus.setText("BEST SCORE: " + bestScore + "/20");
            Log.i("Setting result to OK", String.valueOf(bestScore));
            setResult(RESULT_OK);
        }

    }

    /**
     * Row model pairing a lesson with whether a score exists for it and what that score is. The
     * score is shown only when the lesson is completed.
     */
    private class LessonItem {
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        private LESSON lesson;

        public LESSON getLesson() {
            return this.lesson;
        }

        public LessonItem(LESSON lesson) {
            this.lesson = lesson;
        }

        private boolean isCompleted;
        private int score;

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }
    }


    /**
     * Binds LessonItem rows to recycled views, opens a description dialog from the icon and starts
     * the lesson detail screen when a row is tapped.
     */
    private class LessonListAdapter extends ArrayAdapter<LessonItem> {
        private LayoutInflater inflater;

        public LessonListAdapter(Context context, List<LessonItem> items) {
            super(context, R.layout.lesson_view_holder, items);
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * New views get their children cached first, and recycled views reuse that cache.
         * Listeners are reattached on every call because they capture this row's position and
         * item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflateNewView(position, parent);
            }

            // Children are read back from tags keyed by their own ids, as stored by
            // inflateNewView, which avoids repeated lookups.
            TextView description = (TextView) convertView.getTag(R.id.holder_lesson_description);
            ImageView icon = (ImageView) convertView.getTag(R.id.holder_lesson_icon);
            TextView name = (TextView) convertView.getTag(R.id.holder_lesson_name);
            TextView readState = (TextView) convertView.getTag(R.id.holder_lesson_read_state);
            TextView bestScore = (TextView) convertView.getTag(R.id.holder_lesson_best_score);
            LessonItem lessonItem = getItem(position);

            description.setText(lessonItem.getLesson().getLESSONTITLE());

            // This text is also sent to the detail screen as its title.
            String name_string = "Lesson " + lessonItem.getLesson().getLESSONNUM();
            name.setText(name_string);

            if (lessonItem.isCompleted()) {
                readState.setText("COMPLETED");
            } else {
                readState.setText("New");
            }

            if (lessonItem.isCompleted()) {
                // Lesson scores are shown out of 5, as in 'BEST SCORE: 4/5'. Uncompleted rows
                // clear the text so a recycled view does not show an old score.
                bestScore.setText("BEST SCORE: " + String.valueOf(lessonItem.getScore()) + "/" + "5");
            } else {
                bestScore.setText("");
            }

            // The icon opens a dialog showing the lesson's number, title and description.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(LessonListActivity.this);
                    builder.setMessage(lessonItem.getLesson().getLESSONDESC());
                    builder.setTitle(lessonItem.getLesson().getLESSONNUM() + ". " +
                            lessonItem.getLesson().getLESSONTITLE());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    final AlertDialog alertDialog = builder.create();

                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            button.setTextColor(ActivityCompat.getColor(LessonListActivity.this, R.color.colorAccent));
                        }
                    });
                    alertDialog.show();
                }
            });

            // Tracks the tap as a Mixpanel event carrying the lesson number. A JSON error only
            // skips the event, and the screen still opens.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelAPI mixpanel =
                            MixpanelAPI.getInstance(LessonListActivity.this, getString(R.string.mixpanel_project_token));
                    JSONObject props = new JSONObject();
                    try {
                        props.put("Lesson Number", String.valueOf(lessonItem.getLesson().getLESSONNUM()));
                        mixpanel.track("Lesson Tapped", props);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Recorded before launching, so the result that comes back updates this row.
                    clickedLessonPosition = position;
                    Intent detailActivityIntent = new Intent(LessonListActivity.this, LessonDetailActivity.class);
                    detailActivityIntent.putExtra(LessonDetailActivity.LESSON_DETAIL_LESSON_ID_EXTRA_KEY,
                            lessonItem.getLesson().getLESSONID());
                    detailActivityIntent.putExtra(LessonDetailActivity.LESSON_DETAIL_TITLE_EXTRA_KEY,
                            name_string);

                    startActivityForResult(detailActivityIntent, LESSON_STATUS_UPDATE_REQUEST_CODE);


                }
            });


            return convertView;
        }

        /**
         * Inflates a row and stores each child as a tag under its own id, for getView to read
         * back.
         */
        private View inflateNewView(int position, ViewGroup parent) {
            View newView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_view_holder, parent, false);
            newView.setTag(R.id.holder_lesson_description, newView.findViewById(R.id.holder_lesson_description));
            newView.setTag(R.id.holder_lesson_icon, newView.findViewById(R.id.holder_lesson_icon));
            newView.setTag(R.id.holder_lesson_name, newView.findViewById(R.id.holder_lesson_name));
            newView.setTag(R.id.holder_lesson_read_state, newView.findViewById(R.id.holder_lesson_read_state));
            newView.setTag(R.id.holder_lesson_best_score, newView.findViewById(R.id.holder_lesson_best_score));
            return newView;
        }


        /**
         * Uses the lesson id as the row id. hasStableIds returning true tells the list that these
         * ids stay with their items across data changes.
         */
        @Override
        public long getItemId(int position) {
            return getItem(position).getLesson().getLESSONID();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
