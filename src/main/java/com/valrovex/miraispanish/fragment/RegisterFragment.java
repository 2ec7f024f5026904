/*
 * Shows the registration layout and has no logic of its own: the factory returns a fresh instance,
 * and onCreateView only inflates fragment_register without attaching it to the container.
 */
package com.valrovex.miraispanish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrovex.miraispanish.R;

public class RegisterFragment extends Fragment {

    public static Fragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }
}
