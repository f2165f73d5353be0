/*
 * Binds a layout holding a toolbar, a TextInputLayout with its TextInputEditText, a RecyclerView,
 * an add button, a progress bar and a FrameLayout container. bind checks seven child ids in a
 * fixed order and takes mainLayout from the root itself instead of searching for it.
 * NaavigationDrawerBinding calls bind on its included view, so a missing child here surfaces as
 * that binding's failure.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the business_list_content layout that has an id. The
 * layout is the content of naavigation_drawer, included there with the id main_layout.
 */
public final class BusinessListContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addBusiness;

    @NonNull
    public final RecyclerView businessRecyclerview;

    @NonNull
    public final TextInputEditText editTextSpinner;

    /**
     * Always the same object as rootView; bind never searches for it.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextInputLayout textInputSpinner;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout viewContainer;

    /**
     * Private, and bind is its only caller, so all eight fields are non-null.
     */
    private BusinessListContentBinding(@NonNull LinearLayout rootView, @NonNull Button addBusiness,
            @NonNull RecyclerView businessRecyclerview, @NonNull TextInputEditText editTextSpinner,
            @NonNull LinearLayout mainLayout, @NonNull ProgressBar progress,
            @NonNull TextInputLayout textInputSpinner, @NonNull Toolbar toolbar,
            @NonNull FrameLayout viewContainer) {
        this.rootView = rootView;
        this.addBusiness = addBusiness;
        this.businessRecyclerview = businessRecyclerview;
        this.editTextSpinner = editTextSpinner;
        this.mainLayout = mainLayout;
        this.progress = progress;
        this.textInputSpinner = textInputSpinner;
        this.toolbar = toolbar;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. The root is added to it afterwards when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.business_list_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessListContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each search, so a break leaves it naming the failed lookup. The
        // mainLayout step changes no id because it cannot fail a lookup.
        missingId: {
            id = R.id.add_business;
            // Searches the root's descendants only. The found view is cast to Button, so another
            // widget with this id throws ClassCastException.
            Button addBusiness = ViewBindings.findChildViewById(rootView, id);
            if (addBusiness == null) {
                break missingId;
            }

            id = R.id.business_recyclerview;
            RecyclerView businessRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (businessRecyclerview == null) {
                break missingId;
            }

            id = R.id.editTextSpinner;
            TextInputEditText editTextSpinner = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpinner == null) {
                break missingId;
            }

            // The root carries this id, so it is the view itself and needs no lookup.
            LinearLayout mainLayout = (LinearLayout) rootView;

            // For example, if progress and toolbar are both absent, the three lookups before this
            // one succeed, this one breaks, and the error names progress.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.textInputSpinner;
            TextInputLayout textInputSpinner = ViewBindings.findChildViewById(rootView, id);
            if (textInputSpinner == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_container;
            FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root was already checked as a
            // LinearLayout by the mainLayout cast.
            return new BusinessListContentBinding((LinearLayout) rootView, addBusiness,
                    businessRecyclerview, editTextSpinner, mainLayout, progress, textInputSpinner,
                    toolbar, viewContainer);
        }
        // Thrown with the resource name of the missing id. When this binding is built from
        // NaavigationDrawerBinding, the exception passes through it unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
