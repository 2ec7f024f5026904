/*
 * A fragment with a public no-argument constructor, which the framework needs to recreate it; the
 * factory attaches an empty argument Bundle.
 */
package com.valrovex.miraispanish.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SummaryFragment extends Fragment {

    public SummaryFragment() {
    }

    public static SummaryFragment newInstance() {
        SummaryFragment fragment = new SummaryFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
