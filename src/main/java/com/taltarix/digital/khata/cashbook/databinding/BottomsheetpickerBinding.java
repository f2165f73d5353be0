/*
 * Binds a sheet made of a DatePicker, a TimePickerCustom and an ExtendedFloatingActionButton. bind
 * looks up date_p, done_fab and time_p in that order and returns an instance only when all three
 * exist. Otherwise it throws NullPointerException naming the first absent id.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.taltarix.digital.khata.cashbook.R;

import ru.lorratix.notify.custom.TimePickerCustom;

/**
 * Holds a typed reference to every view of the bottomsheetpicker layout that has an id: the
 * collection-date sheet that activity_transactions includes with the id bottomSheetLayout.
 */
public final class BottomsheetpickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePicker dateP;

    @NonNull
    public final ExtendedFloatingActionButton doneFab;

    /**
     * Typed as TimePickerCustom, so the view with id time_p must be that class or a subclass, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final TimePickerCustom timeP;

    private BottomsheetpickerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker dateP,
            @NonNull ExtendedFloatingActionButton doneFab, @NonNull TimePickerCustom timeP) {
        this.rootView = rootView;
        this.dateP = dateP;
        this.doneFab = doneFab;
        this.timeP = timeP;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetpickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetpickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens afterwards, and only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.bottomsheetpicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetpickerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block skips the return and leaves id naming the lookup that failed.
        missingId: {
            id = R.id.date_p;
            DatePicker dateP = ViewBindings.findChildViewById(rootView, id);
            if (dateP == null) {
                break missingId;
            }

            id = R.id.done_fab;
            // For example, with date_p present and both done_fab and time_p missing, the block
            // breaks here and the message names done_fab, never time_p.
            ExtendedFloatingActionButton doneFab = ViewBindings.findChildViewById(rootView, id);
            if (doneFab == null) {
                break missingId;
            }

            id = R.id.time_p;
            TimePickerCustom timeP = ViewBindings.findChildViewById(rootView, id);
            if (timeP == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other class throws ClassCastException.
            return new BottomsheetpickerBinding((LinearLayout) rootView, dateP, doneFab, timeP);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
