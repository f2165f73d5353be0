/*
 * Gives the main screen typed access to its ten views that have ids: the totals, the title, the
 * list, the progress bar, the action button and the banner container. inflate builds activity_main
 * and hands the root to bind. bind resolves the ids one by one in a fixed order and throws a
 * NullPointerException naming the first one absent. The root itself is exposed only through
 * getRoot.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the activity_main layout that has an id. Every field is
 * required: bind returns an instance only when all of them are found.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * bind casts the passed root to FrameLayout, so a layout with a different root type raises
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView changeBusiness;

    /**
     * A Material ExtendedFloatingActionButton, so a plain button under fab_button fails the cast
     * in bind.
     */
    @NonNull
    public final ExtendedFloatingActionButton fabButton;

    @NonNull
    public final ImageView logoPhoto;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView totalget;

    @NonNull
    public final TextView totalgive;

    /**
     * The view_container FrameLayout, the kind of container that AdClass.showBanner empties and
     * fills with a single banner.
     */
    @NonNull
    public final FrameLayout viewContainer;

    @NonNull
    public final TextView viewreport;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView changeBusiness,
            @NonNull ExtendedFloatingActionButton fabButton, @NonNull ImageView logoPhoto,
            @NonNull ProgressBar progress, @NonNull RecyclerView recyclerview,
            @NonNull TextView title, @NonNull TextView totalget, @NonNull TextView totalgive,
            @NonNull FrameLayout viewContainer, @NonNull TextView viewreport) {
        this.rootView = rootView;
        this.changeBusiness = changeBusiness;
        this.fabButton = fabButton;
        this.logoPhoto = logoPhoto;
        this.progress = progress;
        this.recyclerview = recyclerview;
        this.title = title;
        this.totalget = totalget;
        this.totalgive = totalgive;
        this.viewContainer = viewContainer;
        this.viewreport = viewreport;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the layout root rather than parent, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block skips the constructor call; id still holds the id of the
        // lookup that failed.
        missingId: {
            id = R.id.change_business;
            TextView changeBusiness = ViewBindings.findChildViewById(rootView, id);
            if (changeBusiness == null) {
                break missingId;
            }

            id = R.id.fab_button;
            // The result is assigned to the declared type, so a view of another class under this
            // id throws ClassCastException.
            ExtendedFloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
            if (fabButton == null) {
                break missingId;
            }

            id = R.id.logo_photo;
            ImageView logoPhoto = ViewBindings.findChildViewById(rootView, id);
            if (logoPhoto == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.totalget;
            TextView totalget = ViewBindings.findChildViewById(rootView, id);
            if (totalget == null) {
                break missingId;
            }

            id = R.id.totalgive;
            TextView totalgive = ViewBindings.findChildViewById(rootView, id);
            if (totalgive == null) {
                break missingId;
            }

            id = R.id.view_container;
            FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.viewreport;
            TextView viewreport = ViewBindings.findChildViewById(rootView, id);
            if (viewreport == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned a view.
            return new ActivityMainBinding((FrameLayout) rootView, changeBusiness, fabButton,
                    logoPhoto, progress, recyclerview, title, totalget, totalgive, viewContainer,
                    viewreport);
        }
        // Example: with progress absent, the checks for change_business, fab_button and logo_photo
        // pass, and the message names the progress id.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is what callers of bind receive for a layout lacking an id; nothing
        // here catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
