/*
 * Runs the app's startup sequence. It checks a server-held minimum version, then copies the
 * bundled database and unpacks the bundled expansion zip on a background task, then reads
 * subscription state through the billing library, and finally routes the user to onboarding, a
 * one-time progress download, or the chapter list. Each stage starts the next from its callback:
 * versionCheck starts BackgroundTask, whose onPostExecute calls checkSubscriptionNew, and a
 * successful purchase query or the key-lookup fallback calls startActivityAfterCheck. Subscription
 * state is written to mIsSubscribed, the shared SubscriptionStatus instance and a private
 * preference, which the fallback paths read back.
 */
package com.valrovex.miraispanish.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.SubscriptionStatus;
import com.valrovex.miraispanish.parseobject.Key;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class SplashActivity extends AppCompatActivity implements AcknowledgePurchaseResponseListener {

    /**
     * Preference key for the last subscription flag saved after a purchase query. It is read back
     * when the key lookup fails or billing setup returns a non-OK code.
     */
    private static final String IS_SUBSCRIBED_SP_EXTRA_KEY = "MIRAISPANISH_ISSUBSCRIBEDEXTRAKEY";
    /**
     * Filled by the generated binder in onCreate, together with dbName and expansionName, which
     * come from string resources and name asset files.
     */
    @BindView(R.id.splash_progress_bar) ProgressBar progressBar;
    String dbName;

    String expansionName;

    /**
     * Created once in onCreate and started only from the callbacks in versionCheck.
     */
    private BackgroundTask bgTask;
    private BottomSheetBehavior loginBottomSheetBehavior, signUpBottomSheetBehavior;

    /**
     * Set to true when any queried purchase lists a product, or restored from preferences on the
     * fallback paths.
     */
    private boolean mIsSubscribed = false;

    /**
     * Created on the first successful key lookup and reused afterwards; onDestroy ends its
     * connection.
     */
    private MyBillingImpl billingImpl;

    // True if app is obsolete and needs to be upgraded
    private boolean isAppObsolete = false;
    /**
     * databasePath is the app's databases directory under dataDir, and rootPath is the external
     * files directory; both are set in onCreate before any copy runs.
     */
    private File databasePath, rootPath;
    private SharedPreferences sp;
    /**
     * Holds the first product ID of the last purchase in the query loop that lists any product.
     */
    private String mCurrentSubscriptionSKU = "";
    String mSubscriptionSku = "";
    String mFirstChoiceSku = "";
    String mSecondChoiceSku = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView so the progress bar exists when the binder looks it up; it
        // also fills dbName and expansionName.
        ButterKnife.bind(this);

        EdgeToEdge.enable(this);
        View rootView = findViewById(android.R.id.content);
        // Applies the edge-to-edge insets once, after the first layout pass, and then removes
        // itself so later layout passes do not repeat the work.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(rootView);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        databasePath = new File(getApplicationContext().getApplicationInfo().dataDir + "/databases/");
        rootPath = getExternalFilesDir(null);
        sp = getPreferences(MODE_PRIVATE);
        bgTask = new BackgroundTask();
        // Starts the whole startup chain; everything after it runs from callbacks.
        versionCheck();
    }

    @Override
    protected void onDestroy() {
        // The connection is ended only when billing was set up and the client reports ready;
        // billingImpl stays null if the key lookup never succeeded.
        if (billingImpl != null && billingImpl.billingClient != null && billingImpl.billingClient.isReady()) {
            billingImpl.billingClient.endConnection();
        }
        super.onDestroy();
    }

    /**
     * Runs on the BackgroundTask thread after the database copy.
     */
    private void writeExpansionZIP(){
        Log.i("Splash check", rootPath.getAbsolutePath());
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }
        // The extracted folder serves as the marker that extraction already happened, so later
        // launches skip both the copy and the unzip.
        File extractedFolder = new File(rootPath, "iss-chapter001");
        if (!extractedFolder.exists()) {
            // Copies the zip from assets into rootPath unless a file of that name is already
            // there.
            writeFile(expansionName, rootPath);
            try {
                File zipFile = new File(rootPath, expansionName);
                ZipFile archive = new ZipFile(zipFile);
                archive.extractAll(rootPath.getAbsolutePath());
                // The zip is deleted only after a successful extraction. After a ZipException it
                // stays, so the next launch skips the copy and retries extraction on the existing
                // file.
                zipFile.delete();
            } catch (ZipException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies the asset named fileName into filePath, creating the directory first if needed. It
     * also removes the listed old database files on every call, including the call for the
     * expansion zip.
     */
    private void writeFile(String fileName, File filePath) {
        try {
            if (!filePath.exists())
                filePath.mkdir();

            //Delete old database
            List<File> oldDatabaseFiles = new ArrayList<>();
            oldDatabaseFiles.add(new File(databasePath, "MSAndroid1.0.sqlite"));
            oldDatabaseFiles.add(new File(databasePath, "MSAndroid1.1.sqlite"));
            oldDatabaseFiles.add(new File(databasePath, "MJAndroid1.2.sqlite"));
            for (File oldFile : oldDatabaseFiles) {
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }

            File file = new File(filePath, fileName);
            // An existing file is never overwritten, so a changed asset with the same name is not
            // copied again.
            if (!file.exists()) {
                try (InputStream myInput = getAssets().open(fileName);
                     OutputStream myOutput = new FileOutputStream(file)) {

                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop. For example, a
                    // 2500-byte asset is written as 1024, 1024 and then 452 bytes.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    // A partial copy would be taken as done by the exists check above.
                    file.delete();
                    throw e;
                }
            }

        } catch (IOException e) {
            // Copy errors are only logged, so callers carry on and startup proceeds whether or not
            // the file was written.
            Log.e("Database Error", e.toString());
        }

    }

    /**
     * Looks up the key through Key.getPublicKeyAsync. On success it sets up billing, which decides
     * subscription state. On error it uses the saved flag and routes without contacting billing.
     */
    private void checkSubscriptionNew() {

        Key.getPublicKeyAsync(new FindCallback<Key>() {
            @Override
            public void done(List<Key> objects, ParseException e) {
                if (e == null) {

                    if (billingImpl == null) billingImpl = new MyBillingImpl();
                    billingImpl.initialize();
                } else {
                    mIsSubscribed = sp.getBoolean(IS_SUBSCRIBED_SP_EXTRA_KEY, false);
                    SubscriptionStatus.getInstance().setSubscribed(mIsSubscribed);
                    startActivityAfterCheck();
                }
            }
        });

    }



    /**
     * Routes in this order: no user or an anonymous user goes to onboarding, a logged-in user
     * without the migration flag goes through loadUserData, and anyone else goes straight to the
     * chapter list.
     */
    private void startActivityAfterCheck() {
        // When this flag is set, routing stops and the splash stays on screen.
        if (isAppObsolete) {
            return;
        }
        if (ParseUser.getCurrentUser() == null || ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
            startActivity(new Intent(SplashActivity.this, OnboardingActivity.class));
            finish();
        } else if (!getApplicationContext().getSharedPreferences(getString(R.string.setting_preferences_key), MODE_PRIVATE).getBoolean(getString(R.string.setting_migrate_1_2_key), false)) {
            loadUserData(ParseUser.getCurrentUser());
        } else {
            startActivity(new Intent(SplashActivity.this, ChapterListActivity.class));
            finish();
        }
    }

    private void loadUserData(final ParseUser parseUser) {
        // The three queries run one after another, and each is capped at 1000 rows. A failure at
        // any stage is logged and offers a retry; the splash stays until the data is loaded.
        MyScore.getQuery().setLimit(1000).whereEqualTo("parseUser", parseUser)
                .findInBackground(new FindCallback<MyScore>() {
                    @Override
                    public void done(List<MyScore> objects, ParseException e) {
                        if (e == null) {
                            // Pinning runs in the background without being awaited, so the next
                            // query starts at once.
                            MyScore.pinAllInBackground(objects);
                            MySuperScore.getQuery().setLimit(1000).whereEqualTo("parseUser", parseUser)
                                    .findInBackground(new FindCallback<MySuperScore>() {
                                        @Override
                                        public void done(List<MySuperScore> objects, ParseException e) {
                                            if (e == null) {
                                                MySuperScore.pinAllInBackground(objects);
                                                MyVocab.getQuery().setLimit(1000).whereEqualTo("parseUser", parseUser)
                                                        .findInBackground(new FindCallback<MyVocab>() {
                                                            @Override
                                                            public void done(List<MyVocab> objects, ParseException e) {
                                                                if (e == null) {
                                                                    // The flag is saved before the vocab pin and
                                                                    // navigation, so later launches skip this download.
                                                                    getApplicationContext().getSharedPreferences(getString(R.string.setting_preferences_key), MODE_PRIVATE).edit().putBoolean(getString(R.string.setting_migrate_1_2_key), true).apply();
                                                                    MyVocab.pinAllInBackground(objects);
                                                                    Intent intent = new Intent(SplashActivity.this, ChapterListActivity.class);
                                                                    // First and last name are joined with no separator;
                                                                    // for example, "Ana" and "Ruiz" give "AnaRuiz".
                                                                    intent.putExtra(ChapterListActivity.CHAPTER_USER_NAME_EXTRA_KEY, parseUser.getString("firstName") + parseUser.getString("lastName"));
                                                                    startActivity(intent);
                                                                    finish();
                                                                } else {
                                                                    e.printStackTrace();
                                                                    Log.i("Vocab Error", e.getMessage());
                                                                    showLoadUserDataRetry(parseUser);
                                                                }
                                                            }
                                                        });
                                            } else {
                                                e.printStackTrace();
                                                Log.i("Super Quiz Error", e.getMessage());
                                                showLoadUserDataRetry(parseUser);
                                            }
                                        }
                                    });
                        } else {
                            e.printStackTrace();
                            Log.i("Quiz Error", e.getMessage());
                            showLoadUserDataRetry(parseUser);
                        }
                    }
                });
    }

    /**
     * Shows an indefinite snackbar whose RETRY action reruns loadUserData, starting again from the
     * first query.
     */
    private void showLoadUserDataRetry(final ParseUser parseUser) {
        CommonHelper.makeSnackBar(SplashActivity.this, progressBar, "Failed to load your progress", Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(SplashActivity.this, R.color.colorAccent))
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadUserData(parseUser);
                    }
                }).show();
    }

    /**
     * Fetches the minimum version through Key.getMinVersionAsync. If the server value is higher, a
     * blocking update dialog is shown; otherwise, or if the lookup fails, BackgroundTask starts.
     */
    private void versionCheck() {
        Key.getMinVersionAsync(new GetCallback<Key>() {
            @Override
            public void done(Key object, ParseException e) {
                if (e == null) {
                    int thisVersion = 21024;
                    Log.i("Version Number", String.valueOf(thisVersion));
                    // Only a strictly greater server value blocks startup: a value of 21025 shows
                    // the dialog, while 21024 lets startup continue. The isFinishing check keeps
                    // the dialog off an activity that is closing.
                    if (object.getNumberValue() > thisVersion && !isFinishing()) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SplashActivity.this);
                        alertBuilder.setTitle("New Version Available");
                        alertBuilder.setMessage("Please update your app to the latest version.");
                        // Not cancelable, so the only way out is Update, which opens the store and
                        // finishes this activity.
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                launchGooglePlay();
                                finish();
                            }
                        });
                        alertBuilder.show();
                    } else {
                        // Posting to the progress bar runs the start on the UI thread. The status
                        // check keeps a task that is already running from being started again.
                        findViewById(R.id.splash_progress_bar).post(new Runnable() {
                            @Override
                            public void run() {
                                if (bgTask.getStatus() != AsyncTask.Status.RUNNING) {
                                    bgTask.execute();
                                }
                            }
                        });
                    }
                } else {
                    // A failed version lookup only shows a notice; the startup chain continues as
                    // if the version were current.
                    CommonHelper.showSnackBar(SplashActivity.this, progressBar, "Failed to check minimum version");
                    findViewById(R.id.splash_progress_bar).post(new Runnable() {
                        @Override
                        public void run() {
                            if (bgTask.getStatus() != AsyncTask.Status.RUNNING) {
                                bgTask.execute();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Opens the app's store page, preferring the store app over a browser.
     */
    private void launchGooglePlay() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(goToMarket, 0);
        boolean isFound = false;
        // Only a resolved activity whose package matches the checked store package is used. It
        // gets an explicit component plus new-task and reset flags, and the loop stops at the
        // first match.
        for (ResolveInfo ri : resolveInfoList) {
            if (ri.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo ai = ri.activityInfo;
                ComponentName comp = new ComponentName(ai.applicationInfo.packageName, ai.name);
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                goToMarket.setComponent(comp);
                startActivity(goToMarket);
                isFound = true;
                break;
            }

        }

        // When no matching store activity is found, the web details page for the same package is
        // opened instead.
        if (!isFound) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

    /**
     * Receives the result of acknowledgePurchase; results are ignored.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }

    /**
     * Wraps the billing client. It only queries existing subscriptions; new purchase updates
     * arrive at onPurchasesUpdated and are ignored.
     */
    private class MyBillingImpl implements  PurchasesUpdatedListener {

        private BillingClient billingClient;

        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

        }

        private void initialize() {

            // Pending purchases are enabled for one-time products, and automatic service
            // reconnection is turned on.
            billingClient = BillingClient.newBuilder(SplashActivity.this)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts()
                            .build())
                    .enableAutoServiceReconnection()
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Only an OK setup with a ready client queries subscription purchases; the
                    // query callback is the one that saves state and routes.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (billingClient.isReady()) {

                            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build();

                            billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                    // A null list clears the shared status and returns without
                                    // saving the preference or routing.
                                    if (list == null) {
                                        Log.d("PURCHASELIST77", "list empty");
                                        SubscriptionStatus.getInstance().setSubscribed(false);
                                        SubscriptionStatus.getInstance().setSelectedSubscriptionSKU("");
                                        return;
                                    }


                                    String purchaseString = "";

                                    for (Purchase purchase : list) {
                                        // purchaseString keeps growing across iterations, so each
                                        // log line repeats every earlier purchase.
                                        purchaseString = purchaseString.concat(purchase.getOriginalJson()).concat("--------\n").concat(purchase.toString()).concat("--------\n").concat(String.valueOf(purchase.getPurchaseState())).concat("\n").concat(String.valueOf(1));

                                        Log.d("PURCHASELIST77", purchaseString);

                                        // Each purchase with at least one product marks the user
                                        // subscribed and overwrites the SKU. With purchases A then
                                        // B, the SKU ends as B's first product.
                                        if (!purchase.getProducts().isEmpty()) {
                                            mIsSubscribed = true;
                                            mCurrentSubscriptionSKU = purchase.getProducts().get(0);

                                            if (!purchase.isAcknowledged()) {
                                                // An unacknowledged purchase is acknowledged with
                                                // its token, and the result goes to this activity's
                                                // listener.
                                                if (billingClient != null && billingClient.isReady()) {

                                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                            .setPurchaseToken(purchase.getPurchaseToken())
                                                            .build();
                                                    billingClient.acknowledgePurchase(params, SplashActivity.this);

                                                }
                                            }
                                        }


                                    }



                                    // The shared status gets the flag and SKU, or false and an
                                    // empty SKU, and the flag is then saved for the fallback
                                    // paths.
                                    if (mIsSubscribed) {
                                        SubscriptionStatus.getInstance().setSubscribed(true);
                                        SubscriptionStatus.getInstance().setSelectedSubscriptionSKU(mCurrentSubscriptionSKU);
                                    } else {
                                        SubscriptionStatus.getInstance().setSubscribed(false);
                                        SubscriptionStatus.getInstance().setSelectedSubscriptionSKU("");
                                    }
                                    sp.edit().putBoolean(IS_SUBSCRIBED_SP_EXTRA_KEY, mIsSubscribed).apply();
                                    // Routing happens only here on the billing path. The non-OK
                                    // branch below only restores the saved flag.
                                    startActivityAfterCheck();
                                }
                            });
                        }
                    } else {
                        // Handle any other error codes.
                        Log.i("IABP Error", "Problem set up in app billing " + billingResult.getDebugMessage());
                        // On a non-OK setup, the flag last saved after a successful query is used
                        // instead.
                        mIsSubscribed = sp.getBoolean(IS_SUBSCRIBED_SP_EXTRA_KEY, false);
                        SubscriptionStatus.getInstance().setSubscribed(mIsSubscribed);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }

    }


    /**
     * Runs both file copies off the UI thread, then continues the startup chain on the UI thread.
     */
    private class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The database copy runs first, so the old database files are removed before the
            // expansion zip is handled.
            writeFile(dbName, databasePath);
            writeExpansionZIP();
            return null;
        }

        @Override
        protected void onPostExecute(Void param){
            // Called on the UI thread after both copies, whether or not they succeeded.
            checkSubscriptionNew();
        }
    }

}
