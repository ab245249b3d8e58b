/*
 * A singleton that adds a new GuideDialog fragment on each show call. The guide sets up its own
 * borderless, full-screen window, and its button dismisses it.
 */
package com.telbenex.batterytool3.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telbenex.batterytool3.databinding.GuideDialogFragmentBinding;

/**
 * Shows the first-start guide (guide_dialog_fragment) over the screen; its button closes it.
 */
public class GuideDialogManager {
    private static final GuideDialogManager INSTANCE = new GuideDialogManager();

    public static GuideDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // Each call adds another guide under the same tag, whether or not one is already
            // showing.
            fragmentManager.beginTransaction().add(new GuideDialog(), "GuideDialogManager").commitAllowingStateLoss();
        }
    }

    public static class GuideDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The title is removed before content is set, and the window background is made
            // transparent, so only the layout's own shapes show.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GuideDialogFragmentBinding binding = GuideDialogFragmentBinding.inflate(inflater, container, false);
            // dismissAllowingStateLoss lets the button close the guide even after the activity has
            // saved its state.
            binding.btnGuideOk.setOnClickListener(v -> dismissAllowingStateLoss());
            return binding.getRoot();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Set in onStart, once the dialog's window exists and its content is attached, so the
            // guide covers the whole screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
