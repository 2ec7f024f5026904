/*
 * Shows the course's chapter list from the local database. The list holds level section headers
 * and one row per chapter, whose state (locked, unlocked, completed, needs download, subscribe)
 * comes from locally stored super-quiz scores and downloaded content, plus an optional sale
 * countdown banner at the top and a newsletter row at the end. Tapping a downloadable row asks a
 * Parse cloud function for a link and downloads the chapter zip into the external files folder. A
 * background task then unzips it, copies its SQLite file into the app's databases folder and
 * merges its tables into the main database. mChapterItems is the adapter's data;
 * downloadingPosition, -1 when idle, marks the single row shown as downloading and blocks other
 * downloads and drawer navigation. One CountDownTimer feeds both the banner and the sale pop-up
 * figures, and EventBus events restart onboarding on logout and drop the banner after a purchase.
 */
package com.valrovex.miraispanish.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.SubscriptionStatus;
import com.valrovex.miraispanish.dao.BADGE;
import com.valrovex.miraispanish.dao.CHAPTER;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.LESSON;
import com.valrovex.miraispanish.dao.QUIZQUESTION;
import com.valrovex.miraispanish.dao.SUMMARYLINE;
import com.valrovex.miraispanish.dao.TUTORLINE;
import com.valrovex.miraispanish.dao.VOCABWORD;
import com.valrovex.miraispanish.event.OnLogOutEvent;
import com.valrovex.miraispanish.event.OnPurchaseFinishedEvent;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.parseobject.SaleEvent;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String CHAPTER_USER_NAME_EXTRA_KEY = "miraispanish_CHAPTERUSERNAMEEXTRAKEY";
    /**
     * Request code for LessonListActivity started from a chapter row; onActivityResult rebuilds
     * the list only for this code with RESULT_OK.
     */
    private static final int CHAPTER_LIST_CHAPTER_STATUS_REQUEST_CODE = 0;
    private static final int REQUEST_PURCHASE_CODE = 10001;

    private DaoSession daoSession;
    private List<CHAPTER> mChapters;
    private List<ChapterItem> mChapterItems;
    private ChapterAdapter mAdapter;
    private File rootPath;
    /**
     * Progress ring of the row currently shown as downloading, captured in bindItem and updated
     * from the download's onProgress callback.
     */
    private DonutProgress mDownloadBar;
    /**
     * Adapter position of the row being downloaded, or -1 when idle. getItemViewType checks it
     * before anything else, so that row switches to the downloading layout.
     */
    private int downloadingPosition = -1;
    /**
     * Last percentage reported by the download, so a rebound downloading row resumes at that value
     * instead of zero.
     */
    private int downloadProgress = 0;
    private int clickedChapterPosition;

    /**
     * Countdown views of the sale banner, copied in bindSubscribeHolder; they stay null until the
     * banner is bound, which the update methods check.
     */
    private TextView mCDHour, mCDMinute, mCDSecond, mCDHourPlural, mCDMinutePlural, mCDSecondPlural;
    /**
     * timeRemaining is in milliseconds and is set by checkEvent; the other three are its split
     * into whole hours, minutes and seconds from calculateTimeRemaining.
     */
    private long timeRemaining, hoursRemaining, minutesRemaining, secondsRemaining;
    /**
     * All three units are milliseconds, so hour is 3,600,000, the unit used for the 24-hour sale
     * window.
     */
    private final int second = 1000;
    private final int minute = second * 60;
    private final int hour = minute * 60;
    /**
     * Set by the first startCountDown call, so the banner bind and the pop-up never start a second
     * timer.
     */
    private boolean isCountDownStarted = false;
    private boolean isSubscribed;

    private String mCurrentSubscribedSKU = "";
    private String mCurrentSelectedSKU;
    private String mFirstChoiceSKU;
    private String mSecondChoiceSKU;
    private String mThirdChoiceSKU;

    /**
     * Description of the active sale; bindSubscribeHolder trims its last character for the banner
     * title.
     */
    private String mSaleDescription;
    private MixpanelAPI mixpanelAPI;


    /**
     * This field and the view fields below are filled by ButterKnife.bind in onCreate and are null
     * before that call.
     */
    Toolbar mToolbar;

    DrawerLayout mDrawerLayout;

    NavigationView mNavigationView;


    RecyclerView mRecyclerView;

    View popUpSaleLayout;

    View popUpSaleCloseButton;

    Button popUpSaleSubscribeButton;

    TextView popUpSaleCDHour;

    TextView popUpSaleCDHourPlural;

    TextView popUpSaleCDMinute;

    TextView popUpSaleCDMinutePlural;

    TextView popUpSaleCDSecond;

    TextView popUpSaleCDSecondPlural;

    TextView popUpSaleAmountDiscount;

    TextView popUpSaleName;

    /**
     * True only when a sale is seen for the first time on this device, which is when the pop-up
     * opens by itself.
     */
    private boolean isShowPopUp;

    private Spannable discountString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the logout and purchase handlers run
        // only while this activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_chapter_list);
        // Binding comes before setupDrawerLayout and the back handler, which use the bound
        // toolbar, drawer, navigation view and pop-up.
        ButterKnife.bind(this);
        EdgeToEdge.enable(this);
        View rootView = findViewById(android.R.id.content);
        // The listener removes itself after the first layout pass, so edge-to-edge handling is
        // applied once, after the views have sizes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(rootView);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Initialize the Mixpanel library
        mixpanelAPI = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_project_token));
        // Requires a logged-in Parse user; the same user is used later to filter local super-quiz
        // scores.
        mixpanelAPI.identify(ParseUser.getCurrentUser().getObjectId());
        mixpanelAPI.getPeople().identify(ParseUser.getCurrentUser().getObjectId());
        mixpanelAPI.getPeople().set("$email", ParseUser.getCurrentUser().getEmail());
        // App-specific external folder where chapter zips are saved and extracted;
        // checkContentForChapter looks for chapter folders here.
        rootPath = getExternalFilesDir(null);
        CommonHelper.setupDrawerLayout(this, mDrawerLayout,
                mToolbar, mNavigationView, this);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                if (popUpSaleLayout.getVisibility() == View.VISIBLE) {
                    popUpSaleLayout.setVisibility(View.GONE);
                } else {
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        // Disabling this callback before dispatching again lets the dispatcher
                        // pass the press on to the default handler instead of back into this one.
                        setEnabled(false);
                        ChapterListActivity.this.getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            }
        });
        DaoMaster master = new DaoMaster(DatabaseHelper.getInstance(this).getReadableDatabase());
        daoSession = master.newSession();
        // Chapters are read once here, and loadChapter rebuilds the rows from this same list.
        mChapters = daoSession.getCHAPTERDao().loadAll();
        isSubscribed = SubscriptionStatus.getInstance().isSubscribed();
        if (isSubscribed) {
            mCurrentSubscribedSKU = SubscriptionStatus.getInstance().getSelectedSubscriptionSKU();
        }
        // checkEvent only starts an asynchronous query; its callback inserts into mChapterItems
        // and notifies mAdapter, which the next lines set up.
        checkEvent();
        loadChapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChapterAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    @Subscribe
    public void onLogOut(OnLogOutEvent event) {
        // The clear-task flags make onboarding the only screen left, so back does not return to
        // the chapter list.
        if (event.getKey().equals(CommonHelper.LOGOUT_EVENT_KEY)) {
            Intent mainActivity = new Intent(ChapterListActivity.this, OnboardingActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivity);
        }
    }

    @Subscribe
    public void onPurchaseComplete(OnPurchaseFinishedEvent event) {
        // A "cancel" key means no purchase; any other key is tracked as the purchased product.
        if (!event.getKey().equals("cancel")) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("Product SKU", event.getKey());
                mixpanelAPI.track("Purchase Success", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            isSubscribed = true;

            // The banner can only sit at index 0, where checkEvent inserts it.
            if (mChapterItems.get(0).isSubscribeHeader()) {
                mChapterItems.remove(0);
            }
            mAdapter.notifyItemRemoved(0);
            // Rebinding every row lets chapter rows above number 2 leave the subscribe state now
            // that isSubscribed is true.
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the highlight back on the chapters entry when this screen returns to the front.
        mNavigationView.setCheckedItem(R.id.nav_chapters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finished chapter may have a new score, which can unlock the next row, so the list is
        // rebuilt from fresh scores.
        if (requestCode == CHAPTER_LIST_CHAPTER_STATUS_REQUEST_CODE && resultCode == RESULT_OK) {
            loadChapter();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // While a download runs, every drawer choice is refused and the chapters entry is
        // highlighted again.
        if (downloadingPosition == -1) {

            if (id == R.id.nav_vocab) {
                Intent myVocabIntent = new Intent(ChapterListActivity.this, MyVocabActivity.class);
                startActivity(myVocabIntent);
            } else if (id == R.id.nav_badges) {
                Intent badgeListIntent = new Intent(ChapterListActivity.this, BadgeListActivity.class);
                startActivity(badgeListIntent);
            } else if (id == R.id.nav_all_vocab) {
                Intent allVocabIntent = new Intent(ChapterListActivity.this, AllVocabActivity.class);
                startActivity(allVocabIntent);
            } else if (id == R.id.nav_about) {
                Intent aboutIntent = new Intent(ChapterListActivity.this, AboutActivity.class);
                startActivity(aboutIntent);
            } else if (id == R.id.nav_subscription) {
                Intent subscriptionIntent = new Intent(ChapterListActivity.this, SubscriptionActivity.class);
                startActivity(subscriptionIntent);

            }

        } else {
            Toast.makeText(getApplicationContext(), "Please wait for your download to finish.", Toast.LENGTH_SHORT).show();
            mNavigationView.setCheckedItem(R.id.nav_chapters);
        }

        // The drawer closes whether or not a screen was opened.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    private void loadChapter() {
        // A sale banner already shown stays at the top of the rebuilt list.
        boolean hasBanner = mChapterItems != null && mChapterItems.get(0).isSubscribeHeader();
        mChapterItems = new ArrayList<>();
        if (hasBanner) {
            mChapterItems.add(new ChapterItem(true));
        }
        // Begin declaration of mChapterItems
        for (CHAPTER chapter : mChapters) {
            if (chapter.getCHAPTERNUM() == 1) {
                mChapterItems.add(new ChapterItem("Beginner Level"));
            } else if (chapter.getCHAPTERNUM() == 11) {
                mChapterItems.add(new ChapterItem("Elementary I Level"));
            } else if (chapter.getCHAPTERNUM() == 21) {
                mChapterItems.add(new ChapterItem("Elementary II Level"));
            } else if (chapter.getCHAPTERNUM() == 31) {
                mChapterItems.add(new ChapterItem("Elementary III Level"));
            } else if (chapter.getCHAPTERNUM() == 41) {
                mChapterItems.add(new ChapterItem("Intermediate Level"));
            }
            try {
                // Reads only the local datastore, so scores not yet pinned locally do not count.
                List<MySuperScore> scores = MySuperScore.getQuery().setLimit(1000).fromLocalDatastore()
                        .whereEqualTo("chapterId", chapter.getCHAPTERID())
                        .whereEqualTo("parseUser", ParseUser.getCurrentUser()).find();
                ChapterItem chapterItem = new ChapterItem(chapter);
                if (scores.size() > 0) {
                    chapterItem.setCompleted(true);
                    chapterItem.setScore(scores.get(0).getSuperScore());
                }
                // Chapter 1 never gets a downloaded check; getItemViewType treats chapters below 2
                // as needing no download.
                if (chapter.getCHAPTERNUM() > 1) {
                    chapterItem.setDownloaded(checkContentForChapter(chapter));
                }
                mChapterItems.add(chapterItem);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The list ends with the newsletter row.
        ChapterItem newsletterItem = new ChapterItem();
        newsletterItem.setSubscribeNewsletter(true);
        mChapterItems.add(newsletterItem);
    }

    /**
     * Merges the chapter's extracted database, found by name through DatabaseHelper, into the main
     * database. It reads all six tables from the extracted copy, then writes them to the main
     * writable database with insertOrReplaceInTx, so rows whose keys already exist are overwritten
     * and a repeated download does not duplicate them. Afterwards daoSession points at the main
     * database and the copy is deleted.
     */
    private void transferDatabase(String myPath) {
        //Transfer Database
        daoSession.clear();
        Log.i("Transfering from : ", myPath);
        DaoMaster sourceMaster = new DaoMaster(DatabaseHelper.getInstance(this, true, myPath).getReadableDatabase());
        daoSession = sourceMaster.newSession();
        List<VOCABWORD> vocabList = daoSession.getVOCABWORDDao().loadAll();
        List<LESSON> lessonList = daoSession.getLESSONDao().loadAll();
        List<TUTORLINE> tutorLineList = daoSession.getTUTORLINEDao().loadAll();
        List<SUMMARYLINE> summaryLineList = daoSession.getSUMMARYLINEDao().loadAll();
        List<QUIZQUESTION> quizList = daoSession.getQUIZQUESTIONDao().loadAll();
        List<BADGE> badgeList = daoSession.getBADGEDao().loadAll();

        daoSession.clear();
        //Insert Database
        DaoMaster targetMaster = new DaoMaster(DatabaseHelper.getInstance(this).getWritableDatabase());
        daoSession = targetMaster.newSession();
        daoSession.getVOCABWORDDao().insertOrReplaceInTx(vocabList);
        daoSession.getBADGEDao().insertOrReplaceInTx(badgeList);
        daoSession.getLESSONDao().insertOrReplaceInTx(lessonList);
        daoSession.getTUTORLINEDao().insertOrReplaceInTx(tutorLineList);
        daoSession.getSUMMARYLINEDao().insertOrReplaceInTx(summaryLineList);
        daoSession.getQUIZQUESTIONDao().insertOrReplaceInTx(quizList);
        //delete database
        File file = getDatabasePath(myPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A chapter counts as downloaded only when its extracted folder exists under rootPath and its
     * lessons have been merged into the database. The folder name is the file name minus its last
     * 6 characters, e.g. a 16-character name gives a 10-character folder, matching the cut
     * ExtractZipFile uses; a name shorter than 6 characters would throw.
     */
    private boolean checkContentForChapter(CHAPTER chapter) {
        //check external storage
        String filename = chapter.getCHAPTERFILE();
        String chapterFileFolder = filename.substring(0, filename.length() - 6);
        //if file exist and lesson lists exist
        return new File(rootPath, chapterFileFolder).exists() && chapter.getLESSONList().size() > 0;
    }

    /**
     * Copies the extracted SQLite file into the app's databases folder under dbName so
     * DatabaseHelper can open it by that name. An existing file with that name is left as it is,
     * not overwritten.
     */
    private void writeExpansionDatabase(String dbName, File sourceFile) {
        Log.i("Writing Databse", dbName + " Source : " + sourceFile.getAbsolutePath());
        File dbFolder = new File(getApplicationContext().getApplicationInfo().dataDir + "/databases/");
        Log.i("Writing to ", dbFolder.getAbsolutePath());
        try {
            if (!dbFolder.exists()) {
                // mkdir creates only the last folder level, and the app's data folder itself
                // already exists.
                dbFolder.mkdir();
            }
            Log.i("Total files : ", String.valueOf(dbFolder.listFiles().length));
            File targetFile = new File(dbFolder, dbName);
            if (!targetFile.exists()) {
                try (InputStream fisDatabaseSource = new FileInputStream(sourceFile);
                     OutputStream osDatabaseTarget = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop; each pass writes
                    // exactly the bytes just read, at most 1024.
                    while ((length = fisDatabaseSource.read(buffer)) > 0) {
                        osDatabaseTarget.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    // A partial copy would be taken as done by the exists check above.
                    targetFile.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            // Copy errors are only logged, so the caller carries on to the merge step.
            Log.e("Database Error", e.toString());
        }


    }

    /**
     * Writes the remaining minutes to the banner and to the pop-up, each only when its views are
     * bound. The quantity string picks singular or plural from the value, e.g. 1 gives the
     * singular form.
     */
    private void updateMinute() {
        if (mCDMinute != null && mCDMinutePlural != null) {
            mCDMinute.setText(String.valueOf(minutesRemaining));
            mCDMinutePlural.setText(getResources().getQuantityString(R.plurals.minute, (int) minutesRemaining));
        }
        if (popUpSaleCDMinute != null && popUpSaleCDMinutePlural != null) {
            popUpSaleCDMinute.setText(String.valueOf(minutesRemaining));
            popUpSaleCDMinutePlural.setText(getResources().getQuantityString(R.plurals.minute, (int) minutesRemaining));
        }
    }

    /**
     * Same as updateMinute for hours; with the 24-hour window the value stays at most 24, so the
     * int cast keeps it intact.
     */
    private void updateHour() {
        if (mCDHour != null && mCDHourPlural != null) {
            mCDHour.setText(String.valueOf(hoursRemaining));
            mCDHourPlural.setText(getResources().getQuantityString(R.plurals.hour, (int) hoursRemaining));
        }
        if (popUpSaleCDHour != null && popUpSaleCDHourPlural != null) {
            popUpSaleCDHour.setText(String.valueOf(hoursRemaining));
            popUpSaleCDHourPlural.setText(getResources().getQuantityString(R.plurals.hour, (int) hoursRemaining));
        }
    }

    private void updateSecond() {
        if (mCDSecond != null && mCDSecondPlural != null) {
            mCDSecond.setText(String.valueOf(secondsRemaining));
            mCDSecondPlural.setText(getResources().getQuantityString(R.plurals.second, (int) secondsRemaining));
        }
        if (popUpSaleCDSecond != null && popUpSaleCDSecondPlural != null) {
            popUpSaleCDSecond.setText(String.valueOf(secondsRemaining));
            popUpSaleCDSecondPlural.setText(getResources().getQuantityString(R.plurals.second, (int) secondsRemaining));
        }
    }

    /**
     * Refreshes all three figures from the values last computed by calculateTimeRemaining.
     */
    private void updateAll() {
        updateSecond();
        updateMinute();
        updateHour();
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, truncating each step. For
     * 3,725,000 ms: 1 hour leaves 125,000; 2 minutes leave 5,000; 5 seconds. Any part under one
     * second is dropped, so 999 ms shows 0.
     */
    private void calculateTimeRemaining(long milliSecondsRemaining) {
        hoursRemaining = milliSecondsRemaining / hour;
        long remainderAfterHours = milliSecondsRemaining - (hoursRemaining * hour);
        minutesRemaining = remainderAfterHours / minute;
        long remainderAfterMinutes = remainderAfterHours - (minutesRemaining * minute);
        secondsRemaining = remainderAfterMinutes / second;
    }

    /**
     * Starts one timer per activity, ticking about every second from timeRemaining. The first
     * caller wins, whether the banner bind or showSalePopUp.
     */
    private void startCountDown() {
        if (isCountDownStarted)
            return;
        isCountDownStarted = true;

        new CountDownTimer(timeRemaining, second) {
            @Override
            public void onTick(long milliSecondsUntilDone) {
                calculateTimeRemaining(milliSecondsUntilDone);
                updateAll();
                if (secondsRemaining == -1) {
                    secondsRemaining = 59;
                }
            }

            @Override
            public void onFinish() {
                // Removes index 0 on the assumption that the banner is still there, as checkEvent
                // placed it.
                mChapterItems.remove(0);
                // The removal notice is posted to the main thread's queue rather than sent from
                // inside the timer callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyItemRemoved(0);
                    }
                });
            }
        }.start();
    }

    /**
     * Subscribers skip the sale check. Every branch inside the loop returns, so only the first
     * event in the result decides. When the current time is within that event's start and end, the
     * banner is shown. Before the start or after the end, nothing is shown.
     */
    private void checkEvent() {
        if (isSubscribed) {
            return;
        }

        SaleEvent.getSaleEventWithNameAsync(new FindCallback<SaleEvent>() {
            @Override
            public void done(List<SaleEvent> objects, ParseException e) {
                if (e == null) {
                    for (SaleEvent saleEvent : objects) {
                        Date currentDate = Calendar.getInstance().getTime();
                        if (currentDate.compareTo(saleEvent.getStartDate()) >= 0 && currentDate.compareTo(saleEvent.getEndDate()) <= 0) {
                            mSaleDescription = saleEvent.getSaleDescription();
                            // The deadline is stored under the sale's name in this activity's
                            // preferences. For example, seen first at 10:00 it is set to 10:00 the
                            // next day, and reopening at 16:00 gives 18 hours left with no
                            // automatic pop-up.
                            SharedPreferences pref = getPreferences(MODE_PRIVATE);
                            if (pref.contains(saleEvent.getSaleName())) {
                                long endTime = pref.getLong(saleEvent.getSaleName(), 0);
                                timeRemaining = endTime - currentDate.getTime();
                                isShowPopUp = false;
                                // Once the stored deadline has passed, no banner is added even
                                // though the sale itself is still running.
                                if (timeRemaining <= 0) {
                                    return;
                                }
                            } else {
                                // On first sight the deadline is set to now + 24 hours.
                                pref.edit().putLong(saleEvent.getSaleName(), currentDate.getTime() + 24 * hour).apply();
                                timeRemaining = 24 * hour;
                                isShowPopUp = true;
                            }
                            // Precomputed so the banner's first bind shows correct figures before
                            // the timer's first tick.
                            calculateTimeRemaining(timeRemaining);
                            popUpSaleName.setText(saleEvent.getSaleName());
                            popUpSaleAmountDiscount.setText(mSaleDescription);
                            // The banner goes at index 0, where the purchase and countdown-end
                            // code look for it.
                            mChapterItems.add(0, new ChapterItem(true));
                            mAdapter.notifyItemInserted(0);
                            if (isShowPopUp) {
                                showSalePopUp();
                            }
                            return;
                        } else if (currentDate.compareTo(saleEvent.getStartDate()) < 0) {
                            return;
                        } else if (currentDate.compareTo(saleEvent.getEndDate()) > 0) {
                            return;
                        }
                    }
                }
            }
        });
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {

        /**
         * Chooses the row's layout and state in a fixed order: the downloading position first,
         * then the three non-chapter kinds. Next come chapters above 2 for non-subscribers, then
         * completed rows, then the unlock check. Chapter 1 and downloaded unfinished chapters come
         * out as UNLOCKED.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == downloadingPosition) {
                //Return Downloading State
                return ChapterViewHolder.DOWNLOADING_STATE;
            } else {
                ChapterItem chapterItem = mChapterItems.get(position);
                if (chapterItem.isSectionHeader()) {
                    return ChapterViewHolder.SECTION_HEADER_STATE;
                } else if (chapterItem.isSubscribeHeader()) {
                    return ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE;
                } else if (chapterItem.isSubscribeNewsletter()) {
                    return ChapterViewHolder.SUBSCRIBE_NEWSLETTER_STATE;
                }else if(chapterItem.getChapter().getCHAPTERNUM()>2&&!isSubscribed){
                    return ChapterViewHolder.SUBSCRIBE_HOLDER;
                } else {
                    if (chapterItem.isCompleted()) {
                        if (chapterItem.getChapter().getCHAPTERNUM() >= 2 && !chapterItem.isDownloaded()) {
                            return ChapterViewHolder.COMPLETED_NOT_DOWNLOADED_STATE;
                        } else {
                            return ChapterViewHolder.COMPLETED_STATE;
                        }
                    } else if (!chapterItem.isCompleted()) {
                        if (chapterItem.getChapter().getCHAPTERNUM() >= 2 && !chapterItem.isDownloaded()) {
                            if (chapterItem.getChapter().getCHAPTERNUM() >= 2) {
                                if (mChapterItems.get(position - 1).getScore() >= 10 || (mChapterItems.get(position - 1).isSectionHeader() && mChapterItems.get(position - 2).getScore() >= 10)) {
                                    return ChapterViewHolder.DOWNLOAD_STATE;
                                } else {
                                    return ChapterViewHolder.LOCKED_STATE;
                                }
                            }
                            return ChapterViewHolder.LOCKED_STATE;
                        } else {
                            return ChapterViewHolder.UNLOCKED_STATE;
                        }
                    }
                }
            }
            return -1;
        }


        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // The downloading row gets its own layout; all other chapter states share
            // holder_chapter_item and differ only in bindItem.
            if (viewType == ChapterViewHolder.DOWNLOADING_STATE) {
                itemView = getLayoutInflater().inflate(R.layout.holder_chapter_downloading_item, parent, false);
            } else {
                if (viewType == ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE) {
                    itemView = getLayoutInflater().inflate(R.layout.holder_subscribe_banner, parent, false);
                } else if (viewType == ChapterViewHolder.SECTION_HEADER_STATE) {
                    itemView = getLayoutInflater().inflate(R.layout.holder_chapter_header_section, parent, false);
                } else if (viewType == ChapterViewHolder.SUBSCRIBE_NEWSLETTER_STATE) {
                    itemView = getLayoutInflater().inflate(R.layout.holder_subscribe_newsletter, parent, false);
                }else {
                    itemView = getLayoutInflater().inflate(R.layout.holder_chapter_item, parent, false);
                }
            }
            return new ChapterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            // Dispatches on the holder's stored view type; downloading rows go to bindItem like
            // other chapter rows.
            if (holder.getItemViewType() == ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE) {
                holder.bindSubscribeHolder();
            } else if (holder.getItemViewType() == ChapterViewHolder.SECTION_HEADER_STATE) {
                holder.bindSectionHeader(mChapterItems.get(position));
            } else if (holder.getItemViewType() == ChapterViewHolder.SUBSCRIBE_NEWSLETTER_STATE) {
                holder.bindSubscribeNewsletterHolder();
            } else {
                holder.bindItem(mChapterItems.get(position));

            }
        }

        @Override
        public int getItemCount() {
            return mChapterItems.size();
        }


    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Values returned by getItemViewType and read back in onCreateViewHolder and bindItem, so
         * they must stay distinct.
         */
        static final int LOCKED_STATE = 0;
        static final int UNLOCKED_STATE = 1;
        static final int COMPLETED_STATE = 2;
        static final int DOWNLOAD_STATE = 3;
        static final int COMPLETED_NOT_DOWNLOADED_STATE = 4;
        static final int SUBSCRIBE_HOLDER = 5;
        static final int DOWNLOADING_STATE = 6;
        static final int SUBSCRIBE_NOW_BANNER_STATE = 7;
        static final int SECTION_HEADER_STATE = 8;
        static final int SUBSCRIBE_NEWSLETTER_STATE = 9;


        TextView chapterLessons;

        TextView chapterLockState;

        TextView chapterNumber;

        View transitionView;

        DonutProgress downloadProgressBar;

        TextView countDownHour;

        TextView countDownMinute;

        TextView countDownSecond;

        TextView countDownHourPlural;

        TextView countDownMinutePlural;

        TextView countDownSecondPlural;

        Button subscribeBannerButton;

        TextView subscribeBannerTitle;

        TextView sectionHeaderText;

        Button subscribeEmailButton;
        /**
         * transitionView cast to ImageView in bindItem; the state icon or chapter image is drawn
         * into it.
         */
        ImageView chapterImage;
        /**
         * The whole row view; it takes the row's click listener, which each bind replaces because
         * holders are reused across positions.
         */
        View parent;
        private CHAPTER chapter;
        private Snackbar extractSnackBar;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parent = itemView;
        }

        /**
         * Fills a chapter row for its view type and sets the matching click action. Download rows
         * start the download, the subscribe row opens subscriptions, locked rows show the unlock
         * rule, and unlocked or completed rows open the lesson list for a result.
         */
        public void bindItem(ChapterItem item) {
            //set the record data for reference
            this.chapter = item.getChapter();
            chapterImage = (ImageView) transitionView;
            chapterLessons.setText(chapter.getCHAPTERDESC());
            chapterNumber.setText(String.valueOf(item.getChapter().getCHAPTERNUM()));
            String imageName = chapter.getCHAPTERIMAGE();
            if (getItemViewType() == DOWNLOAD_STATE) {
                chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.text_grey));
                chapterLockState.setText(getString(R.string.download_now_state, chapter.getCHAPTERFILESIZE()));
                chapterImage.setImageResource(R.drawable.ic_download_orange);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one download may run; downloadingPosition is -1 when none does.
                        if (downloadingPosition < 0) {
                            //Set to downloading state
                            downloadingPosition = getLayoutPosition();
                            mAdapter.notifyItemChanged(getLayoutPosition());
                            downloadChapter(chapter.getCHAPTERFILE());

                        } else {
                            Toast.makeText(ChapterListActivity.this.getApplicationContext(), "Please wait for your download to finish before starting another.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else if (getItemViewType() == COMPLETED_NOT_DOWNLOADED_STATE) {
                chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.text_grey));
                chapterLockState.setText(R.string.completed_state);
                chapterImage.setImageResource(R.drawable.ic_download_grey);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (downloadingPosition < 0) {
                            //Set to downloading state
                            downloadingPosition = getLayoutPosition();
                            mAdapter.notifyItemChanged(getLayoutPosition());
                            downloadChapter(chapter.getCHAPTERFILE());

                        } else {
                            Toast.makeText(ChapterListActivity.this.getApplicationContext(), "Please wait for your download to finish before starting another.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else if (getItemViewType() == DOWNLOADING_STATE) {
                chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.text_grey));
                chapterLockState.setText(getString(R.string.downloading_state, chapter.getCHAPTERFILESIZE()));
                downloadProgressBar.setSuffixText(getString(R.string.download_progress_suffix_text));
                downloadProgressBar.setProgress(downloadProgress);
                // Lets onProgress update the ring on the row now shown as downloading.
                mDownloadBar = downloadProgressBar;

            } else if (getItemViewType() == SUBSCRIBE_HOLDER) {
                chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.text_grey));
                chapterLockState.setText(R.string.subscribe_now_state);
                chapterImage.setImageResource(R.drawable.ic_lock_light_grey);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent subscriptionIntent = new Intent(ChapterListActivity.this, SubscriptionActivity.class);
                        startActivity(subscriptionIntent);
                    }
                });
            } else {
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedChapterPosition = getLayoutPosition();
                        Intent intent = new Intent(ChapterListActivity.this, LessonListActivity.class);
                        intent.putExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, chapter.getCHAPTERID());
                        startActivityForResult(intent, CHAPTER_LIST_CHAPTER_STATUS_REQUEST_CODE);
                    }
                });
                if (getItemViewType() == COMPLETED_STATE) {
                    chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.colorAccent));
                    chapterLockState.setText(R.string.completed_state);
                    Glide.with(ChapterListActivity.this)
                            .load(CommonHelper.getImageFile(ChapterListActivity.this, imageName, chapter.getCHAPTERNUM())).into(chapterImage);

                } else if (getItemViewType() == UNLOCKED_STATE) {
                    chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.unlocked_status_green));
                    chapterLockState.setText(R.string.unlocked_state);
                    Glide.with(ChapterListActivity.this)
                            .load(CommonHelper.getImageFile(ChapterListActivity.this, imageName, chapter.getCHAPTERNUM())).into(chapterImage);
                    item.setLocked(false);
                } else if (getItemViewType() == LOCKED_STATE) {
                    // Replaces the open-chapter listener set just above, so a locked row only
                    // shows the unlock message.
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChapterListActivity.this);

                            // The 10/20 in the message matches the score of at least 10 checked in
                            // getItemViewType.
                            alertDialog.setMessage("To unlock this chapter, please complete the previous chapter\u2019s Super Quiz with a score of 10/20 or better.");

                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    });
                    chapterLockState.setTextColor(ContextCompat.getColor(ChapterListActivity.this, R.color.locked_status_red));
                    chapterLockState.setText(R.string.locked_state);
                    chapterImage.setImageResource(R.drawable.ic_lock_light_grey);
                    item.setLocked(true);
                }
            }
        }


        /**
         * Gets a download link from the generateUpdateLink cloud function for this file name. It
         * then downloads into rootPath under the same name and hands the file to ExtractZipFile.
         * If the link or download fails, the row returns to its normal state and a tap retries.
         */
        private void downloadChapter(final String expansion) {
            // Removes the row's listener so further taps on this holder do not start a second
            // request.
            parent.setOnClickListener(null);
            Log.i("Expansion", expansion);
            //start download
            CommonHelper.makeSnackBar(ChapterListActivity.this, mRecyclerView, "Downloading", Snackbar.LENGTH_INDEFINITE).show();

            Map<String, Object> params = new HashMap<>();
            params.put("fileName", expansion);
            ParseCloud.callFunctionInBackground("generateUpdateLink", params, new FunctionCallback<String>() {
                @Override
                public void done(String result, ParseException e) {
                    if (null == e) {
                        // Same location that ExtractZipFile opens after the download completes.
                        Uri destinationUri = Uri.parse(rootPath.getAbsolutePath() + "/" + expansion);
                        Log.i("Link", result);
                        DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(result))
                                .setRetryPolicy(new DefaultRetryPolicy())
                                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                                .setStatusListener(new DownloadStatusListenerV1() {
                                    @Override
                                    public void onDownloadComplete(DownloadRequest downloadRequest) {

                                        //extract file
                                        extractSnackBar = CommonHelper.makeSnackBar(ChapterListActivity.this, mRecyclerView, "Extracting packages", Snackbar.LENGTH_INDEFINITE);
                                        extractSnackBar.show();
                                        new ExtractZipFile().execute(expansion);
                                    }

                                    @Override
                                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                                        Log.i("Download Error", errorMessage);
                                        CommonHelper.showSnackBar(ChapterListActivity.this, mRecyclerView, "Download Failed");

                                        // The row is set up so that a tap starts the same download
                                        // again.
                                        parent.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                downloadingPosition = getLayoutPosition();
                                                mAdapter.notifyItemChanged(getLayoutPosition());
                                                downloadChapter(chapter.getCHAPTERFILE());
                                            }
                                        });
                                        //revert back to chapter unlocked
                                        mAdapter.notifyItemChanged(downloadingPosition);
                                        downloadingPosition = -1;
                                    }

                                    @Override
                                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                                        if (null != mDownloadBar) {
                                            Log.i("Progressing", String.valueOf(downloadedBytes));
                                            // Kept so a rebind of the downloading row shows the
                                            // current percentage.
                                            downloadProgress = progress;
                                            mDownloadBar.setProgress(progress);
                                        }

                                    }
                                });
                        ThinDownloadManager tm = new ThinDownloadManager();
                        tm.add(downloadRequest);
                    } else {
                        e.printStackTrace();
                        CommonHelper.showSnackBar(ChapterListActivity.this, mRecyclerView, "Fail to get download link");
                        parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadingPosition = getLayoutPosition();
                                mAdapter.notifyItemChanged(getLayoutPosition());
                                downloadChapter(chapter.getCHAPTERFILE());
                            }
                        });
                        //revert back to chapter unlocked
                        mAdapter.notifyItemChanged(downloadingPosition);
                        downloadingPosition = -1;

                    }

                }
            });
        }

        /**
         * Points the activity's countdown fields at this banner's views so the shared timer
         * updates them.
         */
        public void bindSubscribeHolder() {
            mCDHour = countDownHour;
            mCDHourPlural = countDownHourPlural;
            mCDMinute = countDownMinute;
            mCDMinutePlural = countDownMinutePlural;
            mCDSecond = countDownSecond;
            mCDSecondPlural = countDownSecondPlural;

            // Before the timer starts, the figures come from checkEvent's precomputed split; after
            // that the ticks keep them current.
            if (!isCountDownStarted) {
                updateAll();
            }

            startCountDown();

            // Drops the description's last character for the title, so a 9-character description
            // contributes its first 8.
            subscribeBannerTitle.setText(getString(R.string.countdown_title, mSaleDescription.substring(0, mSaleDescription.length() - 1)));

            subscribeBannerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSalePopUp();
                }
            });
        }

        public void bindSubscribeNewsletterHolder() {
            // Opens the newsletter sign-up page with an ACTION_VIEW intent.
            subscribeEmailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://newsletter.example/subscribe"));
                    startActivity(intent);

                }
            });
        }

        public void bindSectionHeader(ChapterItem chapterItem) {
            // Shows the level name passed to the header's ChapterItem constructor.
            sectionHeaderText.setText(chapterItem.getSectionText());
        }

        /**
         * Runs the unzip, database copy and merge off the main thread. For an expansion name of n
         * characters, the database file is its first n-6 characters plus ".sqlite". It is expected
         * inside the extracted folder named by those same n-6 characters.
         */
        private class ExtractZipFile extends AsyncTask<String, Void, Void> {
            @Override
            protected Void doInBackground(String... params) {
                String expansion = params[0];
                String databaseFileName = expansion.substring(0, expansion.length() - 6) + ".sqlite";
                try {
                    File zipFile = new File(rootPath, params[0]);
                    ZipFile archive = new ZipFile(zipFile);
                    // The whole archive is unpacked into rootPath, which is also where
                    // checkContentForChapter looks for the chapter folder.
                    archive.extractAll(rootPath.getAbsolutePath());
                    File databaseFile = new File(rootPath.getAbsolutePath() + "/" + databaseFileName.substring(0, databaseFileName.length() - 7), databaseFileName);
                    writeExpansionDatabase(databaseFileName, databaseFile);
                    //remove the zip file
                    zipFile.delete();


                } catch (ZipException e) {
                    e.printStackTrace();
                    // Nothing was extracted to import: onCancelled offers the download again.
                    cancel(false);
                    return null;
                }
                // The merge also runs on the background thread, and only after the archive was
                // extracted.
                transferDatabase(databaseFileName);
                return null;
            }

            @Override
            protected void onCancelled() {
                // Runs in place of onPostExecute after cancel, returning the row to its normal
                // state so it can be tapped again.
                CommonHelper.showSnackBar(ChapterListActivity.this, mRecyclerView, "Download Failed");
                mAdapter.notifyItemChanged(downloadingPosition);
                downloadingPosition = -1;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Nothing to update when the download state was already cleared.
                if (downloadingPosition == -1)
                    return;
                //set item to downloaded
                mChapterItems.get(downloadingPosition).setDownloaded(true);
                mAdapter.notifyItemChanged(downloadingPosition);
                downloadingPosition = -1;
                //download complete
                extractSnackBar.dismiss();
            }
        }

    }

    /**
     * One row of the list. The constructor used decides its kind: a CHAPTER gives a chapter row, a
     * String a level header, a boolean the sale banner, and no arguments plus
     * setSubscribeNewsletter the newsletter row. score defaults to 0, so only chapter rows with a
     * real score can unlock the next chapter.
     */
    private class ChapterItem {

        private boolean isSectionHeader;
        private boolean isSubscribeHeader;
        private boolean isSubscribeNewsletter = false;
        private String sectionText;
        private CHAPTER chapter;
        private boolean isLocked;
        private boolean isCompleted;
        private int score;
        private boolean isDownloaded;

        public boolean isSubscribeNewsletter() {
            return isSubscribeNewsletter;
        }

        public void setSubscribeNewsletter(boolean subscribeNewsletter) {
            isSubscribeNewsletter = subscribeNewsletter;
        }

        public ChapterItem() {
        }

        public ChapterItem(CHAPTER chapter) {
            this.chapter = chapter;
        }

        public ChapterItem(String sectionText) {
            isSectionHeader = true;
            this.sectionText = sectionText;
        }

        public ChapterItem(boolean isSubscribeHeader) {
            this.isSubscribeHeader = isSubscribeHeader;
        }

        public boolean isSectionHeader() {
            return isSectionHeader;
        }

        public boolean isSubscribeHeader() {
            return isSubscribeHeader;
        }

        public String getSectionText() {
            return sectionText;
        }

        public boolean isLocked() {
            return isLocked;
        }

        public void setLocked(boolean locked) {
            isLocked = locked;
        }

        public boolean isDownloaded() {
            return isDownloaded;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public CHAPTER getChapter() {
            return chapter;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public int getScore() {
            return score;
        }
    }

    /**
     * Shows the sale pop-up with its close and subscribe actions. Listeners are set again on each
     * call, which just replaces the previous ones.
     */
    private void showSalePopUp() {
        popUpSaleCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpSaleLayout.setVisibility(View.GONE);
            }
        });
        popUpSaleSubscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChapterListActivity.this, SubscriptionActivity.class));
            }
        });
        // Started here, the countdown fills the pop-up's figures after the list's layout, not
        // during it (the banner's first bind), where they would keep their first, empty size.
        startCountDown();
        popUpSaleLayout.setVisibility(View.VISIBLE);
    }
}
