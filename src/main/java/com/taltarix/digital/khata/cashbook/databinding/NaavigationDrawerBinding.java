/*
 * Binds a DrawerLayout root containing a NavigationView and an included business list. bind takes
 * the drawer from the root, finds the included view by main_layout and binds it with
 * BusinessListContentBinding.bind, then finds navigation_view. A failure in the nested bind
 * propagates unchanged and names an id of the inner layout.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the naavigation_drawer layout that has an id. The
 * included business list is reached through mainLayout, its own binding.
 */
public final class NaavigationDrawerBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * A nested binding, not a view; its getRoot gives the included LinearLayout.
     */
    @NonNull
    public final BusinessListContentBinding mainLayout;

    @NonNull
    public final NavigationView navigationView;

    private NaavigationDrawerBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout, @NonNull BusinessListContentBinding mainLayout,
            @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.mainLayout = mainLayout;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NaavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NaavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attaching deferred, so the drawer root receives the
        // parent's layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.naavigation_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NaavigationDrawerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root carries this id, so it is the view itself and needs no lookup.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.main_layout;
            // Kept as a plain View because it is handed to the nested bind, which does its own
            // cast to LinearLayout.
            View mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }
            // Runs before navigation_view is looked up. If both the inner layout and
            // navigation_view are broken, the inner layout's error is the one thrown.
            BusinessListContentBinding binding_mainLayout = BusinessListContentBinding.bind(mainLayout);

            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            return new NaavigationDrawerBinding((DrawerLayout) rootView, drawerLayout,
                    binding_mainLayout, navigationView);
        }
        // Only main_layout or navigation_view can end up here; errors from inside the included
        // layout are thrown by the nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
