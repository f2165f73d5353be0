/*
 * Binds a small layout whose root is a MotionLayout holding a title TextView. bind takes the
 * MotionLayout straight from the root and searches only for titleTextView. As a result, the only
 * NullPointerException it can throw names titleTextView.
 */
package com.taltarix.digital.khata.cashbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltarix.digital.khata.cashbook.R;

/**
 * Holds a typed reference to every view of the animation_layout layout that has an id. Layouts
 * include it with the id animation_layout, which replaces the root's own id, so the MotionLayout is
 * taken from the root itself and never looked up.
 */
public final class AnimationLayoutBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    /**
     * The same object as rootView and as getRoot's result: two names for one view.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView titleTextView;

    private AnimationLayoutBinding(@NonNull MotionLayout rootView,
            @NonNull MotionLayout motionLayout, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params
        // while keeping the root as the value to bind. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.animation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimationLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The root cast below happens before any lookup, so a root of the wrong class throws
        // ClassCastException rather than the missing-id error.
        missingId: {
            // The root carries this id, so it is the view itself and needs no lookup.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = R.id.titleTextView;
            // Searches below the root only, which is why the root's own id cannot be found this
            // way.
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new AnimationLayoutBinding((MotionLayout) rootView, motionLayout, titleTextView);
        }
        // Reached only when titleTextView is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
