/*
 * Binds one dg1_listview_1 tree to four typed child references plus its ConstraintLayout root.
 * inflate builds the tree and calls bind, which checks the four ids in field order. bind then
 * either constructs the object or throws with the resource name of the first missing id.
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

public final class Dg1Listview1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton LW1ImageButton1;

  @NonNull
  public final TextView LW1TextView1;

  @NonNull
  public final TextView LW1TextView2;

  /**
   * Declared as plain View, so bind accepts any view class under this id; only the view's absence
   * makes bind fail.
   */
  @NonNull
  public final View LW1View1;

  /**
   * Private; bind is the sole caller and supplies views it has already null-checked.
   */
  private Dg1Listview1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton LW1ImageButton1, @NonNull TextView LW1TextView1,
      @NonNull TextView LW1TextView2, @NonNull View LW1View1) {
    this.rootView = rootView;
    this.LW1ImageButton1 = LW1ImageButton1;
    this.LW1TextView1 = LW1TextView1;
    this.LW1TextView2 = LW1TextView2;
    this.LW1View1 = LW1View1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dg1Listview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params. When attachToParent is true, the root is
   * attached with addView afterwards, which then requires a non-null parent.
   */
  @NonNull
  public static Dg1Listview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg1_listview_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dg1Listview1Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.LW1ImageButton1;
      ImageButton LW1ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (LW1ImageButton1 == null) {
        break missingId;
      }

      id = R.id.LW1TextView1;
      TextView LW1TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (LW1TextView1 == null) {
        break missingId;
      }

      id = R.id.LW1TextView2;
      TextView LW1TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (LW1TextView2 == null) {
        break missingId;
      }

      // The target type here is just View, so this lookup cannot raise ClassCastException, unlike
      // the typed ones above.
      id = R.id.LW1View1;
      View LW1View1 = ViewBindings.findChildViewById(rootView, id);
      if (LW1View1 == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout surfaces only after
      // all four children were found.
      return new Dg1Listview1Binding((ConstraintLayout) rootView, LW1ImageButton1, LW1TextView1,
          LW1TextView2, LW1View1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
