/*
 * Shows every vocabulary word from the local database in a RecyclerView, with a navigation drawer,
 * a search box and an A–Z side index. onCreate loads all words sorted by English text and hands
 * that list to AllVocabAdapter. Searching, closing search and the language toggle each pass a list
 * to animateTo, which edits the shown list in place with remove, add and move notifications. The
 * isEnglish flag is shared state: it picks the sort column, the title each row shows and the
 * column the A–Z index matches on. A logout event received through EventBus restarts the app at
 * onboarding.
 */
package com.valrovex.miraispanish.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.andraskindler.quickscroll.QuickScroll;
import com.andraskindler.quickscroll.Scrollable;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.VOCABWORD;
import com.valrovex.miraispanish.dao.VOCABWORDDao;
import com.valrovex.miraispanish.event.OnLogOutEvent;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.parse.ParseUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;

public class AllVocabActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    private AllVocabAdapter mAdapter;
    private List<VOCABWORD> allVocabs;
    private DaoSession daoSession;
    /**
     * True while rows show and sort by TEXTENGLISH1, false for TEXTFOREIGN1. It is read by
     * bindItem, the search query and the A–Z scroll, and only the toggle menu item flips it.
     */
    private boolean isEnglish = true;

    private AlphabetScrollAdapter mAlphabeticalAdapter;
    /**
     * Entries of the A–Z index. A tapped position in alphabeticalList is an index into this array,
     * so position 2 is 'C'.
     */
    private Character[] alphabets = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };
    // Views are bound by AllVocabActivity$$ViewBinder
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView mNavigationView;
    RecyclerView recyclerView;
    ListView alphabeticalList;
    QuickScroll quickScroller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, and bind before setupDrawerLayout,
        // because the binder looks up views in the inflated layout and the drawer setup uses the
        // bound fields.
        setContentView(R.layout.activity_all_vocab);
        ButterKnife.bind(this);
        EdgeToEdge.enable(this);
        final View rootView = findViewById(android.R.id.content);
        // Calls ViewUtils.enableEdgetoEdge on the first layout pass only, because the listener
        // removes itself right after.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(rootView);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Registered here and unregistered in onDestroy, so onLogOut receives events for the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        CommonHelper.setupDrawerLayout(this, drawerLayout, toolbar, mNavigationView, this);

        // Back closes the drawer first, then falls through to the default handling
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // Disabling this callback before dispatching again keeps the dispatcher from
                    // calling it a second time, so the press reaches the next handler or the
                    // default handling.
                    this.setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        };

        this.getOnBackPressedDispatcher().addCallback(this, callback);

        mNavigationView.setCheckedItem(R.id.nav_all_vocab);

        // daoSession is kept and reused by every later query in this activity.
        DaoMaster daoMaster = new DaoMaster(DatabaseHelper.getInstance(this).getReadableDatabase());
        daoSession = daoMaster.newSession();

        // Sorted by English text because isEnglish starts true. This same list object becomes the
        // adapter's contents below.
        allVocabs = daoSession.getVOCABWORDDao().queryBuilder().orderAsc(VOCABWORDDao.Properties.TEXTENGLISH1).list();

        // Tells RecyclerView that changes to its content do not change its own size.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new AllVocabAdapter(allVocabs);
        recyclerView.setAdapter(mAdapter);

        mAlphabeticalAdapter = new AlphabetScrollAdapter(this, alphabets);
        alphabeticalList.setAdapter(mAlphabeticalAdapter);

        alphabeticalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToItemByAlphabetical(position);
            }
        });

        // Ties the quick-scroll indicator to the A–Z list and its adapter. The adapter's
        // Scrollable methods supply the indicator letter and trigger the scroll of the word list.
        quickScroller.init(QuickScroll.TYPE_INDICATOR, alphabeticalList, mAlphabeticalAdapter, QuickScroll.STYLE_NONE);
        quickScroller.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        quickScroller.setTextPadding(8, 4, 4, 8);

        quickScroller.setIndicatorColor(R.drawable.alphabet_scroll_item_background, Color.parseColor("#4d416f9e"), getResources().getColor(R.color.colorAccent));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marked again on resume so the drawer shows this screen as current after the user returns
        // from another screen.
        mNavigationView.setCheckedItem(R.id.nav_all_vocab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogOut(OnLogOutEvent event) {
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so pressing
        // back on onboarding cannot return here.
        Intent intent = new Intent(AllVocabActivity.this, OnboardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch opens one screen. Any other id, including this screen's own item, only
        // closes the drawer. Returning true marks the item as selected.
        if (id == R.id.nav_vocab) {
            Intent intent = new Intent(this, MyVocabActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_badges) {
            Intent intent = new Intent(this, BadgeListActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_chapters) {
            Intent intent = new Intent(this, ChapterListActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_subscription) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.all_vocab, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.searchview);
        // The SearchView is the action view of the searchview menu item. This activity receives
        // both its text changes and its close event.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        searchView.setQueryHint("Search all vocab...");
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Flips the language, then reloads all words sorted by the column now shown. Example: when
        // isEnglish is true, wasEnglish is true, isEnglish becomes false and the list is ordered
        // by TEXTFOREIGN1.
        if (id == R.id.hiragana_toggle) {
            boolean wasEnglish = isEnglish;
            isEnglish = !wasEnglish;
            List<VOCABWORD> newItems = null;
            // Sort by the language that is now shown
            if (!wasEnglish) {
                newItems = daoSession.getVOCABWORDDao().queryBuilder().orderAsc(VOCABWORDDao.Properties.TEXTENGLISH1).list();
            } else {
                newItems = daoSession.getVOCABWORDDao().queryBuilder().orderAsc(VOCABWORDDao.Properties.TEXTFOREIGN1).list();
            }
            mAdapter.notifyItemRangeChanged(0, newItems.size());
            mAdapter.animateTo(newItems);
            // Jumps back to the top because the whole order has changed.
            recyclerView.scrollToPosition(0);
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<VOCABWORD> newVocabs = null;

        // The text is lower-cased and wrapped in %, so each column can match it anywhere; for
        // example "Ca" becomes "%ca%". A row matches if any of the three columns matches. An empty
        // query gives "%%", which matches any non-null text.
        String lowercase = newText.toLowerCase();
        QueryBuilder<VOCABWORD> builder = daoSession.getVOCABWORDDao().queryBuilder().whereOr(
                VOCABWORDDao.Properties.TEXTENGLISH1.like("%" + lowercase + "%"),
                VOCABWORDDao.Properties.TEXTFOREIGN1.like("%" + lowercase + "%"),
                VOCABWORDDao.Properties.TEXTFOREIGN2.like("%" + lowercase + "%"));


        // The sort follows isEnglish, so search results keep the same order as the full list.
        if (isEnglish) {
            newVocabs = builder.orderAsc(VOCABWORDDao.Properties.TEXTENGLISH1).list();
        } else {
            newVocabs = builder.orderAsc(VOCABWORDDao.Properties.TEXTFOREIGN1).list();
        }

        mAdapter.animateTo(newVocabs);
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each text change.
        return false;
    }


    /**
     * Scans the shown rows from the top and smooth-scrolls to the first row whose upper-cased
     * title starts with the tapped letter, using the same column as bindItem. Example: position 2
     * looks for the first title starting with 'C'. If no title does, nothing scrolls. An empty
     * title makes charAt(0) throw.
     */
    private void scrollToItemByAlphabetical(int position) {
        Character letter = mAlphabeticalAdapter.getItem(position);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            VOCABWORD item = mAdapter.getContents().get(i);
            Character firstLetter;
            if (isEnglish) {
                firstLetter = item.getTEXTENGLISH1().toUpperCase().charAt(0);
            } else {
                firstLetter = item.getTEXTFOREIGN1().toUpperCase().charAt(0);
            }
            if (letter.compareTo(firstLetter) == 0) {
                recyclerView.smoothScrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public boolean onClose() {
        // Passes allVocabs to animateTo and returns to the top. Returning true stops the
        // SearchView's own clear-and-collapse behaviour on close.
        mAdapter.animateTo(allVocabs);
        recyclerView.scrollToPosition(0);
        return true;
    }

    /**
     * Holds the list the RecyclerView shows. mContents starts as the same list object as allVocabs
     * and is edited in place by animateTo, not replaced.
     */
    private class AllVocabAdapter extends RecyclerView.Adapter<AllVocabViewHolder> {

        private List<VOCABWORD> mContents;

        public AllVocabAdapter(List<VOCABWORD> mContents) {
            this.mContents = mContents;
        }

        @Override
        public AllVocabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = getLayoutInflater();
            // attachToRoot is false because RecyclerView attaches the row itself. parent is still
            // passed so the row's layout params apply.
            View vocabHolderView = inflater.inflate(R.layout.vocab_view_holder, parent, false);
            return new AllVocabViewHolder(vocabHolderView);
        }

        @Override
        public void onBindViewHolder(AllVocabViewHolder holder, int position) {
            VOCABWORD content = mContents.get(position);
            holder.bindItem(content);
        }

        @Override
        public int getItemCount() {
            return mContents.size();
        }

        /**
         * Each edit changes mContents before sending the matching notification, so RecyclerView
         * sees the new size and positions when it animates.
         */
        public VOCABWORD removeItem(int position) {
            final VOCABWORD model = mContents.remove(position);
            notifyItemRemoved(position);
            return model;
        }

        public void addItem(int position, VOCABWORD model) {
            mContents.add(position, model);
            notifyItemInserted(position);
        }

        public void moveItem(int fromPosition, int toPosition) {
            final VOCABWORD model = mContents.remove(fromPosition);
            allVocabs.add(toPosition, model);
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Runs three passes whose order matters. Removals come first, so every remaining row is
         * also in models. Additions then insert at their target indexes, and moves fix the order
         * of rows both lists share. Matching uses contains and indexOf, so it relies on
         * VOCABWORD.equals, and each row costs a linear search.
         */
        public void animateTo(List<VOCABWORD> models) {
            applyAndAnimateRemovals(models);
            applyAndAnimateAdditions(models);
            applyAndAnimateMovedItems(models);
        }

        private void applyAndAnimateRemovals(List<VOCABWORD> newModels) {
            // Walks backwards so that removing index i does not shift rows not yet checked.
            // Example: [a, b, c] against [b] removes c at 2, then a at 0, leaving [b].
            for (int i = mContents.size() - 1; i >= 0; i--) {
                final VOCABWORD model = mContents.get(i);
                if (!newModels.contains(model)) {
                    removeItem(i);
                }
            }
        }

        private void applyAndAnimateAdditions(List<VOCABWORD> newModels) {
            // Walks forwards so that rows inserted earlier already sit before i. Example: [b]
            // against [a, b, c] inserts a at 0, skips b, then inserts c at 2.
            for (int i = 0, count = newModels.size(); i < count; i++) {
                final VOCABWORD model = newModels.get(i);
                if (!mContents.contains(model)) {
                    addItem(i, model);
                }
            }
        }

        private void applyAndAnimateMovedItems(List<VOCABWORD> newModels) {
            // Walks from the end and moves only a row that is found in mContents at an index other
            // than its target.
            for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
                final VOCABWORD model = newModels.get(toPosition);
                final int fromPosition = mContents.indexOf(model);
                if (fromPosition >= 0 && fromPosition != toPosition) {
                    moveItem(fromPosition, toPosition);
                }
            }
        }

        public List<VOCABWORD> getContents() {
            return mContents;
        }
    }


    /**
     * A non-static inner class, so bindItem can read the activity's isEnglish and start activities
     * from it.
     */
    public class AllVocabViewHolder extends RecyclerView.ViewHolder {

        BaselineGridTextView vocabTitle;
        BaselineGridTextView vocabLesson;
        ImageView vocabImage;

        public AllVocabViewHolder(View itemView) {
            super(itemView);
            // Fills the three view fields from this row's view through the holder binder.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind of a recycled holder, so it resets the title, lesson, image and click
         * target each time.
         */
        public void bindItem(final VOCABWORD vocabWord) {

            if (isEnglish) {
                vocabTitle.setText(vocabWord.getTEXTENGLISH1());
            } else {
                vocabTitle.setText(vocabWord.getTEXTFOREIGN1());
            }

            // For example, LESSONID 3 shows "Lesson 3".
            vocabLesson.setText("Lesson " + vocabWord.getLESSONID());

            // The image file depends on the word's image name and on its chapter number, reached
            // through lesson and then chapter. intValue() needs CHAPTERNUM to be non-null.
            Glide.with(AllVocabActivity.this)
                    .load(CommonHelper.getImageFile(AllVocabActivity.this, vocabWord.getVOCABIMAGE(), vocabWord.getLESSON().getCHAPTER().getCHAPTERNUM().intValue()))
                    .into(vocabImage);

            // A new listener on each bind captures this row's current word, so a recycled holder
            // opens the word it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllVocabActivity.this, VocabDetailActivity.class);
                    // The detail screen gets only the word's id, under its extra key.
                    intent.putExtra(VocabDetailActivity.VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY, vocabWord.getVOCABID());
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a login started with LOGIN_REQUEST_CODE succeeds, the first drawer header hides
        // its menu text and shows a logout spinner set up with the current user's email.
        if (requestCode == CommonHelper.LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Spinner logOutSpinner = mNavigationView.getHeaderView(0).findViewById(R.id.drawer_logout_spinner);
                CommonHelper.setupLogOutText(this, ParseUser.getCurrentUser().getEmail(), logOutSpinner);
                logOutSpinner.setVisibility(View.VISIBLE);
                mNavigationView.getHeaderView(0).findViewById(R.id.drawer_menu_text).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves the A–Z letters both to alphabeticalList and, through Scrollable, to the quick-scroll
     * indicator.
     */
    private class AlphabetScrollAdapter extends ArrayAdapter<Character> implements Scrollable {

        public AlphabetScrollAdapter(Context context, Character[] availableChars) {
            // Resource id 0 is passed because getView inflates each row's layout itself.
            super(context, 0, availableChars);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list recycles a row, and inflates a new row only when
            // there is none.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.a_z_alphabet_item, parent, false);
            }

            TextView textView = convertView.findViewById(R.id.a_z_alphabet_scroll_tv);
            textView.setText(String.valueOf(getItem(position)));
            return convertView;
        }

        @Override
        public String getIndicatorForPosition(int childposition, int groupposition) {
            return getItem(childposition).toString();
        }

        @Override
        public int getScrollPosition(int childposition, int groupposition) {
            // Scrolls the word list as a side effect, then returns the letter's own index
            // unchanged.
            scrollToItemByAlphabetical(childposition);
            return childposition;
        }
    }
}
