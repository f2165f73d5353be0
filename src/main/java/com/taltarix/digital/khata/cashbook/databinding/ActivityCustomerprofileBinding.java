/*
 * Gives the customer profile screen typed access to its ten views that have ids. inflate builds
 * the layout, and bind looks each id up in alphabetical field order, from address to update,
 * stopping at the first one absent. On success the private constructor stores the views and the
 * nested animation binding; on failure a NullPointerException names the absent resource. getRoot
 * returns the FrameLayout that holds the whole tree.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the activity_customerprofile layout that has an id. The
 * confirmation animation is reached through animationLayout, its own binding.
 */
public final class ActivityCustomerprofileBinding implements ViewBinding {
    /**
     * The outermost view of the layout; bind casts it to FrameLayout, so a root of another type
     * throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText address;

    /**
     * Built by AnimationLayoutBinding.bind from the view with id animation_layout, not looked up
     * as a plain view.
     */
    @NonNull
    public final AnimationLayoutBinding animationLayout;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final ImageView contactPhoto;

    @NonNull
    public final TextView date;

    @NonNull
    public final EditText email;

    @NonNull
    public final LinearLayout linearChangePhoto;

    @NonNull
    public final EditText personName;

    @NonNull
    public final EditText phoneNum;

    @NonNull
    public final Button update;

    /**
     * Only bind calls this, and only with values it has checked for null.
     */
    private ActivityCustomerprofileBinding(@NonNull FrameLayout rootView, @NonNull EditText address,
            @NonNull AnimationLayoutBinding animationLayout, @NonNull Button cancelBtn,
            @NonNull ImageView contactPhoto, @NonNull TextView date, @NonNull EditText email,
            @NonNull LinearLayout linearChangePhoto, @NonNull EditText personName,
            @NonNull EditText phoneNum, @NonNull Button update) {
        this.rootView = rootView;
        this.address = address;
        this.animationLayout = animationLayout;
        this.cancelBtn = cancelBtn;
        this.contactPhoto = contactPhoto;
        this.date = date;
        this.email = email;
        this.linearChangePhoto = linearChangePhoto;
        this.personName = personName;
        this.phoneNum = phoneNum;
        this.update = update;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerprofileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerprofileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root itself rather than parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_customerprofile, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerprofileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code after it, with
        // id telling which view failed.
        missingId: {
            id = R.id.address;
            EditText address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.animation_layout;
            View animationLayout = ViewBindings.findChildViewById(rootView, id);
            if (animationLayout == null) {
                break missingId;
            }
            // The nested binding is made right after its root is found, before cancel_btn and the
            // later ids are checked.
            AnimationLayoutBinding binding_animationLayout = AnimationLayoutBinding.bind(animationLayout);

            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.contact_photo;
            ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoto == null) {
                break missingId;
            }

            // Only a TextView, unlike the editable fields around it.
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.linear_change_photo;
            LinearLayout linearChangePhoto = ViewBindings.findChildViewById(rootView, id);
            if (linearChangePhoto == null) {
                break missingId;
            }

            id = R.id.person_name;
            EditText personName = ViewBindings.findChildViewById(rootView, id);
            if (personName == null) {
                break missingId;
            }

            id = R.id.phone_num;
            EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.update;
            Button update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new ActivityCustomerprofileBinding((FrameLayout) rootView, address,
                    binding_animationLayout, cancelBtn, contactPhoto, date, email,
                    linearChangePhoto, personName, phoneNum, update);
        }
        // Lookups run in a fixed order, so when cancel_btn and update are both absent, only
        // cancel_btn is named.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding is never returned partly filled; a layout without one of these ids fails
        // here on first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
