/*
 * Binds the add-customer layout to final fields. inflate creates the view tree and passes its root
 * to bind, which looks up each id in a fixed order and constructs the binding only when every
 * lookup succeeds. The first id not found is turned into a NullPointerException that names that
 * resource, so no instance ever exists without all its views.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the activity_add_customer layout that has an id. The
 * manual-entry sheet is reached through bottomSheetLayout, its own binding.
 */
public final class ActivityAddCustomerBinding implements ViewBinding {
    /**
     * bind casts the given root to CoordinatorLayout, so a root of another type raises
     * ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button addNewCustomer;

    @NonNull
    public final TextView backBtn;

    /**
     * A child binding rather than a View, built inside bind from the view found under this id.
     */
    @NonNull
    public final AddCustomerBottomsheetBinding bottomSheetLayout;

    @NonNull
    public final RecyclerView contactRecyclerView;

    @NonNull
    public final TextView etSearch;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final SearchView searchView;

    /**
     * Private, so instances come only from bind, after all seven views were found.
     */
    private ActivityAddCustomerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button addNewCustomer, @NonNull TextView backBtn,
            @NonNull AddCustomerBottomsheetBinding bottomSheetLayout,
            @NonNull RecyclerView contactRecyclerView, @NonNull TextView etSearch,
            @NonNull LinearLayout searchLayout, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.addNewCustomer = addNewCustomer;
        this.backBtn = backBtn;
        this.bottomSheetLayout = bottomSheetLayout;
        this.contactRecyclerView = contactRecyclerView;
        this.etSearch = etSearch;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while still returning
        // the layout's own root, which bind needs; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_add_customer, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found.
        missingId: {
            id = R.id.add_new_customer;
            // A view of another class under this id fails the implicit cast with
            // ClassCastException.
            Button addNewCustomer = ViewBindings.findChildViewById(rootView, id);
            if (addNewCustomer == null) {
                break missingId;
            }

            id = R.id.back_btn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.bottomSheetLayout;
            View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }
            // The child binding is built as soon as its root is found, before the remaining ids
            // are checked.
            AddCustomerBottomsheetBinding binding_bottomSheetLayout = AddCustomerBottomsheetBinding.bind(bottomSheetLayout);

            id = R.id.contact_recycler_view;
            RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contactRecyclerView == null) {
                break missingId;
            }

            id = R.id.et_search;
            TextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Each argument was checked non-null above, which is what makes the @NonNull fields
            // hold.
            return new ActivityAddCustomerBinding((CoordinatorLayout) rootView, addNewCustomer,
                    backBtn, binding_bottomSheetLayout, contactRecyclerView, etSearch, searchLayout,
                    searchView);
        }
        // getResourceName gives the full name with package, type and entry, for example one ending
        // in id/back_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
