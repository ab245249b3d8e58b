/*
 * Binds the activity_table_test layout to typed fields. inflate inflates the layout and passes it
 * to bind, which checks for the two child views it needs and throws, naming the first one missing.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ActivityTableTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityMain;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final HiNavigationBar navBar;

    /**
     * Private; bind constructs it only after both lookups succeed.
     */
    private ActivityTableTestBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityMain, @NonNull LinearLayout contentView,
            @NonNull HiNavigationBar navBar) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.contentView = contentView;
        this.navBar = navBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTableTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTableTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root back; attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_table_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTableTestBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // activityMain is the root itself, cast rather than looked up, because
            // findChildViewById does not match the root; it and rootView are the same object.
            LinearLayout activityMain = (LinearLayout) rootView;

            // The lookups run in this order, so when both views are absent the message names
            // contentView.
            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            return new ActivityTableTestBinding((LinearLayout) rootView, activityMain, contentView,
                    navBar);
        }
        // Reached only by break, with id still holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
