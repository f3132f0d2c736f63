/*
 * Gives typed access to the row layout lw_listview_4, which has two image buttons, two text views
 * and a plain View. Both inflate overloads create the row and pass it to bind. bind resolves each
 * child by id, checking them one by one, and returns final fields that point at those views. If a
 * child is absent, it throws a NullPointerException carrying that child's resource name. bind
 * casts the root to ConstraintLayout, so it fails for any other root type.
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

public final class LwListview4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton LW4ImageButton1;

  @NonNull
  public final ImageButton LW4ImageButton2;

  @NonNull
  public final TextView LW4TextView1;

  @NonNull
  public final TextView LW4TextView2;

  @NonNull
  public final View LW4View1;

  private LwListview4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton LW4ImageButton1, @NonNull ImageButton LW4ImageButton2,
      @NonNull TextView LW4TextView1, @NonNull TextView LW4TextView2, @NonNull View LW4View1) {
    this.rootView = rootView;
    this.LW4ImageButton1 = LW4ImageButton1;
    this.LW4ImageButton2 = LW4ImageButton2;
    this.LW4TextView1 = LW4TextView1;
    this.LW4TextView2 = LW4TextView2;
    this.LW4View1 = LW4View1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwListview4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwListview4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching. This keeps the inflated row as the value
    // returned, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.lw_listview_4, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwListview4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the view being fetched. A break therefore carries out the
    // id of the first child that was not found.
    missingId: {
      id = R.id.LW4ImageButton1;
      ImageButton LW4ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (LW4ImageButton1 == null) {
        break missingId;
      }

      id = R.id.LW4ImageButton2;
      ImageButton LW4ImageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (LW4ImageButton2 == null) {
        break missingId;
      }

      id = R.id.LW4TextView1;
      TextView LW4TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (LW4TextView1 == null) {
        break missingId;
      }

      id = R.id.LW4TextView2;
      TextView LW4TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (LW4TextView2 == null) {
        break missingId;
      }

      id = R.id.LW4View1;
      // LW4View1 is typed as a plain View, so any widget with this id passes the lookup.
      View LW4View1 = ViewBindings.findChildViewById(rootView, id);
      if (LW4View1 == null) {
        break missingId;
      }

      return new LwListview4Binding((ConstraintLayout) rootView, LW4ImageButton1, LW4ImageButton2,
          LW4TextView1, LW4TextView2, LW4View1);
    }
    // getResourceName converts the failing id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
