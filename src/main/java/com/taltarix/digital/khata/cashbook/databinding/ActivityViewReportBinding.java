/*
 * Binds the report screen's layout to typed fields in one pass. Both inflate overloads end in
 * bind. bind looks up each id in a fixed order and either returns a fully populated instance or
 * throws a NullPointerException naming the first id it could not find. Instances never change
 * after construction, and the root view is exposed only through getRoot.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the activity_view_report layout that has an id. Every
 * field is required: bind returns an instance only when all of them are found.
 */
public final class ActivityViewReportBinding implements ViewBinding {
    /**
     * The view bind received. bind casts it to LinearLayout, so a root of any other class fails
     * there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterList;

    @NonNull
    public final TextView netBalance;

    @NonNull
    public final LinearLayout pickEnddate;

    @NonNull
    public final LinearLayout pickStartdate;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView selectedEnddate;

    @NonNull
    public final TextView selectedStartdate;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView totalget;

    @NonNull
    public final TextView totalgive;

    /**
     * Private so that bind is the only way to create an instance, which keeps every field
     * non-null.
     */
    private ActivityViewReportBinding(@NonNull LinearLayout rootView, @NonNull TextView filterList,
            @NonNull TextView netBalance, @NonNull LinearLayout pickEnddate,
            @NonNull LinearLayout pickStartdate, @NonNull RecyclerView recyclerview,
            @NonNull TextView selectedEnddate, @NonNull TextView selectedStartdate,
            @NonNull Toolbar toolbar, @NonNull TextView totalget, @NonNull TextView totalgive) {
        this.rootView = rootView;
        this.filterList = filterList;
        this.netBalance = netBalance;
        this.pickEnddate = pickEnddate;
        this.pickStartdate = pickStartdate;
        this.recyclerview = recyclerview;
        this.selectedEnddate = selectedEnddate;
        this.selectedStartdate = selectedStartdate;
        this.toolbar = toolbar;
        this.totalget = totalget;
        this.totalgive = totalgive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object on every call; it is attached to a parent only if inflate was
        // asked to attach it.
        return rootView;
    }

    @NonNull
    public static ActivityViewReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the parent create layout params
        // for the root. It also keeps the inflated root, not the parent, as the value handed to
        // bind.
        View root = inflater.inflate(R.layout.activity_view_report, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so breaking out of this block leaves id
        // holding exactly the id that was not found.
        missingId: {
            id = R.id.filter_list;
            // findChildViewById searches only below rootView, never rootView itself. A view with
            // this id but another class fails with ClassCastException on assignment instead of the
            // missing-id error.
            TextView filterList = ViewBindings.findChildViewById(rootView, id);
            if (filterList == null) {
                break missingId;
            }

            id = R.id.net_balance;
            TextView netBalance = ViewBindings.findChildViewById(rootView, id);
            if (netBalance == null) {
                break missingId;
            }

            id = R.id.pick_enddate;
            LinearLayout pickEnddate = ViewBindings.findChildViewById(rootView, id);
            if (pickEnddate == null) {
                break missingId;
            }

            id = R.id.pick_startdate;
            LinearLayout pickStartdate = ViewBindings.findChildViewById(rootView, id);
            if (pickStartdate == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.selected_enddate;
            TextView selectedEnddate = ViewBindings.findChildViewById(rootView, id);
            if (selectedEnddate == null) {
                break missingId;
            }

            id = R.id.selected_startdate;
            TextView selectedStartdate = ViewBindings.findChildViewById(rootView, id);
            if (selectedStartdate == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            // Reached only when all ten lookups succeeded.
            return new ActivityViewReportBinding((LinearLayout) rootView, filterList, netBalance,
                    pickEnddate, pickStartdate, recyclerview, selectedEnddate, selectedStartdate,
                    toolbar, totalget, totalgive);
        }
        // Only the first missing id is reported. If net_balance and toolbar were both absent, the
        // block breaks at net_balance and the message names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
