/*
 * Shows one lesson's tutor dialogue as a list of speech-bubble rows and plays it line by line over
 * EventBus. onCreate loads the lesson's TUTORLINE rows once into mTutorLines, and the adapter, the
 * highlight logic and the playback methods all index into that list. Playback starts from the
 * floating button or a row tap, which post an OnSoundPlayingEvent in tutor mode carrying the
 * line's audio URI; each tutor-mode OnSoundCompleteEvent then moves mCurrentHighlight to the next
 * line until the last one ends. mCurrentHighlight and isPlaying are the shared state: the first
 * survives recreation through the saved instance state, the second decides whether rows other than
 * the current one are dimmed. Events reach the fragment only between onStart and onStop.
 */
package com.valrovex.miraispanish.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.TUTORLINE;
import com.valrovex.miraispanish.dao.TUTORLINEDao;
import com.valrovex.miraispanish.event.OnClickEvent;
import com.valrovex.miraispanish.event.OnSoundCompleteEvent;
import com.valrovex.miraispanish.event.OnSoundPlayingEvent;
import com.valrovex.miraispanish.ui.SmoothSnapToCenterLinearLayoutManager;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TutorFragment extends Fragment {

    /**
     * Bundle key for the lesson whose tutor lines are listed; written by newInstance and read in
     * onCreate.
     */
    private static final String TUTOR_LESSON_ID_EXTRA_KEY =
            "miraispanish_TUTORLESSONIDEXTRAKEY";
    /**
     * Saved-state key for mCurrentHighlight, so a recreated fragment resumes at the same line.
     */
    private static final String TUTOR_LAST_AUDIO_POSITION_EXTRA_KEY =
            "MIRAJAPANESE_TUTORLASTAUDIOPOSITIONEXTRAKEY";
    /**
     * Set by ButterKnife.bind in onCreateView, so it is null until the view exists.
     */
    RecyclerView recyclerView;

    /**
     * Glide request manager for the attaching context; row image loads in bindItem go through it.
     */
    private RequestManager mRequestManager;

    private DaoSession daoSession;

    /**
     * All tutor lines of the lesson in the order the query returns them; adapter positions are
     * indices into this list.
     */
    private List<TUTORLINE> mTutorLines;
    /**
     * Index of the line being played or to resume from; 0 is the first line.
     */
    private int mCurrentHighlight;
    /**
     * True from a start of playback until it is stopped or the last line ends; while true, rows
     * other than mCurrentHighlight are dimmed.
     */
    private boolean isPlaying;

    /**
     * Read from the settings preferences: when true, newly created row holders show the foreign
     * text instead of the English text.
     */
    private boolean isKanaByDefault;

    /**
     * Putting the lesson id in the arguments lets onCreate read it back even after the system
     * recreates the fragment.
     */
    public static TutorFragment newInstance(long lessonId) {
        TutorFragment myFragment = new TutorFragment();

        Bundle args = new Bundle();
        args.putLong(TUTOR_LESSON_ID_EXTRA_KEY, lessonId);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created here, before onCreate, so the manager exists by the time rows bind and load
        // images.
        mRequestManager = Glide.with(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens a new DAO session on the readable database; it is used only for the single query
        // below.
        daoSession = new DaoMaster(DatabaseHelper.getInstance(getActivity())
                .getReadableDatabase()).newSession();

        // Requires creation through newInstance; without arguments there is no lesson id to read.
        long lessonId = getArguments().getLong(TUTOR_LESSON_ID_EXTRA_KEY);

        // A recreated fragment always starts stopped, but keeps the saved line so the next play
        // resumes there.
        isPlaying = false;
        if (savedInstanceState != null)
            mCurrentHighlight = savedInstanceState
                    .getInt(TUTOR_LAST_AUDIO_POSITION_EXTRA_KEY, 0);
        else
            mCurrentHighlight = 0;

        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences(getString(R.string.setting_preferences_key), Context.MODE_PRIVATE);
        isKanaByDefault = sharedPreferences
                .getBoolean(getString(R.string.setting_kana_by_default_key), false);

        // Loaded once here; the list is not reloaded when the view is rebuilt.
        mTutorLines = daoSession.getTUTORLINEDao().queryBuilder()
                .where(TUTORLINEDao.Properties.LESSONID.eq(lessonId)).list();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutor, container, false);
        ButterKnife.bind(this, root);

        recyclerView.setLayoutManager(new SmoothSnapToCenterLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new TutorAdapter());

        // Brings the restored line into view; the first line needs no scroll.
        if (mCurrentHighlight > 0)
            recyclerView.smoothScrollToPosition(mCurrentHighlight);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only while started, so play and completion events posted while the fragment
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(TUTOR_LAST_AUDIO_POSITION_EXTRA_KEY, mCurrentHighlight);
    }

    @Subscribe
    public void onFABClick(OnClickEvent event) {
        // Only the lesson detail floating button toggles playback; clicks on other views are
        // ignored.
        if (event.getViewResId() == R.id.lesson_detail_fab) {
            // Rebinding happens on the next layout pass, so every row reapplies the dimming rule
            // in bindItem with the isPlaying value set below.
            recyclerView.getAdapter().notifyDataSetChanged();
            if (isPlaying) {
                // Stopping keeps mCurrentHighlight, so the next press resumes at the same line;
                // posting false is the stop signal.
                isPlaying = false;
                EventBus.getDefault().post(new OnSoundPlayingEvent(false));
            } else {
                startAudioFromThisPosition(mCurrentHighlight);
                isPlaying = true;
            }
        }
    }

    /**
     * Scrolls to the line, makes it the highlight and requests its audio; position must be a valid
     * index into mTutorLines. The audio file is found from the line's AUDIO name and its lesson's
     * chapter number.
     */
    private void startAudioFromThisPosition(int position) {

        recyclerView.smoothScrollToPosition(position);

        mCurrentHighlight = position;

        TUTORLINE tutorline = mTutorLines.get(mCurrentHighlight);

        Uri audioFileUri =
                CommonHelper.getURIFromSoundFile(
                        getActivity(),
                        tutorline.getAUDIO(),
                        tutorline.getLESSON().getCHAPTER().getCHAPTERNUM());

        // TUTOR_MODE marks tutor playback. onSoundComplete only advances on its completions.
        EventBus.getDefault().post(new OnSoundPlayingEvent(OnSoundPlayingEvent.TUTOR_MODE, audioFileUri));
    }

    @Subscribe
    public void onSoundComplete(OnSoundCompleteEvent event) {
        // Completions from other modes are ignored, so only tutor playback advances the highlight.
        if (event.getMode() == OnSoundCompleteEvent.TUTOR_MODE) {
            int thisPosition = mCurrentHighlight;
            int nextPosition = mCurrentHighlight + 1;

            if (thisPosition < mTutorLines.size() &&
                    nextPosition < mTutorLines.size()) {

                // A holder is null when its row is off screen; only visible rows are patched here,
                // and rows scrolled in later get the same look from bindItem.
                TutorViewHolder currentViewHolder =
                        (TutorViewHolder) recyclerView
                                .findViewHolderForAdapterPosition(mCurrentHighlight);
                if (currentViewHolder != null) {
                    ((FrameLayout) currentViewHolder.itemView)
                            .setForeground(new ColorDrawable(Color.parseColor("#aaf2f2f2")));
                }

                TutorViewHolder nextViewHolder =
                        (TutorViewHolder) recyclerView
                                .findViewHolderForAdapterPosition(nextPosition);

                if (nextViewHolder != null) {
                    ((FrameLayout) nextViewHolder.itemView).setForeground(new ColorDrawable(Color.TRANSPARENT));
                }

                // Moves mCurrentHighlight to nextPosition and chains the next line's audio.
                startAudioFromThisPosition(nextPosition);
            } else if (nextPosition == mTutorLines.size() ||
                    mCurrentHighlight == mTutorLines.size()) {

                // The refresh clears all overlays, since bindItem leaves every row undimmed once
                // isPlaying is false.
                recyclerView.getAdapter().notifyDataSetChanged();

                isPlaying = false;
                // Rewinds so the next play starts from the first line.
                mCurrentHighlight = 0;

                EventBus.getDefault().post(new OnSoundPlayingEvent(false));
            }
        }
    }

    /**
     * Chooses one of five row layouts for each line from its bubble image name and whether it has
     * a picture.
     */
    private class TutorAdapter extends RecyclerView.Adapter<TutorViewHolder> {

        private static final String leftBubble = "bubble-left-english.png";
        private static final String rightBubble1 = "bubble-right-foreign1.png";
        private static final String rightBubble2 = "bubble-right-foreign2.png";

        /**
         * Type 0 is the left English bubble; 1 and 2 are the two right foreign bubbles without an
         * image, 3 and 4 the same bubbles with an image. So types above 2 carry an image and types
         * above 0 are foreign, which bindItem relies on. An unknown bubble name gives -1.
         */
        @Override
        public int getItemViewType(int position) {
            if (mTutorLines.get(position).getBUBBLEIMAGE().equals(leftBubble)) {
                return 0;
            } else if (mTutorLines.get(position).getBUBBLEIMAGE().equals(rightBubble1)) {
                if (mTutorLines.get(position).getIMAGE() != null) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (mTutorLines.get(position).getBUBBLEIMAGE().equals(rightBubble2)) {
                if (mTutorLines.get(position).getIMAGE() != null) {
                    return 4;
                } else {
                    return 2;
                }
            }
            return -1;
        }

        @Override
        public TutorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = null;
            // Each view type has its own layout, so a recycled holder always matches the type of
            // the row it is bound to.
            switch (viewType) {
                case 0:
                    root = getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.english_tutor_view_holder, parent, false);
                    break;
                case 1:
                    root = getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.foreign_tutor_view_holder1, parent, false);
                    break;
                case 2:
                    root = getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.foreign_tutor_view_holder2, parent, false);
                    break;
                case 3:
                    root = getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.foreign_tutor_view_holder1_with_image, parent, false);
                    break;
                case 4:
                    root = getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.foreign_tutor_view_holder2_with_image,
                                    parent, false);
                    break;
            }

            return new TutorViewHolder(root);
        }

        @Override
        public void onBindViewHolder(TutorViewHolder holder, int position) {
            holder.bindItem(mTutorLines.get(position));
        }

        @Override
        public int getItemCount() {
            return mTutorLines.size();
        }
    }

    /**
     * One row; parent is the row's root FrameLayout, whose foreground serves as the dim overlay.
     */
    public class TutorViewHolder extends RecyclerView.ViewHolder {

        TextView tutorText;
        @Nullable
        ImageView tutorImage;
        @Nullable
        LinearLayout imageContainer;

        /**
         * itemView is cast once in the constructor, so every row layout needs a FrameLayout root.
         */
        FrameLayout parent;

        /**
         * Fixed per holder at creation from isKanaByDefault; a changed setting affects only
         * holders created afterwards.
         */
        boolean isEnglish;

        public TutorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isEnglish = !isKanaByDefault;
            this.parent = (FrameLayout) itemView;
        }

        public void bindItem(TUTORLINE tutorline) {
            // English first; foreign rows overwrite it below, so English bubbles always keep the
            // English text.
            tutorText.setText(tutorline.getTEXTENGLISH1());

            // Only image row types 3 and 4, with a live activity and a line that has an image, a
            // lesson and a chapter number, load a picture.
            if (getItemViewType() > 2 && imageContainer != null &&
                    getActivity() != null && !getActivity().isDestroyed() &&
                    tutorline.getIMAGE() != null &&
                    tutorline.getLESSON() != null &&
                    tutorline.getLESSON().getCHAPTER().getCHAPTERNUM() != null) {

                final File imageFile = CommonHelper.getImageFile(getActivity(), tutorline.getIMAGE(), tutorline.getLESSON().getCHAPTER().getCHAPTERNUM());
                // Wait for layout so the container width is known before sizing the image
                imageContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int containerWidth = imageContainer.getWidth();
                        // Example: a 320 px wide container requests a 320 by 320 image; a width of
                        // 0, before the container is laid out, falls back to loading at the
                        // original size.
                        if (containerWidth <= 0) {
                            containerWidth = Target.SIZE_ORIGINAL;
                        }
                        // The load runs only when the image view, the file on disk and the request
                        // manager all exist; otherwise nothing is requested.
                        if (tutorImage != null) {
                            if (imageFile != null && imageFile.exists()) {
                                if (mRequestManager != null) {
                                    // RESOURCE caching keeps the resized result on disk, so
                                    // binding the same image again can reuse it.
                                    mRequestManager.load(imageFile)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .override(containerWidth, containerWidth)
                                            .into(tutorImage);
                                }
                            }
                        }
                    }
                });
            }

            // Foreign rows follow the holder's language flag; type 0 keeps the English text set
            // above.
            if (getItemViewType() > 0) {
                if (isEnglish) {
                    tutorText.setText(tutorline.getTEXTENGLISH1());
                } else {
                    tutorText.setText(tutorline.getTEXTFOREIGN1());
                }
            }

            // Set on every bind because the holder may be reused for a different position.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // getLayoutPosition is read at click time, so the tap plays the row where it
                    // is laid out now.
                    startAudioFromThisPosition(getLayoutPosition());
                    isPlaying = true;
                }
            });

            // The current line, and every row while stopped, stays clear; while playing, all other
            // rows are dimmed.
            if (mCurrentHighlight == getAdapterPosition() || !isPlaying) {
                parent.setForeground(new ColorDrawable(Color.TRANSPARENT));
            } else {
                int colorWithAlpha = Color.parseColor("#aaf2f2f2");
                parent.setForeground(new ColorDrawable(colorWithAlpha));
            }
        }
    }
}
