/*
 * Lists one lesson's vocabulary words, each row showing a picture and its English text, and opens
 * the word's detail screen on tap. onCreate loads the lesson's VOCABWORD rows once into
 * mVocabWords, using the lesson id that newInstance put in the arguments, and the adapter indexes
 * into that list by position. ButterKnife binds the list view in onCreateView, and each row binds
 * its own image load and click handler.
 */
package com.valrovex.miraispanish.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.activity.VocabDetailActivity;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.DaoSession;
import com.valrovex.miraispanish.dao.VOCABWORD;
import com.valrovex.miraispanish.dao.VOCABWORDDao;
import com.valrovex.miraispanish.ui.BaselineGridTextView;
import com.valrovex.miraispanish.ui.SimpleDividerItemDecoration;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.DatabaseHelper;

import java.util.List;

public class VocabFragment extends Fragment {

    /**
     * Bundle key for the lesson id; written in newInstance and read back in onCreate.
     */
    private static final String VOCAB_LESSON_ID_EXTRA_KEY =
            "miraispanish_VOCABLESSONIDEXTRAKEY";

    RecyclerView recyclerView;

    private DaoSession daoSession;

    private List<VOCABWORD> mVocabWords;

    /**
     * Putting the id in the arguments lets it survive the system recreating the fragment.
     */
    public static VocabFragment newInstance(long lessonId) {
        VocabFragment myFragment = new VocabFragment();

        Bundle args = new Bundle();
        args.putLong(VOCAB_LESSON_ID_EXTRA_KEY, lessonId);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments set by newInstance.
        long lessonId = getArguments().getLong(VOCAB_LESSON_ID_EXTRA_KEY);

        daoSession = new DaoMaster(DatabaseHelper.getInstance(getActivity())
                .getReadableDatabase()).newSession();

        // Queried once per fragment instance; the list is not refreshed when the view is rebuilt.
        mVocabWords = daoSession.getVOCABWORDDao().queryBuilder()
                .where(VOCABWORDDao.Properties.LESSONID.eq(lessonId)).list();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vocab_list, container, false);
        ButterKnife.bind(this, root);

        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // remeasuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        VocabAdapter adapter = new VocabAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(),
                R.drawable.recycler_list_divider, 16));

        return root;
    }

    /**
     * One row per word, all sharing a single layout.
     */
    private class VocabAdapter extends RecyclerView.Adapter<VocabViewHolder> {

        @Override
        public VocabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VocabViewHolder(
                    getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.vocab_view_holder, parent, false));
        }

        @Override
        public void onBindViewHolder(VocabViewHolder holder, int position) {
            holder.bindItem(mVocabWords.get(position));
        }

        @Override
        public int getItemCount() {
            return mVocabWords.size();
        }
    }

    public class VocabViewHolder extends RecyclerView.ViewHolder {
        ImageView vocabImage;
        BaselineGridTextView vocabTitle;

        View parent;

        public VocabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parent = itemView;
        }

        /**
         * Every field is rebound on each call because holders are reused for other words.
         */
        public void bindItem(final VOCABWORD vocabWord) {
            // The image file is located from the word's image name and its lesson's chapter
            // number.
            Glide.with(getActivity())
                    .load(CommonHelper.getImageFile(getActivity(),
                            vocabWord.getVOCABIMAGE(),
                            vocabWord.getLESSON().getCHAPTER().getCHAPTERNUM()))
                    .into(vocabImage);

            vocabTitle.setText(vocabWord.getTEXTENGLISH1());

            // The listener is replaced on each bind, so a tap always opens the word bound last;
            // the detail screen receives only that word's id under its extra key.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), VocabDetailActivity.class);
                    intent.putExtra(VocabDetailActivity.VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY, vocabWord.getVOCABID());
                    startActivity(intent);
                }
            });
        }
    }
}
