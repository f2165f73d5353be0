/*
 * Gives typed fields to a layout of four EditText inputs, a contact photo ImageView, the
 * linearChangePhoto row and two buttons. inflate builds the view tree and passes it to bind. bind
 * checks the eight ids in alphabetical order and throws NullPointerException naming the first one
 * absent. Nothing here attaches listeners or reads input; callers work on the public fields.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the add_customer_bottomsheet layout that has an id. The
 * layout is the manual-entry bottom sheet of activity_add_customer.
 */
public final class AddCustomerBottomsheetBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText address;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final ImageView contactPhoto;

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
     * Only bind calls this, after every lookup has succeeded, so each public field is non-null.
     */
    private AddCustomerBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
            @NonNull Button cancelBtn, @NonNull ImageView contactPhoto, @NonNull EditText email,
            @NonNull LinearLayout linearChangePhoto, @NonNull EditText personName,
            @NonNull EditText phoneNum, @NonNull Button update) {
        this.rootView = rootView;
        this.address = address;
        this.cancelBtn = cancelBtn;
        this.contactPhoto = contactPhoto;
        this.email = email;
        this.linearChangePhoto = linearChangePhoto;
        this.personName = personName;
        this.phoneNum = phoneNum;
        this.update = update;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCustomerBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and no attaching, so the returned root has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCustomerBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching is done separately, so
        // the inflated root itself is what gets bound.
        View root = inflater.inflate(R.layout.add_customer_bottomsheet, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCustomerBottomsheetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup jumps past the return to the error path, with id still set to the id
        // that failed.
        missingId: {
            id = R.id.address;
            // The search covers only the descendants of rootView. The result is cast to EditText
            // on assignment, so a different widget class with this id throws ClassCastException.
            EditText address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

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

            // The cast assumes the root is a LinearLayout; any other root class throws
            // ClassCastException here.
            return new AddCustomerBottomsheetBinding((LinearLayout) rootView, address, cancelBtn,
                    contactPhoto, email, linearChangePhoto, personName, phoneNum, update);
        }
        // For example, if only phone_num is missing, the six earlier lookups succeed, the seventh
        // breaks out, and the message ends with the resource name of phone_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
