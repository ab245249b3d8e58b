/*
 * Binds the views of the activity_share layout to typed fields, so callers need no lookups of
 * their own. inflate inflates the layout and hands its root to bind, or a caller can call bind on
 * a view that is already inflated. bind looks up each required child in a fixed order and stops at
 * the first one that is absent, throwing an exception that names it. When it succeeds, every field
 * is non-null and stays fixed for the life of the object.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ActivityShareBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as llShare.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSharePicture;

    @NonNull
    public final Button btnShareText;

    @NonNull
    public final ImageView ivShareShow;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final HiNavigationBar navBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull Button btnSharePicture,
            @NonNull Button btnShareText, @NonNull ImageView ivShareShow,
            @NonNull LinearLayout linear, @NonNull LinearLayout llShare,
            @NonNull HiNavigationBar navBar, @NonNull ScrollView scrollView,
            @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.btnSharePicture = btnSharePicture;
        this.btnShareText = btnShareText;
        this.ivShareShow = ivShareShow;
        this.linear = linear;
        this.llShare = llShare;
        this.navBar = navBar;
        this.scrollView = scrollView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind needs; a
        // given parent still supplies layout params. When attachToParent is true the parent must
        // be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_share_picture;
            // findChildViewById searches the root's descendants, not the root itself. A view with
            // this ID but of another class throws ClassCastException at the assignment instead of
            // reaching the null check.
            Button btnSharePicture = ViewBindings.findChildViewById(rootView, id);
            if (btnSharePicture == null) {
                break missingId;
            }

            id = R.id.btn_share_text;
            Button btnShareText = ViewBindings.findChildViewById(rootView, id);
            // For example, if btn_share_text is absent, id still holds R.id.btn_share_text at the
            // break, so the message names that view.
            if (btnShareText == null) {
                break missingId;
            }

            id = R.id.iv_share_show;
            ImageView ivShareShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShareShow == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            // llShare is not looked up but is the root itself, cast directly, so a root that is
            // not a LinearLayout throws ClassCastException here.
            LinearLayout llShare = (LinearLayout) rootView;

            id = R.id.nav_bar;
            HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new ActivityShareBinding((LinearLayout) rootView, btnSharePicture, btnShareText,
                    ivShareShow, linear, llShare, navBar, scrollView, tvTitle, tvValue);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
