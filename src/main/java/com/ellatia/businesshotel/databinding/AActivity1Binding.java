/*
 * Wraps one inflated a_activity_1 tree in an object whose public final fields hold its named child
 * views, so callers reach them without their own findViewById calls. Both inflate methods inflate
 * the layout and pass the result to bind, and a tree inflated elsewhere can go to bind directly.
 * bind resolves the ids one by one in a fixed order and builds the object only when all of them
 * are found; otherwise it throws an exception naming the first absent id. The references are set
 * once in the private constructor and never change.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellatia.businesshotel.R;

public final class AActivity1Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind also passes this same object as
   * A1Constraintlayout1, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button A1Button1;

  @NonNull
  public final ConstraintLayout A1Constraintlayout1;

  @NonNull
  public final TabLayout A1TabLayout1;

  @NonNull
  public final TextView A1TextView1;

  @NonNull
  public final TextView A1TextView2;

  @NonNull
  public final TextView A1TextView3;

  @NonNull
  public final TextView A1TextView4;

  @NonNull
  public final TextView A1TextView5;

  @NonNull
  public final TextView A1TextView6;

  @NonNull
  public final TextView A1TextView7;

  @NonNull
  public final ViewPager2 A1ViewPager1;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Private, so instances come only from bind. It just stores views that bind has already checked
   * for null.
   */
  private AActivity1Binding(@NonNull ConstraintLayout rootView, @NonNull Button A1Button1,
      @NonNull ConstraintLayout A1Constraintlayout1, @NonNull TabLayout A1TabLayout1,
      @NonNull TextView A1TextView1, @NonNull TextView A1TextView2, @NonNull TextView A1TextView3,
      @NonNull TextView A1TextView4, @NonNull TextView A1TextView5, @NonNull TextView A1TextView6,
      @NonNull TextView A1TextView7, @NonNull ViewPager2 A1ViewPager1,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.A1Button1 = A1Button1;
    this.A1Constraintlayout1 = A1Constraintlayout1;
    this.A1TabLayout1 = A1TabLayout1;
    this.A1TextView1 = A1TextView1;
    this.A1TextView2 = A1TextView2;
    this.A1TextView3 = A1TextView3;
    this.A1TextView4 = A1TextView4;
    this.A1TextView5 = A1TextView5;
    this.A1TextView6 = A1TextView6;
    this.A1TextView7 = A1TextView7;
    this.A1ViewPager1 = A1ViewPager1;
    this.linearLayout2 = linearLayout2;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AActivity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent. When a parent is given, it still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.a_activity_1, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivity1Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.A1Button1;
      // findChildViewById returns null when no view carries the id. A view that has the id but is
      // of another class fails the implicit cast with ClassCastException instead of reaching this
      // check.
      Button A1Button1 = ViewBindings.findChildViewById(rootView, id);
      if (A1Button1 == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at this point, before A1TabLayout1 is
      // searched.
      ConstraintLayout A1Constraintlayout1 = (ConstraintLayout) rootView;

      id = R.id.A1TabLayout1;
      TabLayout A1TabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (A1TabLayout1 == null) {
        break missingId;
      }

      id = R.id.A1TextView1;
      TextView A1TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView1 == null) {
        break missingId;
      }

      id = R.id.A1TextView2;
      TextView A1TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView2 == null) {
        break missingId;
      }

      id = R.id.A1TextView3;
      TextView A1TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView3 == null) {
        break missingId;
      }

      id = R.id.A1TextView4;
      TextView A1TextView4 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView4 == null) {
        break missingId;
      }

      id = R.id.A1TextView5;
      TextView A1TextView5 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView5 == null) {
        break missingId;
      }

      id = R.id.A1TextView6;
      TextView A1TextView6 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView6 == null) {
        break missingId;
      }

      id = R.id.A1TextView7;
      TextView A1TextView7 = ViewBindings.findChildViewById(rootView, id);
      if (A1TextView7 == null) {
        break missingId;
      }

      id = R.id.A1ViewPager1;
      ViewPager2 A1ViewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (A1ViewPager1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new AActivity1Binding((ConstraintLayout) rootView, A1Button1, A1Constraintlayout1,
          A1TabLayout1, A1TextView1, A1TextView2, A1TextView3, A1TextView4, A1TextView5, A1TextView6,
          A1TextView7, A1ViewPager1, linearLayout2);
    }
    // Only reached by a break, with id still holding the lookup that failed. getResourceName
    // returns the package:type/entry form, so a missing tab layout gives "Missing required view
    // with ID: ...:id/A1TabLayout1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
