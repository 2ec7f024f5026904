/*
 * Shows one grid cell per badge row in the local database, and draws a cell as unlocked once the
 * current user's stored score for that chapter reaches 10. The screen also has a navigation drawer
 * that links to the other screens. onCreate loads the badge rows, builds badgeItems through
 * loadBadge, sets up the drawer and back handling, then attaches a two-column grid whose adapter
 * reads badgeItems by position. Tapping a cell opens a dialog, held in the shared badgeViewDialog
 * field: instructions for a locked badge or an enlarged image for an unlocked one. The activity
 * listens on the default EventBus from onCreate until onDestroy and goes to onboarding when a
 * logout event arrives.
 */
package com.valrovex.miraispanish.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.BADGE;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.event.OnLogOutEvent;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BadgeListActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //views
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView mNavigationView;
    RecyclerView recyclerView;
    private AlertDialog badgeViewDialog;

    //other fields
    private DaoSession daoSession;
    /**
     * Badge rows in loadAll order. loadBadge walks them by index, so grid position i shows badge
     * row i.
     */
    private List<BADGE> mBadges;
    private int maxBadgeCount;
    private List<BadgeItem> badgeItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_list);
        // Registered here and unregistered in onDestroy, so onLogOut can run for the whole life of
        // the activity.
        EventBus.getDefault().register(this);
        // Fills toolbar, drawerLayout, mNavigationView and recyclerView from the layout just set;
        // every later step that uses those fields depends on this call coming first.
        ButterKnife.bind(this);

        //EdgeToEdge
        EdgeToEdge.enable(this);
        View content = findViewById(android.R.id.content);
        // Applies the edge-to-edge padding once, after the first layout pass, then removes itself
        // so later layouts do not apply it again.
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewUtils.enableEdgetoEdge(content);
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
        });

        daoSession = new DaoMaster(DatabaseHelper.getInstance(BadgeListActivity.this)
                .getReadableDatabase()).newSession();
        mBadges = daoSession.getBADGEDao().loadAll();
        maxBadgeCount = mBadges.size();
        // This has to run before the adapter is attached below, because getItemCount reads
        // badgeItems, which is null until loadBadge builds it.
        loadBadge();

        CommonHelper.setupDrawerLayout(
                BadgeListActivity.this,
                drawerLayout,
                toolbar,
                mNavigationView,
                BadgeListActivity.this);

        // Back first closes an open drawer. Otherwise the callback disables itself and dispatches
        // back again, so the next enabled callback or the system default handles it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START);
                        } else {
                            // Disable this callback and let the dispatcher invoke the system's back
                            // dispatcher
                            setEnabled(false);
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    }
                });

        mNavigationView.setCheckedItem(R.id.nav_badges);

        // Two columns that scroll vertically, and every item spans one column, so N badges fill
        // ceil(N/2) rows; for example, 7 badges make 4 rows, with one cell in the last row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false);

        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BadgeAdapter());
        // badgeItems is built once in onCreate and the adapter does not change it, so the list's
        // size does not depend on its content.
        recyclerView.setHasFixedSize(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the badges entry again each time the screen returns to the front, so the drawer
        // highlights this screen.
        mNavigationView.setCheckedItem(R.id.nav_badges);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogOut(OnLogOutEvent event){
        Intent intent = new Intent(BadgeListActivity.this, OnboardingActivity.class);
        // Clearing the task and starting a new one removes this activity and the screens under it,
        // so onboarding opens with an empty back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login result swaps the drawer header's menu text for the logout
        // spinner.
        if (requestCode == CommonHelper.LOGIN_REQUEST_CODE && resultCode == RESULT_OK){
            // Header view 0 is the drawer header; the spinner's logout text uses the email of the
            // user who just logged in.
            final Spinner mySpinner =
                    mNavigationView.getHeaderView(0).findViewById(R.id.drawer_logout_spinner);
            CommonHelper.setupLogOutText(
                    BadgeListActivity.this, ParseUser.getCurrentUser().getEmail(), mySpinner);
            mySpinner.setVisibility(View.VISIBLE);
            mNavigationView.getHeaderView(0)
                    .findViewById(R.id.drawer_menu_text).setVisibility(View.GONE);
        }
    }

    /**
     * Each listed id opens its screen. Any other id, including the badges entry, starts nothing.
     * The drawer closes in every case, and returning true shows the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_chapters) {
            Intent intent = new Intent(BadgeListActivity.this, ChapterListActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_vocab) {
            Intent intent = new Intent(BadgeListActivity.this, MyVocabActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_all_vocab) {
            Intent intent = new Intent(BadgeListActivity.this, AllVocabActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            Intent intent = new Intent(BadgeListActivity.this, AboutActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_subscription) {
            Intent intent = new Intent(BadgeListActivity.this, SubscriptionActivity.class);
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rebuilds badgeItems with one local-datastore query per badge, filtered by chapter and
     * current user. A score below 10, or a ParseException (no score), adds a locked cell with no
     * image file.
     */
    private void loadBadge() {
        badgeItems = new ArrayList<>();
        // Runs one query per badge, each against the local datastore only, so unlock state depends
        // on scores stored on the device.
        for (int i=0; i<mBadges.size(); i++) {
            try {
                // getFirst throws when no score exists, which yields a locked badge below
                MySuperScore superScore = MySuperScore.getQuery()
                        .setLimit(1000)
                        .fromLocalDatastore()
                        .whereEqualTo("chapterId", mBadges.get(i).getCHAPTERID())
                        .whereEqualTo("parseUser", ParseUser.getCurrentUser()).getFirst();
                // The null check covers a query that returns no score without throwing; a score of
                // exactly 10 unlocks the badge.
                if (superScore != null && superScore.getSuperScore() >= 10) {
                    int chapterNum = mBadges.get(i).getCHAPTER().getCHAPTERNUM();
                    String badgePath;
                    // Pads the chapter number to three digits: chapter 3 gives badge003.png and
                    // chapter 12 gives badge012.png, while chapter 100 would give badge0100.png.
                    if (chapterNum > 9) {
                        badgePath = "badge0" + chapterNum + ".png";
                    } else {
                        badgePath = "badge00" + chapterNum + ".png";
                    }
                    // The label uses the badge id rather than the chapter number, unlike the image
                    // file name above.
                    BadgeItem badgeItem = new BadgeItem(
                            CommonHelper.getImageFile(BadgeListActivity.this, badgePath, chapterNum),
                            "Chapter " + mBadges.get(i).getBADGEID(),
                            true);
                    badgeItems.add(badgeItem);
                } else {
                    badgeItems.add(new BadgeItem(null, "Chapter " + mBadges.get(i).getBADGEID(), false));
                }
            } catch (ParseException e) {
                // Adds the same locked cell as the low-score branch, so a missing score and a
                // score under 10 look the same in the grid.
                BadgeItem badgeItem = new BadgeItem(null,
                        "Chapter " + mBadges.get(i).getBADGEID(), false);
                badgeItems.add(badgeItem);
                e.printStackTrace();
            }
        }
    }

    /**
     * An inner class so it can use the activity for Glide, string lookups and dialogs; ButterKnife
     * fills badgeImage and badgeText from the item view.
     */
    public class BadgeViewHolder extends RecyclerView.ViewHolder{
        ImageView badgeImage;
        BaselineGridTextView badgeText;
        View parent;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so a recycled holder reloads its image and gets a new click listener
         * that captures the item it now shows.
         */
        public void bindItem(final BadgeItem badgeItem) {
            if (badgeItem.isUnlocked()){
                Glide
                        .with(BadgeListActivity.this)
                        .load(badgeItem.getBadgeImage())
                        .into(badgeImage);
            } else {
                Glide
                        .with(BadgeListActivity.this)
                        .load(R.drawable.ic_default_badge)
                        .into(badgeImage);
            }

            badgeText.setText(badgeItem.getBadgeText());

            itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(BadgeListActivity.this);
                                                if (!badgeItem.isUnlocked()) {
                                                    builder.setTitle(getString(R.string.badge_instruction_title));
                                                    // The chapter in the message is the adapter position
                                                    // plus one, so the first cell says chapter 1; a
                                                    // detached holder reports position -1, which gives
                                                    // 0.
                                                    builder.setMessage(getString(R.string.badge_instruction_text, getAdapterPosition() + 1));
                                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    badgeViewDialog = builder.create();
                                                    // The positive button exists only once the dialog is
                                                    // shown, so its color is set in the show listener
                                                    // rather than right after create.
                                                    badgeViewDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                        @Override
                                                        public void onShow(DialogInterface dialog) {
                                                            final Button positiveButton = badgeViewDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                                            positiveButton.setTextColor(ActivityCompat.getColor(
                                                                    BadgeListActivity.this, R.color.colorAccent));
                                                        }
                                                    });
                                                    badgeViewDialog.show();
                                                } else {

                                                    // Inflated with no parent because the dialog
                                                    // provides the container through setView.
                                                    View zoomView = getLayoutInflater().inflate(R.layout.badge_zoom_view, null);
                                                    ImageView badgeZoomImage = zoomView.findViewById(R.id.badge_zoom_image);
                                                    TextView badgeZoomText = zoomView.findViewById(R.id.badge_zoom_text);

                                                    Glide
                                                            .with(BadgeListActivity.this)
                                                            .load(badgeItem.getBadgeImage())
                                                            .into(badgeZoomImage);
                                                    badgeZoomText.setText(badgeItem.getBadgeText());

                                                    // A tap anywhere on the enlarged view closes it. It
                                                    // dismisses whatever badgeViewDialog holds at that
                                                    // moment, which is the dialog created just below.
                                                    zoomView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            badgeViewDialog.dismiss();
                                                        }
                                                    });

                                                    builder.setView(zoomView);
                                                    badgeViewDialog = builder.create();
                                                    badgeViewDialog.show();
                                                }
                                            }
                                        });
        }
    }

    /**
     * Reads badgeItems by position. The list is filled before this adapter is attached and is not
     * refreshed through it.
     */
    private class BadgeAdapter extends RecyclerView.Adapter<BadgeViewHolder>{

        @Override
        public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BadgeViewHolder(
                    getLayoutInflater().inflate(R.layout.badge_view_holder, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(BadgeViewHolder holder, int position) {
            holder.bindItem(badgeItems.get(position));
        }

        @Override
        public int getItemCount() {
            return badgeItems.size();
        }
    }

    /**
     * One grid cell's data. badgeImage is null exactly when isUnlocked is false.
     */
    private class BadgeItem {

        private File badgeImage;
        private String badgeText;
        private boolean isUnlocked;

        public BadgeItem (File badgeImage, String badgeText, boolean isUnlocked){
            this.badgeImage = badgeImage;
            this.badgeText = badgeText;
            this.isUnlocked = isUnlocked;
        }

        public File getBadgeImage() {
            return badgeImage;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public boolean isUnlocked() {
            return isUnlocked;
        }
    }

}
