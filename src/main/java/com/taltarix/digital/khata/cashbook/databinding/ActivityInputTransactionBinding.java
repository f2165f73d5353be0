/*
 * Holds typed references to the views of the activity_input_transaction layout: a nested animation
 * binding, a group of bt views, two EditTexts and assorted images, cards, layouts and text views.
 * inflate builds the view tree and hands its root to bind, and bind can also be called alone on a
 * tree that is already inflated. bind searches for thirty-seven children in field order, recording
 * each ID before its search. The first failure jumps past the constructor call to an exception
 * that names the missing ID, so any instance that exists has every field set. bind also requires
 * the root to be a LinearLayout, because it casts the root to that type.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

public final class ActivityInputTransactionBinding implements ViewBinding {
    /**
     * Outermost view of the layout, handed back by getRoot and typed as LinearLayout because bind
     * casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding object rather than a view: the child under animation_layout is wrapped by
     * AnimationLayoutBinding.bind, and its inner views are reached through this field.
     */
    @NonNull
    public final AnimationLayoutBinding animationLayout;

    @NonNull
    public final LinearLayout attachBillImg;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView bt0;

    @NonNull
    public final TextView bt1;

    @NonNull
    public final TextView bt2;

    @NonNull
    public final TextView bt3;

    @NonNull
    public final TextView bt4;

    @NonNull
    public final TextView bt5;

    @NonNull
    public final TextView bt6;

    @NonNull
    public final TextView bt7;

    @NonNull
    public final TextView bt8;

    @NonNull
    public final TextView bt9;

    /**
     * Unlike the other bt fields, held as an ImageButton; code that treats all bt views alike
     * needs a shared supertype such as View.
     */
    @NonNull
    public final ImageButton btBackspace;

    @NonNull
    public final TextView btClear;

    @NonNull
    public final TextView btDivide;

    @NonNull
    public final TextView btDot;

    @NonNull
    public final TextView btDouble0;

    @NonNull
    public final TextView btEqual;

    @NonNull
    public final TextView btMinus;

    @NonNull
    public final TextView btMultiply;

    @NonNull
    public final TextView btPercent;

    @NonNull
    public final TextView btPlus;

    @NonNull
    public final ImageView calenderImg;

    @NonNull
    public final ImageView cameraImg;

    /**
     * cardView and cardView2 are androidx CardViews that differ only by ID; a view of another
     * class under either ID fails the cast in bind.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ImageView dropDownArrow;

    @NonNull
    public final LinearLayout linearBtn;

    @NonNull
    public final LinearLayout pickDate;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final TextView selectedDate;

    @NonNull
    public final ImageView seletedbillImg;

    @NonNull
    public final TextView titleName;

    /**
     * Held as EditText, unlike tvResult, so the text can be edited and getText returns an Editable
     * rather than a plain CharSequence.
     */
    @NonNull
    public final EditText tvExpression;

    @NonNull
    public final TextView tvResult;

    /**
     * Also an EditText, bound under the ID tvdetails exactly as named.
     */
    @NonNull
    public final EditText tvdetails;

    /**
     * Private, so the only way to build an instance is through bind after every lookup has
     * succeeded; the arguments are stored without further checks.
     */
    private ActivityInputTransactionBinding(@NonNull LinearLayout rootView,
            @NonNull AnimationLayoutBinding animationLayout, @NonNull LinearLayout attachBillImg,
            @NonNull ImageView backBtn, @NonNull TextView bt0, @NonNull TextView bt1,
            @NonNull TextView bt2, @NonNull TextView bt3, @NonNull TextView bt4,
            @NonNull TextView bt5, @NonNull TextView bt6, @NonNull TextView bt7,
            @NonNull TextView bt8, @NonNull TextView bt9, @NonNull ImageButton btBackspace,
            @NonNull TextView btClear, @NonNull TextView btDivide, @NonNull TextView btDot,
            @NonNull TextView btDouble0, @NonNull TextView btEqual, @NonNull TextView btMinus,
            @NonNull TextView btMultiply, @NonNull TextView btPercent, @NonNull TextView btPlus,
            @NonNull ImageView calenderImg, @NonNull ImageView cameraImg,
            @NonNull CardView cardView, @NonNull CardView cardView2,
            @NonNull ImageView dropDownArrow, @NonNull LinearLayout linearBtn,
            @NonNull LinearLayout pickDate, @NonNull TextView saveBtn,
            @NonNull TextView selectedDate, @NonNull ImageView seletedbillImg,
            @NonNull TextView titleName, @NonNull EditText tvExpression,
            @NonNull TextView tvResult, @NonNull EditText tvdetails) {
        this.rootView = rootView;
        this.animationLayout = animationLayout;
        this.attachBillImg = attachBillImg;
        this.backBtn = backBtn;
        this.bt0 = bt0;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.bt5 = bt5;
        this.bt6 = bt6;
        this.bt7 = bt7;
        this.bt8 = bt8;
        this.bt9 = bt9;
        this.btBackspace = btBackspace;
        this.btClear = btClear;
        this.btDivide = btDivide;
        this.btDot = btDot;
        this.btDouble0 = btDouble0;
        this.btEqual = btEqual;
        this.btMinus = btMinus;
        this.btMultiply = btMultiply;
        this.btPercent = btPercent;
        this.btPlus = btPlus;
        this.calenderImg = calenderImg;
        this.cameraImg = cameraImg;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.dropDownArrow = dropDownArrow;
        this.linearBtn = linearBtn;
        this.pickDate = pickDate;
        this.saveBtn = saveBtn;
        this.selectedDate = selectedDate;
        this.seletedbillImg = seletedbillImg;
        this.titleName = titleName;
        this.tvExpression = tvExpression;
        this.tvResult = tvResult;
        this.tvdetails = tvdetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout on every call; it is the view to hand to setContentView or
        // to add to a container.
        return rootView;
    }

    @NonNull
    public static ActivityInputTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attachment, so the root is inflated without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and false
        // keeps the inflater from attaching; attachment is done separately below, so the returned
        // root is always the layout's own view.
        View root = inflater.inflate(R.layout.activity_input_transaction, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating does not by itself prove the layout holds every required view; bind checks
        // that and throws if one is missing.
        return bind(root);
    }

    @NonNull
    public static ActivityInputTransactionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each search, so a failing search breaks out with id naming the
        // view just sought; if tvResult were the only one missing, id would hold R.id.tvResult
        // after the break and the message would name it.
        missingId: {
            id = R.id.animation_layout;
            View animationLayout = ViewBindings.findChildViewById(rootView, id);
            if (animationLayout == null) {
                break missingId;
            }
            // The found child is passed on to AnimationLayoutBinding.bind, and the wrapper it
            // returns, not the raw view, becomes the animationLayout field.
            AnimationLayoutBinding binding_animationLayout = AnimationLayoutBinding.bind(animationLayout);

            id = R.id.attach_bill_img;
            // findChildViewById returns a generic type, so assigning it here casts the result; a
            // view of a different class under this ID throws ClassCastException instead of
            // breaking out.
            LinearLayout attachBillImg = ViewBindings.findChildViewById(rootView, id);
            if (attachBillImg == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            // The numbered bt views are searched in ascending order, so if bt3 and bt7 are both
            // absent the exception names bt3 and bt7 is never searched.
            id = R.id.bt0;
            TextView bt0 = ViewBindings.findChildViewById(rootView, id);
            if (bt0 == null) {
                break missingId;
            }

            id = R.id.bt1;
            TextView bt1 = ViewBindings.findChildViewById(rootView, id);
            if (bt1 == null) {
                break missingId;
            }

            id = R.id.bt2;
            TextView bt2 = ViewBindings.findChildViewById(rootView, id);
            if (bt2 == null) {
                break missingId;
            }

            id = R.id.bt3;
            TextView bt3 = ViewBindings.findChildViewById(rootView, id);
            if (bt3 == null) {
                break missingId;
            }

            id = R.id.bt4;
            TextView bt4 = ViewBindings.findChildViewById(rootView, id);
            if (bt4 == null) {
                break missingId;
            }

            id = R.id.bt5;
            TextView bt5 = ViewBindings.findChildViewById(rootView, id);
            if (bt5 == null) {
                break missingId;
            }

            id = R.id.bt6;
            TextView bt6 = ViewBindings.findChildViewById(rootView, id);
            if (bt6 == null) {
                break missingId;
            }

            id = R.id.bt7;
            TextView bt7 = ViewBindings.findChildViewById(rootView, id);
            if (bt7 == null) {
                break missingId;
            }

            id = R.id.bt8;
            TextView bt8 = ViewBindings.findChildViewById(rootView, id);
            if (bt8 == null) {
                break missingId;
            }

            id = R.id.bt9;
            TextView bt9 = ViewBindings.findChildViewById(rootView, id);
            if (bt9 == null) {
                break missingId;
            }

            // The remaining bt views are searched in field order, which is alphabetical; if btDot
            // and btPlus are both missing, only btDot is reported.
            id = R.id.btBackspace;
            ImageButton btBackspace = ViewBindings.findChildViewById(rootView, id);
            if (btBackspace == null) {
                break missingId;
            }

            id = R.id.btClear;
            TextView btClear = ViewBindings.findChildViewById(rootView, id);
            if (btClear == null) {
                break missingId;
            }

            id = R.id.btDivide;
            TextView btDivide = ViewBindings.findChildViewById(rootView, id);
            if (btDivide == null) {
                break missingId;
            }

            id = R.id.btDot;
            TextView btDot = ViewBindings.findChildViewById(rootView, id);
            if (btDot == null) {
                break missingId;
            }

            id = R.id.btDouble0;
            TextView btDouble0 = ViewBindings.findChildViewById(rootView, id);
            if (btDouble0 == null) {
                break missingId;
            }

            id = R.id.btEqual;
            TextView btEqual = ViewBindings.findChildViewById(rootView, id);
            if (btEqual == null) {
                break missingId;
            }

            id = R.id.btMinus;
            TextView btMinus = ViewBindings.findChildViewById(rootView, id);
            if (btMinus == null) {
                break missingId;
            }

            id = R.id.btMultiply;
            TextView btMultiply = ViewBindings.findChildViewById(rootView, id);
            if (btMultiply == null) {
                break missingId;
            }

            id = R.id.btPercent;
            TextView btPercent = ViewBindings.findChildViewById(rootView, id);
            if (btPercent == null) {
                break missingId;
            }

            id = R.id.btPlus;
            TextView btPlus = ViewBindings.findChildViewById(rootView, id);
            if (btPlus == null) {
                break missingId;
            }

            // Images and containers are searched next in the same pattern; each of them is as
            // mandatory as the bt views.
            id = R.id.calender_img;
            ImageView calenderImg = ViewBindings.findChildViewById(rootView, id);
            if (calenderImg == null) {
                break missingId;
            }

            id = R.id.camera_img;
            ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
            if (cameraImg == null) {
                break missingId;
            }

            // CardView here is the androidx class; the implicit cast needs that exact type or a
            // subclass of it.
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.drop_down_arrow;
            ImageView dropDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (dropDownArrow == null) {
                break missingId;
            }

            id = R.id.linear_btn;
            LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
            if (linearBtn == null) {
                break missingId;
            }

            id = R.id.pick_date;
            LinearLayout pickDate = ViewBindings.findChildViewById(rootView, id);
            if (pickDate == null) {
                break missingId;
            }

            id = R.id.save_btn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.selected_date;
            TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
            if (selectedDate == null) {
                break missingId;
            }

            // The ID and the field both use the seletedbill spelling, so the layout must declare
            // seletedbill_img under that name for this lookup to succeed.
            id = R.id.seletedbill_img;
            ImageView seletedbillImg = ViewBindings.findChildViewById(rootView, id);
            if (seletedbillImg == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            // The declared type is EditText, so the view with this ID must be an EditText or a
            // subclass, even though its name resembles the TextView ids.
            id = R.id.tvExpression;
            EditText tvExpression = ViewBindings.findChildViewById(rootView, id);
            if (tvExpression == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tvdetails;
            // Last lookup; passing this check means all thirty-seven children were found.
            EditText tvdetails = ViewBindings.findChildViewById(rootView, id);
            if (tvdetails == null) {
                break missingId;
            }

            // Runs only after every search has succeeded; the root is cast here, so passing a view
            // that is not a LinearLayout to bind throws ClassCastException.
            return new ActivityInputTransactionBinding((LinearLayout) rootView,
                    binding_animationLayout, attachBillImg, backBtn, bt0, bt1, bt2, bt3, bt4, bt5,
                    bt6, bt7, bt8, bt9, btBackspace, btClear, btDivide, btDot, btDouble0, btEqual,
                    btMinus, btMultiply, btPercent, btPlus, calenderImg, cameraImg, cardView,
                    cardView2, dropDownArrow, linearBtn, pickDate, saveBtn, selectedDate,
                    seletedbillImg, titleName, tvExpression, tvResult, tvdetails);
        }
        // Reached only by a break, with id holding the failed ID; getResourceName converts it to a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never holds a binding with unset fields
        // and must handle a layout mismatch as an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
