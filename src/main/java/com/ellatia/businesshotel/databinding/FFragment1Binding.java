/*
 * Gives typed access to the child views of one f_fragment_1 tree, whose root is a FrameLayout
 * rather than a ConstraintLayout. inflate creates the tree and calls bind, which checks five ids
 * in order and throws naming the first missing one. Otherwise bind builds the object with every
 * field set.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.businesshotel.R;

public final class FFragment1Binding implements ViewBinding {
  /**
   * getRoot returns FrameLayout. Moving the layout to another root type means changing this field,
   * getRoot and the cast in bind together.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button F1Button1;

  @NonNull
  public final ImageButton F1ImageButton1;

  @NonNull
  public final ListView F1ListView1;

  @NonNull
  public final ListView F1ListView2;

  @NonNull
  public final TextView F1TextView1;

  private FFragment1Binding(@NonNull FrameLayout rootView, @NonNull Button F1Button1,
      @NonNull ImageButton F1ImageButton1, @NonNull ListView F1ListView1,
      @NonNull ListView F1ListView2, @NonNull TextView F1TextView1) {
    this.rootView = rootView;
    this.F1Button1 = F1Button1;
    this.F1ImageButton1 = F1ImageButton1;
    this.F1ListView1 = F1ListView1;
    this.F1ListView2 = F1ListView2;
    this.F1TextView1 = F1TextView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. With attachToParent true it
    // is then added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.f_fragment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FFragment1Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.F1Button1;
      Button F1Button1 = ViewBindings.findChildViewById(rootView, id);
      if (F1Button1 == null) {
        break missingId;
      }

      // The resource id is F1_ImageButton1 while the field drops the underscore. A missing view is
      // reported by its resource name, underscore included, though F1Button1 above has none.
      id = R.id.F1_ImageButton1;
      ImageButton F1ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (F1ImageButton1 == null) {
        break missingId;
      }

      id = R.id.F1_ListView1;
      ListView F1ListView1 = ViewBindings.findChildViewById(rootView, id);
      if (F1ListView1 == null) {
        break missingId;
      }

      id = R.id.F1_ListView2;
      ListView F1ListView2 = ViewBindings.findChildViewById(rootView, id);
      if (F1ListView2 == null) {
        break missingId;
      }

      id = R.id.F1_TextView1;
      TextView F1TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (F1TextView1 == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all five lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new FFragment1Binding((FrameLayout) rootView, F1Button1, F1ImageButton1, F1ListView1,
          F1ListView2, F1TextView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
