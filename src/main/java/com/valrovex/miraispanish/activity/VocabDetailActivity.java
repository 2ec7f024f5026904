/*
 * Shows one vocabulary word on a full-screen detail page and lets the user favourite it and play
 * its two recordings. onCreate loads the word from the local database by the id in the launching
 * intent and looks up an existing favourite row in the local store. It fills the texts from one of
 * two variants and starts an image load whose listener colours the status bar and ripples from the
 * picture. The enter transition is held until the first pre-draw, when laid-out sizes drive the
 * FAB position and the staggered slide-ins. The heart button only flips a flag, and onPause writes
 * the choice out.
 */
package com.valrovex.miraispanish.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.palette.graphics.Palette;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.VOCABWORD;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.ui.ElasticDragDismissFrameLayout;
import com.valrovex.miraispanish.ui.FABToggle;
import com.valrovex.miraispanish.ui.ParallaxScrimageView;
import com.valrovex.miraispanish.util.AnimUtils;
import com.valrovex.miraispanish.util.ColorUtils;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.GlideUtils;
import com.valrovex.miraispanish.util.ViewUtils;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

public class VocabDetailActivity extends AppCompatActivity
{

    /**
     * Callers put the word's local database id under this key as a long; onCreate reads it with 0
     * as the default.
     */
    public static final String VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY="miraispanish_VOCABDETAILVOCABIDEXTRAKEY"; //helps prevent conflict between other intent extras

    /** used to color the status bar with the main image's color before modification with a scrim for white icons*/
    private static final float SCRIM_ADJUSTMENT = 0.075f;


    /**
     * Opened once in onCreate on a readable database and used only to load the word.
     */
    private DaoSession daoSession;
    private VOCABWORD mVocabWord;
    private MediaPlayer mMediaPlayer;
    /**
     * Current state of the heart button. It starts from the local-store lookup, decides in onPause
     * whether myvocab is saved or deleted, and decides on back whether RESULT_OK is set.
     */
    private boolean isFavorited;
    /**
     * When true, the second text, English and notes variants are shown instead of the first.
     */
    private boolean isKanaByDefault;

    /**
     * Either the existing favourite row for this word and user, or a new unsaved one carrying the
     * word id and current user, so onPause always has an object to work on.
     */
    private MyVocab myvocab;

    /**
     * This and the other package-private view fields are set by the view binder during
     * ButterKnife.bind; the private view fields are looked up in onCreate instead.
     */
    ImageView backButton;

    private BaselineGridTextView vocabTextForeign;

    BaselineGridTextView vocabTextEnglish;

    BaselineGridTextView vocabNotes;

    NestedScrollView vocabNestedScroll;

    private BaselineGridTextView vocabDescForeign;

    Button maleSpeakerButton;

    Button femaleSpeakerButton;

    FABToggle addToMyVocabFab;

    ParallaxScrimageView appBarImage;

    LinearLayout speakerButtons;

    /** the title spacer, given a ripple colored from the image */
    private View spacer;

    ElasticDragDismissFrameLayout draggableContainer;

    /** adjust the FAB's initial position when the activity first enters and it's laid out */
    private int fabOffset;

    /**
     * Registered with the draggable container only between onResume and onPause; its one override
     * finishes the screen when a drag dismisses it.
     */
    private ElasticDragDismissFrameLayout.SystemChromeFader chromeFader;

    /**
     * Runs when Glide delivers the picture; returning false from both callbacks leaves Glide to
     * put the result into the target as usual.
     */
    private RequestListener<Drawable> imageLoadListener = new RequestListener<Drawable>() {

        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                       DataSource dataSource,
                                       boolean isFirstResource) {

            // When no bitmap can be had, no colours are taken and the window keeps its current
            // colours.
            Bitmap bitmap = GlideUtils.getBitmap(drawable);
            if(bitmap!=null){
                // map the clipped status bar region of the screen in to bitmap space
                int statusBarHeight=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24f,
                        getResources().getDisplayMetrics());
                // This palette samples only a 24 dp strip at the top, the part under the status
                // bar; at a density of 2.0 that is a region from row 0 to row 48.
                final Palette.Builder builder=Palette.from(bitmap)
                        .maximumColorCount(3)
                        .clearFilters() // we want all colors, red / white / black ones too!
                        .setRegion(0,0,bitmap.getWidth()-1,statusBarHeight);
                // Generated asynchronously, so the colour work below runs after onResourceReady
                // has already returned.
                builder.generate(new Palette.PaletteAsyncListener() {

                    @Override
                    public void onGenerated(Palette palette) {
                        //work out if toolbar icons need to be dark

                        boolean shouldMakeIconsDark;

                        // Check swatches
                        int paletteDarkness = ColorUtils.isDark(palette);
                        // An UNKNOWN result falls back to sampling the single pixel at the top
                        // centre of the bitmap. Otherwise DARK means dark icons.
                        if (paletteDarkness == ColorUtils.UNKNOWN) {
                            shouldMakeIconsDark = ColorUtils.isDark(bitmap,bitmap.getWidth()/2,0);
                        } else {
                            shouldMakeIconsDark = paletteDarkness == ColorUtils.DARK;
                        }
                        if(!shouldMakeIconsDark){
                            backButton.setColorFilter(ContextCompat.getColor(VocabDetailActivity.this, R.color.dark_icon));
                        }

                        //follow with the status bar
                        int currentStatusBarColor=getWindow().getStatusBarColor(); //unless we find a better option we don't change it
                        // With no swatch the status bar colour stays as it is, so the check below
                        // fails and nothing is animated.
                        Palette.Swatch mainSwatch=ColorUtils.getMostPopulousSwatch(palette);
                        if(mainSwatch!=null){

                            //apply a overlay to the image
                            currentStatusBarColor= ColorUtils.scrimify(mainSwatch.getRgb(),shouldMakeIconsDark,SCRIM_ADJUSTMENT);
                            if (!shouldMakeIconsDark){
                                ViewUtils.setLightStatusBar(appBarImage);
                            }
                        }

                        // Only a changed colour is animated: the image scrim takes the new colour
                        // at once, while the window's status bar blends to it over one second.
                        if(currentStatusBarColor!=getWindow().getStatusBarColor()){
                            appBarImage.setScrimColor(currentStatusBarColor);
                            ValueAnimator statusBarColorAnim = ValueAnimator.ofArgb(getWindow().getStatusBarColor(),currentStatusBarColor);
                            statusBarColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    getWindow().setStatusBarColor((int)valueAnimator.getAnimatedValue());
                                }
                            });
                            statusBarColorAnim.setDuration(1000);
                            statusBarColorAnim.setInterpolator(AnimUtils.getFastOutSlowInInterpolator(VocabDetailActivity.this));
                            statusBarColorAnim.start();
                        }



                    }
                });
                // A second palette over the whole bitmap, with the default colour count, feeds the
                // ripples; it is independent of the first and either may finish first.
                Palette.from(bitmap).clearFilters()// we want all colors, red / white / black ones too!
                        .generate(new Palette.PaletteAsyncListener() {

                            @Override
                            public void onGenerated(Palette palette) {


                                // color the ripple on the spacer and the image
                                spacer.setBackground(ViewUtils.createRipple(palette,0.25f, 0.5f,
                                        ContextCompat.getColor(VocabDetailActivity.this,
                                        R.color.mid_grey), true));
                                appBarImage.setForeground(ViewUtils.createRipple(palette, 0.3f, 0.6f,
                                        ContextCompat.getColor(VocabDetailActivity.this,
                                        R.color.mid_grey), true));
                            }
                        });
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocab_detail);
        // Binding must follow setContentView because the binder looks the views up in the content
        // just set; every bound field is null before this line.
        ButterKnife.bind(this);
        EdgeToEdge.enable(this);

        final View rootView = findViewById(android.R.id.content);
        // Removes itself on the first global layout, so ViewUtils.enableEdgetoEdge sees the
        // laid-out content once and is not called again on later layouts.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        ViewUtils.enableEdgetoEdge(rootView);
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        // The back arrow and navigate-up both go through the dispatcher, so they reach this
        // callback too.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The caller receives RESULT_OK only when the word leaves unfavourited; otherwise
                // the result is left unset.
                if (!isFavorited) {
                    setResult(RESULT_OK);
                }
                // Disabling first makes the dispatcher call below skip this callback and fall
                // through to the default back handling instead of looping.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        /* Connect to database */
        // initialize a Greendao Database connection and a DaoSession
        // a DaoMaster to manage readable and writable DB connections
        // and a DaoSession to manage the DAO objects
        DaoMaster daoMaster = new DaoMaster(DatabaseHelper.getInstance(this).getReadableDatabase());
        daoSession = daoMaster.newSession();

        // Get the Extra containing the Vocab Word ObjectId (Greendao's _id) and load the corresponding object from database
        // Set the vocabID as local ID(not parse objectId)
        long vocabID=getIntent().getLongExtra(VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY, 0);
        // A missing extra gives id 0, the same value onPause treats as having no word to delete.
        mVocabWord=daoSession.getVOCABWORDDao().load(vocabID);

        SharedPreferences sPrefs = getSharedPreferences(getString(R.string.setting_preferences_key),
                Context.MODE_PRIVATE);
        isKanaByDefault=sPrefs.getBoolean(getString(R.string.setting_kana_by_default_key), false);


        try{
            // Searches only the local datastore, not the server, for this word's rows belonging to
            // the current user; any match counts as favourited, and the first one is reused.
            List<MyVocab> favoriteList= MyVocab.getQuery().setLimit(1000).fromLocalDatastore()
                    .whereEqualTo("vocabId", vocabID)
                    .whereEqualTo("parseUser", ParseUser.getCurrentUser()).find();
            isFavorited=favoriteList.size()>0;
            if(isFavorited){
                myvocab=favoriteList.get(0);
            }
            else{
                myvocab=new MyVocab();
                myvocab.setVocabId(vocabID);
                myvocab.setUser(ParseUser.getCurrentUser());
            }
        }catch(ParseException e){
            e.printStackTrace();
            // Without the lookup the word is taken as not a favourite yet.
            myvocab=new MyVocab();
            myvocab.setVocabId(vocabID);
            myvocab.setUser(ParseUser.getCurrentUser());
        }

        //grab TextViews and Spacer
        vocabTextForeign = this.findViewById(R.id.vocab_detail_text_foreign);
        vocabDescForeign = this.findViewById(R.id.vocab_detail_desc_foreign);
        spacer = this.findViewById(R.id.vocab_detail_title_spacer);


        // Scrolling moves the image and FAB up together: at scrollY 200 with a fabOffset of 822,
        // the image offset becomes -200 and the FAB offset 622.
        vocabNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                appBarImage.setOffset(-scrollY);
                addToMyVocabFab.setOffset(fabOffset-scrollY);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Goes through the dispatcher so the back callback's result handling runs.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        if(isFavorited){
            addToMyVocabFab.setImageResource(R.drawable.ic_favorite_filled);
        }

        addToMyVocabFab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Only the icon and the flag change here; nothing is stored until onPause.
                if(!isFavorited){
                    addToMyVocabFab.setImageResource(R.drawable.ic_favorite_filled);
                }else{
                    addToMyVocabFab.setImageResource(R.drawable.ic_favorite);
                }
                isFavorited=!isFavorited;
            }
        });

        femaleSpeakerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                // Releasing the old player first keeps at most one held at a time, so a second tap
                // restarts playback instead of overlapping it.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
				//Audio Foreign2 is the female speaker's recording.
                mMediaPlayer = MediaPlayer.create(VocabDetailActivity.this,
                        CommonHelper.getURIFromSoundFile(VocabDetailActivity.this, mVocabWord.getAUDIOFOREIGN2(),
                                mVocabWord.getLESSON().getCHAPTER().getCHAPTERNUM().intValue()));
                // MediaPlayer.create returns null when the sound cannot be prepared, so a failed
                // load plays nothing.
                if (mMediaPlayer!=null){
                    mMediaPlayer.start();
                }

            }
        });

        maleSpeakerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                // The male button plays the first audio field, looked up in the same chapter as
                // the female one.
                mMediaPlayer = MediaPlayer.create(VocabDetailActivity.this,
                        CommonHelper.getURIFromSoundFile(VocabDetailActivity.this, mVocabWord.getAUDIOFOREIGN1(),
                                mVocabWord.getLESSON().getCHAPTER().getCHAPTERNUM().intValue()));
                if (mMediaPlayer!=null){
                    mMediaPlayer.start();
                }


            }
        });


        chromeFader = new ElasticDragDismissFrameLayout.SystemChromeFader(this) {
            @Override
            public void onDragDismissed() {
                finish();
            }
        };


        // Both variants come from the same word; the preference only picks which one fills the
        // title, English and notes.
        if(isKanaByDefault){
            vocabTextForeign.setText(mVocabWord.getTEXTFOREIGN2());
            vocabTextEnglish.setText(mVocabWord.getTEXTENGLISH2());
            vocabNotes.setText(mVocabWord.getNOTES2());
        } else {
            vocabTextForeign.setText(mVocabWord.getTEXTFOREIGN1());
            vocabTextEnglish.setText(mVocabWord.getTEXTENGLISH1());
            vocabNotes.setText(mVocabWord.getNOTES1());
        }
		//The description always uses the first version
        vocabDescForeign.setText(mVocabWord.getDESCFOREIGN1());

        // The image is requested at 800x600 with decoded results cached on disk, and the listener
        // above sets the colours once it arrives.
        Glide.with(this).load(CommonHelper.getImageFile(this,mVocabWord.getVOCABIMAGE(),mVocabWord.getLESSON().getCHAPTER().getCHAPTERNUM().intValue()))
                .listener(imageLoadListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)
                .override(800, 600)
                .into(appBarImage);

        // Holds the enter transition until the views below have been measured.
        postponeEnterTransition();

        appBarImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so this setup runs only before the first frame.
                        appBarImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Sizes are known at this point, and both calculateFabPosition and
                        // enterAnimation rely on them; the transition starts only after both are
                        // set up.
                        calculateFabPosition();
                        enterAnimation();
                        startPostponedEnterTransition();
                        // Returning true lets this frame draw.
                        return true;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause so the fader only reacts while the screen is in
        // front.
        draggableContainer.addListener(chromeFader);
    }

    @Override
    protected void onPause() {
        draggableContainer.removeListener(chromeFader);

        // Favourite on: the row is queued for the server and pinned locally. Off: a row the server
        // holds gets its delete queued too, and is unpinned once the delete has run. A row never
        // saved has nothing to delete, and a delete queued for it would hold up all later ones.
        if(isFavorited){
            // saveEventually queues the upload until it can be sent, while pinning keeps the row
            // in the local store that onCreate searches.
            myvocab.saveEventually();
            myvocab.pinInBackground();
        }else {
            if(!isFavorited&&myvocab.getVocabId()!=0&&myvocab.getObjectId()!=null){ //check removed from vocab
                myvocab.deleteEventually(new DeleteCallback() {
                    @Override
                    public void done(ParseException e) {
                        // The row is unpinned whether or not the delete reported an error, since
                        // the callback ignores it.
                        myvocab.unpinInBackground();
                    }
                });
            }
        }
        // Leaving the screen stops any recording still playing and frees its player.
        if (mMediaPlayer != null) {
			mMediaPlayer.release();
            mMediaPlayer = null;
		}


        super.onPause();
    }

    /**
     * adjust the FAB's initial position and its minimum offset
     */
    private void calculateFabPosition() {
        // Places the FAB's centre on the bottom edge of the title block: with an image of 600,
        // foreign text of 100, a description of 150 and a FAB of 56, the offset is 600 + 100 + 150
        // - 28 = 822.
        fabOffset = appBarImage.getHeight()
                + vocabTextForeign.getHeight() + vocabDescForeign.getHeight()
                - addToMyVocabFab.getHeight() / 2;
        addToMyVocabFab.setOffset(fabOffset);
        addToMyVocabFab.setMinOffset(appBarImage.getMinimumHeight() - addToMyVocabFab.getHeight() / 2);
    }

    /**
     * run the enter animation on the title &amp; fab views
     */
    private void enterAnimation() {
        // Start offsets grow by a factor of 1.5 per step, truncated each time: with a foreign text
        // height of 100, the title starts 100 lower, the description 150, the FAB 225, the English
        // and notes 337, and the speaker buttons 505.
        final Interpolator interp = AnimUtils.getFastOutSlowInInterpolator(this);
        viewEnterAnimation(vocabTextForeign,
                vocabTextForeign.getHeight(),
                interp);

        viewEnterAnimation(vocabDescForeign,
                (int) (vocabTextForeign.getHeight() * 1.5f),
                interp);

        final float fabY = addToMyVocabFab.getTranslationY();
        // The FAB slides back to the translation it already had, after starting about 2.25 times
        // the foreign text's height lower.
        addToMyVocabFab.setTranslationY(fabY + (int) ((int) (vocabTextForeign.getHeight() * 1.5f) * 1.5f) );
        addToMyVocabFab.animate().translationY(fabY).setDuration(600).setInterpolator(interp).start();

        viewEnterAnimation(vocabTextEnglish,
                (int) ((int) ((int) (vocabTextForeign.getHeight() * 1.5f) * 1.5f) * 1.5f),
                interp);
        viewEnterAnimation(vocabNotes, (int) ((int) ((int) (vocabTextForeign.getHeight() * 1.5f) * 1.5f) * 1.5f), interp);
        viewEnterAnimation(speakerButtons, (int) ((int) ((int) ((int) (vocabTextForeign.getHeight() * 1.5f) * 1.5f) * 1.5f) * 1.5f), interp);


        backButton.animate()
                .alpha(1f)
                .setDuration(600)
                .setInterpolator(interp).start();

        // The FAB also fades and grows from nothing, starting 300 ms in and ending with its 600 ms
        // slide.
        Animator star = ObjectAnimator.ofPropertyValuesHolder(
                addToMyVocabFab,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
        star.setStartDelay(300);
        star.setDuration(300);
        star.setInterpolator(AnimUtils.getLinearOutSlowInInterpolator(this));
        star.start();

    }

    private void viewEnterAnimation(View view, float startTranslationY,
                                    Interpolator interpolator) {
        view.setTranslationY(startTranslationY);
        view.setAlpha(0.8f);
        // Clearing the listener drops any listener left on the view's animator by earlier use.
        // Each view then returns from its lowered, slightly faded start to its laid-out place.
        view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(600)
                .setInterpolator(interpolator)
                .setListener(null)
                .start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes directly and skips the back callback, so no result is set on this
        // path.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigate-up goes through the dispatcher so the back callback's result handling runs.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

}
