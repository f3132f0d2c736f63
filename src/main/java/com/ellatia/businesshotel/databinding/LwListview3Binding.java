/*
 * Gives typed access to the row layout lw_listview_3, which has two image buttons and three text
 * views. Either inflate method builds the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order and returns an immutable holder of the found views. If any child is
 * missing, it throws a NullPointerException that names the resource. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.businesshotel.R;

public final class LwListview3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton LW3ImageButton1;

  @NonNull
  public final ImageButton LW3ImageButton2;

  @NonNull
  public final TextView LW3TextView1;

  @NonNull
  public final TextView LW3TextView2;

  @NonNull
  public final TextView LW3TextView3;

  private LwListview3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton LW3ImageButton1, @NonNull ImageButton LW3ImageButton2,
      @NonNull TextView LW3TextView1, @NonNull TextView LW3TextView2,
      @NonNull TextView LW3TextView3) {
    this.rootView = rootView;
    this.LW3ImageButton1 = LW3ImageButton1;
    this.LW3ImageButton2 = LW3ImageButton2;
    this.LW3TextView1 = LW3TextView1;
    this.LW3TextView2 = LW3TextView2;
    this.LW3TextView3 = LW3TextView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwListview3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater drops the layout root's own layout params, so the caller
    // must set them before adding the view anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwListview3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so the return value is always the inflated row and never the parent.
    View root = inflater.inflate(R.layout.lw_listview_3, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwListview3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id holding the first
    // missing view, so only that one is reported.
    missingId: {
      id = R.id.LW3_ImageButton1;
      ImageButton LW3ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (LW3ImageButton1 == null) {
        break missingId;
      }

      id = R.id.LW3_ImageButton2;
      ImageButton LW3ImageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (LW3ImageButton2 == null) {
        break missingId;
      }

      id = R.id.LW3_TextView1;
      TextView LW3TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (LW3TextView1 == null) {
        break missingId;
      }

      id = R.id.LW3_TextView2;
      TextView LW3TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (LW3TextView2 == null) {
        break missingId;
      }

      id = R.id.LW3_TextView3;
      TextView LW3TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (LW3TextView3 == null) {
        break missingId;
      }

      // If the given root is not a ConstraintLayout, this cast throws ClassCastException.
      return new LwListview3Binding((ConstraintLayout) rootView, LW3ImageButton1, LW3ImageButton2,
          LW3TextView1, LW3TextView2, LW3TextView3);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
