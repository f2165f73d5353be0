/*
 * Holds typed references to the views of the activity_entry_details layout, so callers use fields
 * instead of their own lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind called directly on a tree that is already inflated. bind
 * looks up each required child by ID in a fixed order. The first child it cannot find stops the
 * lookups and raises an exception naming that ID, so an instance is only built with every field
 * filled. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

public final class ActivityEntryDetailsBinding implements ViewBinding {
    /**
     * The layout's outermost view, read through getRoot; bind obtains it by casting the view it
     * was given.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a plain view but a nested binding: the child found under animation_layout is wrapped by
     * AnimationLayoutBinding.bind, and only that wrapper is kept.
     */
    @NonNull
    public final AnimationLayoutBinding animationLayout;

    @NonNull
    public final ImageView billImg;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView contactNumber;

    @NonNull
    public final ImageView contactPhoto;

    @NonNull
    public final TextView deleteEntry;

    @NonNull
    public final TextView drawableTextView;

    @NonNull
    public final TextView editEntry;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView lastAmount;

    @NonNull
    public final LinearLayout linearBillImg;

    @NonNull
    public final LinearLayout linearDetailInfo;

    @NonNull
    public final TextView ruuningbalance;

    @NonNull
    public final ConstraintLayout selectedContactLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView transactionDetail;

    @NonNull
    public final TextView transactionType;

    /**
     * Private, so instances come only from bind once every lookup has succeeded; each argument is
     * stored as given.
     */
    private ActivityEntryDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull AnimationLayoutBinding animationLayout, @NonNull ImageView billImg,
            @NonNull TextView contactName, @NonNull TextView contactNumber,
            @NonNull ImageView contactPhoto, @NonNull TextView deleteEntry,
            @NonNull TextView drawableTextView, @NonNull TextView editEntry,
            @NonNull Guideline guideline, @NonNull TextView lastAmount,
            @NonNull LinearLayout linearBillImg, @NonNull LinearLayout linearDetailInfo,
            @NonNull TextView ruuningbalance, @NonNull ConstraintLayout selectedContactLayout,
            @NonNull Toolbar toolbar, @NonNull TextView transactionDetail,
            @NonNull TextView transactionType) {
        this.rootView = rootView;
        this.animationLayout = animationLayout;
        this.billImg = billImg;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactPhoto = contactPhoto;
        this.deleteEntry = deleteEntry;
        this.drawableTextView = drawableTextView;
        this.editEntry = editEntry;
        this.guideline = guideline;
        this.lastAmount = lastAmount;
        this.linearBillImg = linearBillImg;
        this.linearDetailInfo = linearDetailInfo;
        this.ruuningbalance = ruuningbalance;
        this.selectedContactLayout = selectedContactLayout;
        this.toolbar = toolbar;
        this.transactionDetail = transactionDetail;
        this.transactionType = transactionType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that container, while
        // false stops it from attaching the view itself; the returned view is therefore always the
        // layout's own root and never the parent.
        View root = inflater.inflate(R.layout.activity_entry_details, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks every required child, so inflate fails with the same exception if the layout
        // lacks one.
        return bind(root);
    }

    @NonNull
    public static ActivityEntryDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, and a failed search breaks out of this
        // labeled block with id still set to the missing view; if edit_entry is absent, for
        // example, id holds R.id.edit_entry when control reaches the code after the block.
        missingId: {
            id = R.id.animation_layout;
            View animationLayout = ViewBindings.findChildViewById(rootView, id);
            if (animationLayout == null) {
                break missingId;
            }
            AnimationLayoutBinding binding_animationLayout = AnimationLayoutBinding.bind(animationLayout);

            // A numeric ID is looked up like the R.id constants, and if it is missing it is
            // reported through the same name lookup.
            id = 2131296370;
            ImageView billImg = ViewBindings.findChildViewById(rootView, id);
            if (billImg == null) {
                break missingId;
            }

            id = 2131296451;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = 2131296452;
            TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
            if (contactNumber == null) {
                break missingId;
            }

            id = 2131296453;
            ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoto == null) {
                break missingId;
            }

            id = R.id.delete_entry;
            TextView deleteEntry = ViewBindings.findChildViewById(rootView, id);
            if (deleteEntry == null) {
                break missingId;
            }

            id = 2131296507;
            TextView drawableTextView = ViewBindings.findChildViewById(rootView, id);
            if (drawableTextView == null) {
                break missingId;
            }

            id = R.id.edit_entry;
            TextView editEntry = ViewBindings.findChildViewById(rootView, id);
            if (editEntry == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.last_amount;
            TextView lastAmount = ViewBindings.findChildViewById(rootView, id);
            if (lastAmount == null) {
                break missingId;
            }

            id = R.id.linear_bill_img;
            LinearLayout linearBillImg = ViewBindings.findChildViewById(rootView, id);
            if (linearBillImg == null) {
                break missingId;
            }

            id = R.id.linear_detail_info;
            LinearLayout linearDetailInfo = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailInfo == null) {
                break missingId;
            }

            id = R.id.ruuningbalance;
            TextView ruuningbalance = ViewBindings.findChildViewById(rootView, id);
            if (ruuningbalance == null) {
                break missingId;
            }

            id = R.id.selectedContact_layout;
            ConstraintLayout selectedContactLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedContactLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transaction_detail;
            TextView transactionDetail = ViewBindings.findChildViewById(rootView, id);
            if (transactionDetail == null) {
                break missingId;
            }

            id = R.id.transaction_type;
            TextView transactionType = ViewBindings.findChildViewById(rootView, id);
            if (transactionType == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed; the cast throws ClassCastException
            // if the root passed to bind is not a LinearLayout.
            return new ActivityEntryDetailsBinding((LinearLayout) rootView, binding_animationLayout,
                    billImg, contactName, contactNumber, contactPhoto, deleteEntry, drawableTextView,
                    editEntry, guideline, lastAmount, linearBillImg, linearDetailInfo, ruuningbalance,
                    selectedContactLayout, toolbar, transactionDetail, transactionType);
        }
        // Reached only through a break; getResourceName turns the numeric ID left in id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
