/*
 * Lists the signed-in user's saved vocabulary words and lets the user open each one in a detail
 * screen. loadMyVocab queries the MyVocab rows for the current Parse user, loads each referenced
 * word from the local database session, and fills mVocabWords, which the adapter reads by
 * position. Tapping a row records the word's id and starts the detail screen for a result. A
 * RESULT_OK under the delete request code removes that word's row. A navigation drawer links to
 * the other screens, and a logout event received over EventBus restarts the app at onboarding.
 */
package com.valrovex.miraispanish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.VOCABWORD;
import com.valrovex.miraispanish.event.OnLogOutEvent;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.ui.EmptyRecyclerView;
import com.valrovex.miraispanish.ui.SimpleDividerItemDecoration;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyVocabActivity
    extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  // Views bound by MyVocabActivity$$ViewBinder
  Toolbar mToolbar;
  DrawerLayout mDrawerLayout;
  NavigationView mNavigationView;
  EmptyRecyclerView mRecyclerView;
  View emptyView;

  /**
   * Built by loadMyVocab and indexed by adapter position, so every removal must be followed by a
   * matching notify call.
   */
  private List<VOCABWORD> mVocabWords;
  private DaoSession daoSession;

  /**
   * Adapter position of the last tapped row. When the detail screen returns RESULT_OK it is found
   * again from lastVocabClickedId, to know which entry to drop.
   */
  private int lastVocabClickedPosition;
  /**
   * Local id of the last tapped word, kept across re-creation: a list loaded again may already
   * lack the deleted word, or hold it at another position.
   */
  private long lastVocabClickedId;
  private static final String LAST_VOCAB_CLICKED_ID_KEY = "MIRAISPANISH_LASTVOCABCLICKEDIDKEY";
  /**
   * Keeps delete results apart from CommonHelper.LOGIN_REQUEST_CODE results in onActivityResult.
   */
  private final int VOCAB_DELETE_REQUEST_CODE = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_vocab);
    // Paired with unregister in onDestroy, so the bus doesn't keep delivering to a destroyed
    // activity.
    EventBus.getDefault().register(this);
    // Must follow setContentView, because binding finds views in the inflated layout; the fields
    // used below are null until this runs.
    ButterKnife.bind(this);

    EdgeToEdge.enable(this);
    final View rootView = findViewById(android.R.id.content);
    // The listener removes itself on its first call, so the edge-to-edge setup runs once, after
    // the views have a layout.
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        ViewUtils.enableEdgetoEdge(rootView);
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    CommonHelper.setupDrawerLayout(this, mDrawerLayout, mToolbar, mNavigationView, this);

    // Back first closes an open drawer. Otherwise the callback disables itself and dispatches back
    // again, so the default handling runs.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override public void handleOnBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
          drawer.closeDrawer(GravityCompat.START);
        } else {
          // Default back behavior
          setEnabled(false);
          getOnBackPressedDispatcher().onBackPressed();
        }
      }
    });

    mNavigationView.setCheckedItem(R.id.nav_vocab);

    // daoSession must exist before loadMyVocab and onActivityResult, since both load words through
    // it.
    DaoMaster daoMaster = new DaoMaster(DatabaseHelper.getInstance(this).getReadableDatabase());
    daoSession = daoMaster.newSession();

    loadMyVocab();
    // Only the id is restored; the row position is found again from it in onActivityResult.
    if (savedInstanceState != null) {
      lastVocabClickedId = savedInstanceState.getLong(LAST_VOCAB_CLICKED_ID_KEY);
    }

    mRecyclerView.setEmptyView(emptyView);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(new MyVocabAdapter());
    mRecyclerView.addItemDecoration(
        new SimpleDividerItemDecoration(this, R.drawable.recycler_list_divider, 16));
  }

  @Override protected void onResume() {
    super.onResume();
    mNavigationView.setCheckedItem(R.id.nav_vocab);
  }

  @Subscribe public void onLogOut(OnLogOutEvent logOutEvent) {
    // Only events carrying the logout key react; the clear-task flags leave onboarding as the only
    // activity in the new task.
    if (logOutEvent.getKey().equals(CommonHelper.LOGOUT_EVENT_KEY)) {
      Intent mainIntent = new Intent(MyVocabActivity.this, OnboardingActivity.class);
      mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(mainIntent);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == VOCAB_DELETE_REQUEST_CODE && resultCode == RESULT_OK) {
      // The session's identity scope gives back the listed instance, or -1 when it isn't listed.
      lastVocabClickedPosition = mVocabWords.indexOf(daoSession.getVOCABWORDDao().load(lastVocabClickedId));
      // For example, with the list [A, B, C] and B tapped, load gives back the same B instance,
      // indexOf returns 1, and the list becomes [A, C]. A result of -1 leaves the list unchanged.
      if (lastVocabClickedPosition >= 0) {
        mVocabWords.remove(lastVocabClickedPosition);
        mRecyclerView.getAdapter().notifyItemRemoved(lastVocabClickedPosition);
      }
    } else if (requestCode == CommonHelper.LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
      // After a successful login result, the drawer header shows the log-out spinner with the
      // user's email and hides the menu text.
      Spinner spinner = mNavigationView.getHeaderView(0).findViewById(R.id.drawer_logout_spinner);
      CommonHelper.setupLogOutText(this, ParseUser.getCurrentUser().getEmail(), spinner);
      spinner.setVisibility(View.VISIBLE);
      mNavigationView.getHeaderView(0).findViewById(R.id.drawer_menu_text).setVisibility(View.GONE);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The position is not saved, since a reloaded list may order or omit words differently.
    outState.putLong(LAST_VOCAB_CLICKED_ID_KEY, lastVocabClickedId);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @SuppressWarnings("StatementWithEmptyBody")
  @Override public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    if (id == R.id.nav_chapters) {
      startActivity(new Intent(MyVocabActivity.this, ChapterListActivity.class));
    } else if (id == R.id.nav_badges) {
      startActivity(new Intent(MyVocabActivity.this, BadgeListActivity.class));
    } else if (id == R.id.nav_all_vocab) {
      startActivity(new Intent(MyVocabActivity.this, AllVocabActivity.class));
    } else if (id == R.id.nav_about) {
      startActivity(new Intent(MyVocabActivity.this, AboutActivity.class));
    } else if (id == R.id.nav_subscription) {
      startActivity(new Intent(MyVocabActivity.this, SubscriptionActivity.class));
    }

    // The drawer closes for any item, including ones with no matching branch such as this screen's
    // own entry.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  private void loadMyVocab() {
    // A fresh list on each call; when the query throws, it stays empty and the recycler's empty
    // view shows.
    mVocabWords = new ArrayList<>();
    List<MyVocab> myVocabWords = null;
    try {
      // Only rows whose parseUser equals the current user are returned, at most 1000 of them; any
      // beyond that limit are not listed.
      myVocabWords =
          MyVocab.getQuery().setLimit(1000).whereEqualTo("parseUser",
              ParseUser.getCurrentUser()).find();
    } catch (ParseException e) {
      e.printStackTrace();
      CommonHelper.showSnackBar(this, mRecyclerView, "Failed to load your words");
    }
    if (myVocabWords == null) {
      return;
    }
    for (MyVocab myVocab : myVocabWords) {
      VOCABWORD vocabword = daoSession.getVOCABWORDDao().
          load(myVocab.getVocabId());
      // Remote rows whose vocab id has no local word are skipped, so the list can be shorter than
      // the query result.
      if (vocabword != null) {
        mVocabWords.add(vocabword);
      }
    }
  }

  public class MyVocabViewHolder extends RecyclerView.ViewHolder {
    // Views bound by MyVocabActivity$MyVocabViewHolder$$ViewBinder
    ImageView vocabImage;
    BaselineGridTextView vocabTitle;

    public MyVocabViewHolder(View itemView) {
      super(itemView);
      // Fills vocabImage and vocabTitle through the generated holder binder; its unbinder is not
      // kept.
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(final VOCABWORD vocabword) {
      // The image file is found from the word's image name and the chapter number of the word's
      // lesson.
      Glide.with(MyVocabActivity.this)
          .load(CommonHelper.getImageFile(MyVocabActivity.this, vocabword.getVOCABIMAGE(),
              vocabword.getLESSON().getCHAPTER().getCHAPTERNUM().intValue()))
          .into(vocabImage);
      vocabTitle.setText(vocabword.getTEXTENGLISH1());

      // The listener is set again on every bind and captures this word, so a recycled row opens
      // the word it now shows.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

          // The tapped word is kept for removing its row on return.
          lastVocabClickedPosition = getLayoutPosition();
          lastVocabClickedId = vocabword.getVOCABID();
          Intent intent = new Intent(MyVocabActivity.this, VocabDetailActivity.class);
          intent.putExtra(VocabDetailActivity.VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY,
              vocabword.getVOCABID());
          MyVocabActivity.this.startActivityForResult(intent, VOCAB_DELETE_REQUEST_CODE);
        }
      });
    }

  }

  private class MyVocabAdapter extends RecyclerView.Adapter<MyVocabViewHolder> {

    @Override public MyVocabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = MyVocabActivity.this.getLayoutInflater();
      View view = layoutInflater.inflate(R.layout.vocab_view_holder, parent, false);
      return new MyVocabViewHolder(view);
    }

    @Override public void onBindViewHolder(MyVocabViewHolder holder, int position) {
      // Positions match mVocabWords indices, which holds as long as removals call
      // notifyItemRemoved with the same index.
      VOCABWORD vocabWord = mVocabWords.get(position);
      holder.bindItem(vocabWord);
    }

    @Override public int getItemCount() {
      return mVocabWords.size();
    }
  }
}
