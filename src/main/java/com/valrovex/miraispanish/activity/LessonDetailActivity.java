/*
 * Hosts one lesson as four swipeable pages (Tutor, Summary, Vocab, Quiz), each a fragment built
 * for the lesson id passed in the intent. The activity owns a single MediaPlayer that both tutor
 * and writing audio share: the two OnSoundPlayingEvent subscribers create or release it, and the
 * activity posts OnClickEvents carrying a view id and a wanted on/off state. Page changes, onPause
 * and the FAB keep isTutorPlaying, isWritingPlaying and the FAB icon in step. The quiz button
 * opens QuizDetailActivity, and a returned best score is passed on both as an OnLoadEvent and as
 * this activity's own result.
 */
package com.valrovex.miraispanish.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.event.OnClickEvent;
import com.valrovex.miraispanish.event.OnLoadEvent;
import com.valrovex.miraispanish.event.OnSoundCompleteEvent;
import com.valrovex.miraispanish.event.OnSoundPlayingEvent;
import com.valrovex.miraispanish.fragment.QuizFragment;
import com.valrovex.miraispanish.fragment.TutorFragment;
import com.valrovex.miraispanish.fragment.VocabFragment;
import com.valrovex.miraispanish.fragment.WritingFragment;
import com.valrovex.miraispanish.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LessonDetailActivity extends AppCompatActivity {

    /**
     * Bundle keys under which onSaveInstanceState keeps the two playback flags across recreation.
     */
    private static final String IS_TUTOR_PLAYING_EXTRA_KEY =
            "miraispanish_ISTUTORPLAYINGEXTRAKEY";
    private static final String IS_WRITING_PLAYING_EXTRA_KEY =
            "miraispanish_ISWRITINGPLAYINGEXTRAKEY";
    /**
     * Callers must supply these extras: a missing title gives a null toolbar title, and a missing
     * id reads as 0 and is handed to every page fragment.
     */
    public static final String LESSON_DETAIL_TITLE_EXTRA_KEY =
            "miraispanish_LESSONDETAILTITLEKEY";
    public static final String LESSON_DETAIL_LESSON_ID_EXTRA_KEY =
            "miraispanish_LESSONDETAILLESSONIDEXTRAKEY";
    /**
     * Request code matched in onActivityResult to recognise the quiz's reply.
     */
    private static final int LESSON_DETAIL_QUIZ_BEST_SCORE_REQUEST_CODE = 0;
    /**
     * Extra name read from QuizDetailActivity's result intent, also reused as the key of the
     * OnLoadEvent posted with the new score.
     */
    public static final String LESSON_DETAIL_QUIZ_BEST_SCORE_EXTRA =
            "miraispanish_LESSONDETAILQUIZBESTSCORE_EXTRA";

    private String lessonName;
    private long lessonId;

   /**
    * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
    * fragments for each of the sections. We use a
    * {@link FragmentPagerAdapter} derivative, which will keep every
    * loaded fragment in memory. If this becomes too memory intensive, it
    * may be best to switch to a
    * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
    */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Assigned directly by the generated ViewBinder during ButterKnife.bind, which is why these
     * fields are not private; they are null until onCreate has called bind.
     */
    Toolbar mToolbar;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;

    FloatingActionButton playFab;
    Button quizStartButton;

    /**
     * Whether tutor or writing audio is on. The page listener, both subscribers and onPause all
     * write these, and they survive recreation through the saved bundle.
     */
    private boolean isTutorPlaying, isWritingPlaying;
    private int writingIndex = 0;
    /**
     * One player serves both modes, and every new playback releases the previous player first, so
     * at most one sound plays at a time.
     */
    private MediaPlayer mMediaPlayer;
    @Override
    protected void onStart(){
        super.onStart();
        // Subscribers run only between onStart and onStop, so events posted while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases audio whenever the activity leaves the foreground. Tutor playback is stopped
        // with it, so the flags saved in onSaveInstanceState and the next FAB press start afresh.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (isTutorPlaying) {
            playFab.setImageResource(R.drawable.ic_play_arrow);
            isTutorPlaying = false;
            // Sends the same FAB id with false that a FAB press during playback would send,
            // announcing that tutor audio has stopped.
            EventBus.getDefault().post(new OnClickEvent(R.id.lesson_detail_fab,isTutorPlaying));
        }
    }

    @Subscribe
    public void onTutorPlay(OnSoundPlayingEvent event) {
        // Both subscribers receive every OnSoundPlayingEvent, and the mode splits them: WRITING_MODE
        // is for writing, and every other mode is handled here as tutor audio.
        if (event.getMode() == OnSoundPlayingEvent.WRITING_MODE)
            return;
        // The event's flag picks the direction: true swaps in a new player for the event's URI and
        // shows the pause icon, false releases the player and shows the play icon.
        isTutorPlaying = event.isPlaying();
        if (isTutorPlaying) {
            playFab.setImageResource(R.drawable.ic_pause);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // MediaPlayer.create returns null when the audio cannot be prepared, so the wake mode,
            // listener and start are applied only when it succeeds.
            mMediaPlayer = MediaPlayer.create(this, event.getAudioUri());
            if (mMediaPlayer != null) {
                // A partial wake lock keeps the CPU awake during playback, so audio continues
                // while the screen is off.
                mMediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Only tutor playback reports completion, tagged with TUTOR_MODE. Writing
                        // playback posts no completion event.
                        EventBus.getDefault().post(new OnSoundCompleteEvent(OnSoundCompleteEvent.TUTOR_MODE));
                    }
                });
                mMediaPlayer.start();
            }
        } else if (!isTutorPlaying) {
            playFab.setImageResource(R.drawable.ic_play_arrow);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    @Subscribe
    public void onWritingPlay(OnSoundPlayingEvent event) {

        // Mirrors onTutorPlay: TUTOR_MODE is ignored and every other mode is treated as writing
        // audio. A mode that is neither therefore reaches both handlers, and whichever runs second
        // releases the other's player and keeps its own.
        if (event.getMode() == OnSoundPlayingEvent.TUTOR_MODE)
            return;
        isWritingPlaying = event.isPlaying();
        if (isWritingPlaying) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mMediaPlayer = MediaPlayer.create(this, event.getAudioUri());
            if (mMediaPlayer != null) {
                mMediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
                // No completion listener is set, so after writing audio ends isWritingPlaying
                // stays true until a stop event or a page change clears it.
                mMediaPlayer.start();
            }
        } else if (!isWritingPlaying) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        ButterKnife.bind(this);
        EdgeToEdge.enable(this);
        final View root = findViewById(android.R.id.content);
        // Insets are applied once, after the first layout pass, when the views have their sizes;
        // the listener then removes itself so later layouts do not apply them again.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(root);
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        lessonName = getIntent().getStringExtra(LESSON_DETAIL_TITLE_EXTRA_KEY);
        // A missing lesson id falls back to 0.
        lessonId = getIntent().getLongExtra(LESSON_DETAIL_LESSON_ID_EXTRA_KEY, 0);
        mToolbar.setTitle(lessonName);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null at this point because the toolbar was set as the action
        // bar on the line above.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Only the flags are restored; no player is created here, so sound resumes only when a new
        // OnSoundPlayingEvent arrives.
        if (savedInstanceState != null) {

            isTutorPlaying = savedInstanceState.getBoolean(IS_TUTOR_PLAYING_EXTRA_KEY, false);
            isWritingPlaying = savedInstanceState.getBoolean(IS_WRITING_PLAYING_EXTRA_KEY, false);

        } else {
            isTutorPlaying = false;
            isWritingPlaying = false;
        }

        // Create the adapter that will return a fragment for each of the four
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch first releases the player so that no audio carries over; each
                // case then sets the FAB and quiz button and posts a stop for whatever was flagged
                // as playing.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                switch (position) {
                    case 0:
                        // Page 0 is the only page that shows the FAB, which toggles tutor audio.
                        playFab.show();
                        quizStartButton.setVisibility(View.GONE);
                        if (isWritingPlaying) {
                            isWritingPlaying = false;
                            EventBus.getDefault().post(new OnClickEvent(R.id.writing_sound_toggle,isWritingPlaying));
                        }
                        break;
                    case 1:
                        playFab.hide();
                        playFab.setImageResource(R.drawable.ic_play_arrow);
                        quizStartButton.setVisibility(View.GONE);
                        // Selecting the Summary page always posts a start request under the
                        // writing_sound_toggle id. For example, with tutor audio playing on page
                        // 0, swiping to page 1 releases the player, hides the FAB, posts writing
                        // on, then posts the FAB id with false and clears isTutorPlaying.
                        isWritingPlaying = true;
                        EventBus.getDefault().post(new OnClickEvent(R.id.writing_sound_toggle,isWritingPlaying));
                        if (isTutorPlaying) {
                            playFab.setImageResource(R.drawable.ic_play_arrow);
                            isTutorPlaying = false;
                            EventBus.getDefault().post(new OnClickEvent(R.id.lesson_detail_fab,isTutorPlaying));
                        }
                        break;
                    case 2:
                        playFab.hide();
                        quizStartButton.setVisibility(View.GONE);
                        if (isWritingPlaying) {
                            isWritingPlaying = false;
                            EventBus.getDefault().post(new OnClickEvent(R.id.writing_sound_toggle,isWritingPlaying));
                        }
                        if (isTutorPlaying) {
                            playFab.setImageResource(R.drawable.ic_play_arrow);
                            isTutorPlaying = false;
                            EventBus.getDefault().post(new OnClickEvent(R.id.lesson_detail_fab,isTutorPlaying));
                        }
                        break;
                    case 3:
                        playFab.hide();
                        // The quiz start button is visible only on page 3 and is hidden on every
                        // other page.
                        quizStartButton.setVisibility(View.VISIBLE);
                        if (isWritingPlaying) {
                            isWritingPlaying = false;
                            EventBus.getDefault().post(new OnClickEvent(R.id.writing_sound_toggle,isWritingPlaying));
                        }
                        if (isTutorPlaying) {
                            playFab.setImageResource(R.drawable.ic_play_arrow);
                            isTutorPlaying = false;
                            EventBus.getDefault().post(new OnClickEvent(R.id.lesson_detail_fab,isTutorPlaying));
                        }
                        break;
                    default: {
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        playFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks for the opposite of the current tutor state without touching
                // isTutorPlaying, which changes only when onTutorPlay receives an
                // OnSoundPlayingEvent.
                EventBus.getDefault().post(new OnClickEvent(R.id.lesson_detail_fab, !isTutorPlaying));

            }
        });
        quizStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LessonDetailActivity.this, QuizDetailActivity.class);
                intent.putExtra(QuizDetailActivity.QUIZ_DETAIL_LESSON_ID_EXTRA_KEY, lessonId);
                // The quiz's reply comes back through onActivityResult under this request code.
                startActivityForResult(intent, LESSON_DETAIL_QUIZ_BEST_SCORE_REQUEST_CODE);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // A cancelled quiz or any other request code leaves this activity's own result unset.
       if (requestCode == LESSON_DETAIL_QUIZ_BEST_SCORE_REQUEST_CODE && resultCode == RESULT_OK) {
           // A missing score reads as 0.
           int newBestScore = data.getIntExtra(LESSON_DETAIL_QUIZ_BEST_SCORE_EXTRA, 0);
           EventBus.getDefault().post(new OnLoadEvent(LESSON_DETAIL_QUIZ_BEST_SCORE_EXTRA, newBestScore));
           Intent intent = new Intent();
           // The score is stored under LessonListActivity's key, so whoever started this activity
           // gets the new best score once it finishes.
           intent.putExtra(LessonListActivity.LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA, newBestScore);
           setResult(RESULT_OK, intent);
       }
    }

    @Override	
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts as the back action.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            default:

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() 
    {
        // Up navigation also goes through the back dispatcher instead of finishing directly.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(IS_TUTOR_PLAYING_EXTRA_KEY, isTutorPlaying);
        savedInstanceState.putBoolean(IS_WRITING_PLAYING_EXTRA_KEY, isWritingPlaying);
    }

    /**
     * A {@link androidx.viewpager.widget.PagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                // The position chooses the fragment type, and each fragment is built with the
                // lesson id; positions 0 to 3 line up with getPageTitle and with the cases in
                // onPageSelected.
                case 0:
                    return TutorFragment.newInstance(lessonId);
                case 1:
                    return WritingFragment.newInstance(lessonId);
                case 2:
                    return VocabFragment.newInstance(lessonId);
                case 3:
                    return QuizFragment.newInstance(lessonId, false);
                // Never reached while getCount returns 4.
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Tutor";
                case 1:
                    return "Summary";
                case 2:
                    return "Vocab";
                case 3:
                    return "Quiz";
                default:
                    return null;
            }
        }

        /**
         * Must match the cases handled in getItem, getPageTitle and onPageSelected; a larger count
         * would make getItem return null for the extra page.
         */
        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }
    }
}
