/*
 * Shows one summary line of a lesson at a time in a WebView. Previous and next buttons move
 * between lines, a one-based "n of total" counter tracks the position, and a sound toggle sits in
 * the options menu. onCreate loads the lesson and its lines from the database and restores the
 * current index and the audio setting. onCreateView then renders the line at that index. Audio is
 * requested by posting OnSoundPlayingEvent on the default EventBus, and OnClickEvent is received
 * only between onStart and onStop. The audio setting is saved to the activity's preferences in
 * onDestroy, and the index is kept in the saved instance state.
 */
package com.valrovex.miraispanish.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.LESSON;
import com.valrovex.miraispanish.dao.SUMMARYLINE;
import com.valrovex.miraispanish.event.OnClickEvent;
import com.valrovex.miraispanish.event.OnSoundPlayingEvent;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WritingFragment extends Fragment {

    /**
     * Argument key: newInstance writes the lesson id under it and onCreate reads it back.
     */
    private static final String WRITING_LESSON_ID_EXTRA_KEY = "MIRAJAPANESE_WRITINGLESSONIDEXTRAKEY";
    /**
     * Preference key for the sound toggle; when nothing has been saved yet, the value read is
     * true.
     */
    private static final String WRITING_AUDIO_TOGGLE_STATE_SP_KEY = "miraispanish_WRITINGAUDIOTOGGLESTATESPKEY";
    /**
     * Bundle key under which onSaveInstanceState stores summaryLineIndex and onCreate restores it.
     */
    private static final String WRITING_AUDIO_PLAYING_POSITION_EXTRA_KEY = "miraispanish_WRITINGAUDIOPLAYINGPOSITIONEXTRAKEY";

    @BindView(R.id.writing_web_view) WebView webView;
    @BindView(R.id.writing_next_button) Button nextButton;
    @BindView(R.id.writing_prev_button) Button prevButton;
    @BindView(R.id.writing_summary_index) TextView writingSummaryIndexTextView;

    private LESSON lesson;
    private DaoSession daoSession;
    private List<SUMMARYLINE> summarylines;
    private long lessonId;
    private boolean isAudioOn;
    /**
     * Zero-based position in summarylines of the line on screen. The buttons keep it between 0 and
     * size minus 1.
     */
    private int summaryLineIndex;
    /**
     * Set to true in onTabSwitched after audio is started there; nothing in this class sets it
     * back to false.
     */
    private boolean isPlaying;

    /**
     * Puts the lesson id in the fragment arguments, which are kept when the fragment is
     * re-created, so onCreate can always read it.
     */
    public static Fragment newInstance(long lessonId) {
        Fragment fragment = new WritingFragment();

        Bundle args = new Bundle();
        args.putLong(WRITING_LESSON_ID_EXTRA_KEY, lessonId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the id set by newInstance; if the key is missing, getLong returns 0.
        lessonId = getArguments().getLong(WRITING_LESSON_ID_EXTRA_KEY); //get lessonId
        daoSession = new DaoMaster(DatabaseHelper //db connect
                .getInstance(getActivity())
                .getReadableDatabase()).newSession();

        // The list of summary lines is fetched once here, and every render, counter update and
        // audio request reuses it.
        lesson = daoSession.getLESSONDao().load(lessonId);
        summarylines = lesson.getSUMMARYLINEList();

        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);

        isAudioOn = preferences.getBoolean(WRITING_AUDIO_TOGGLE_STATE_SP_KEY, true);
        // After re-creation the last line shown comes back; a fresh start begins at the first
        // line.
        if (savedInstanceState != null) {
            summaryLineIndex = savedInstanceState.getInt(WRITING_AUDIO_PLAYING_POSITION_EXTRA_KEY, 0);
        } else {
            summaryLineIndex = 0;
        }
        

        // Without this, onCreateOptionsMenu is not called and the sound toggle never appears.
        setHasOptionsMenu(true);
    }

    @Override public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so onTabSwitched gets events only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on OnClickEvent for the sound toggle id, whose object is read as a Boolean. If
     * audio is enabled and the flag is true, it plays the current line and marks playback as
     * started. Otherwise, if playback was started here before, it posts a stop event.
     */
    @Subscribe public void onTabSwitched(OnClickEvent onClickEvent) {
        if (onClickEvent.getViewResId() == R.id.writing_sound_toggle) {
            if (isAudioOn && (Boolean) onClickEvent.getObject()) {
                playSummaryAudio();
                isPlaying = true;
            } else if (isPlaying) {
                EventBus.getDefault().post(new OnSoundPlayingEvent(false));
            }
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_writing, menu);

        // Only the off state changes the inflated icon, so the menu shows the audio setting
        // restored in onCreate.
        if (!isAudioOn) {
            menu.findItem(R.id.writing_sound_toggle).setIcon(R.drawable.ic_sound_off);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.writing_sound_toggle) {
            // Each tap flips the setting. Turning it on plays the current line at once; turning it
            // off posts OnSoundPlayingEvent(false) to stop playback.
            isAudioOn = !isAudioOn;

            if (isAudioOn) {
                item.setIcon(R.drawable.ic_sound_on);
                playSummaryAudio();
            } else {
                item.setIcon(R.drawable.ic_sound_off);
                EventBus.getDefault().post(new OnSoundPlayingEvent(false));
            }
        }

        // Returns true for every item, including ones other than the sound toggle.
        return true;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_writing, container, false);
        // Binding has to come before loadWebView and the counter text, since both use the bound
        // fields.
        ButterKnife.bind(this, view);    //ButterKnife Bind

        //WebView
        loadWebView();

        // The counter is one-based: index 0 in a lesson of 12 lines shows "1 of 12".
        writingSummaryIndexTextView.setText(((summaryLineIndex + 1) + " of " + summarylines.size()));

        //prevButton
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // On the first line the tap does nothing. Otherwise the index moves back, then the
                // page, the audio and the counter are refreshed in that order.
                if (summaryLineIndex > 0) {
                    summaryLineIndex--;
                    loadWebView();
                    playSummaryAudio();
                    writingSummaryIndexTextView.setText(((summaryLineIndex + 1) + " of " + summarylines.size()));
                }
            }
        });

        //nextButton
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The last valid index is size minus 1; with 12 lines, a tap at index 11 is
                // ignored.
                if (summaryLineIndex < summarylines.size() - 1) {
                    summaryLineIndex++;
                    loadWebView();
                    playSummaryAudio();
                    writingSummaryIndexTextView.setText(((summaryLineIndex + 1) + " of " + summarylines.size()));
                }
            }
        });

        return view;
    }

    private void loadWebView() {
        // The lesson needs at least one summary line, because this reads the line at the current
        // index.
        SUMMARYLINE summaryLine = summarylines.get(summaryLineIndex);
        // The line's TEXT1 markup is placed in a page body that links a relative style.css.
        // Relative links resolve against the base URL built below.
        String html = "<html>\n" +
                "<head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /></head>\n" +
                "<body>\n" + summaryLine.getTEXT1() + "\n" + "</body>\n" +
                "</html>";
        Log.i("html", html);
        String basePath;
        // The chapter id is zero-padded into the folder name: 7 gives iss-chapter007 and 12 gives
        // iss-chapter012.
        if (summaryLine.getLESSON().getCHAPTERID() < 10) {
            basePath = "file://" + getActivity().getExternalFilesDir(null).getAbsolutePath() + "/iss-chapter00" + summaryLine.getLESSON().getCHAPTERID() + "/image/";
        } else {
            basePath = "file://" + getActivity().getExternalFilesDir(null).getAbsolutePath() + "/iss-chapter0" + summaryLine.getLESSON().getCHAPTERID() + "/image/";
        }
        Log.i("Path", basePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadDataWithBaseURL(basePath, html, "text/html", "utf-8", null);
    }

    /**
     * Saves the toggle state so the next instance of the fragment starts with the same setting.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(WRITING_AUDIO_TOGGLE_STATE_SP_KEY, isAudioOn)
                .apply();

    }

    /**
     * Turns the current line's audio file name and its chapter number into a Uri. It then posts
     * the Uri with WRITING_MODE for an event subscriber to play.
     */
    private void playSummaryAudio() {
        SUMMARYLINE summaryLine = summarylines.get(summaryLineIndex);
        Uri playingAudioUri = CommonHelper.getURIFromSoundFile(getActivity(), summaryLine.getAUDIO(), summaryLine.getLESSON().getCHAPTER().getCHAPTERNUM());

        EventBus.getDefault().post(new OnSoundPlayingEvent(OnSoundPlayingEvent.WRITING_MODE, playingAudioUri));
    }

    /**
     * Stores the current index so onCreate can show the same line after re-creation.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //Save InstanceState
        outState.putInt(WRITING_AUDIO_PLAYING_POSITION_EXTRA_KEY, summaryLineIndex);

    }
}
