/*
 * Collects the child views of one dg_dialog_2 tree into final public fields. Callers inflate
 * through inflate, which hands the tree to bind. bind runs eleven lookups in field order and, if
 * any returns null, stops at once and throws with that id's name. The root is cast to
 * ConstraintLayout only when the object is built, so a wrong root type is reported after all
 * children are found.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class DgDialog2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it receives the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button DG2Button1;

  @NonNull
  public final Button DG2Button2;

  @NonNull
  public final ImageButton DG2ImageButton1;

  @NonNull
  public final TabLayout DG2TabLayout1;

  @NonNull
  public final TextView DG2TextView1;

  @NonNull
  public final TextView DG2TextView2;

  @NonNull
  public final TextView DG2TextView3;

  @NonNull
  public final TextView DG2TextView4;

  @NonNull
  public final ViewPager2 DG2ViewPager1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Several parameters share a type (two Buttons, four TextViews and two LinearLayouts).
   * Reordering them here or in bind still compiles but attaches views to the wrong fields, so the
   * two orders must stay matched.
   */
  private DgDialog2Binding(@NonNull ConstraintLayout rootView, @NonNull Button DG2Button1,
      @NonNull Button DG2Button2, @NonNull ImageButton DG2ImageButton1,
      @NonNull TabLayout DG2TabLayout1, @NonNull TextView DG2TextView1,
      @NonNull TextView DG2TextView2, @NonNull TextView DG2TextView3,
      @NonNull TextView DG2TextView4, @NonNull ViewPager2 DG2ViewPager1,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.DG2Button1 = DG2Button1;
    this.DG2Button2 = DG2Button2;
    this.DG2ImageButton1 = DG2ImageButton1;
    this.DG2TabLayout1 = DG2TabLayout1;
    this.DG2TextView1 = DG2TextView1;
    this.DG2TextView2 = DG2TextView2;
    this.DG2TextView3 = DG2TextView3;
    this.DG2TextView4 = DG2TextView4;
    this.DG2ViewPager1 = DG2ViewPager1;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static DgDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, and the layout
    // root is the view bind must receive. parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dg_dialog_2, parent, false);
    // Attaching is manual; a true flag requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgDialog2Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.DG2Button1;
      // findChildViewById yields null for an absent id. A view of a different class under the id
      // raises ClassCastException at this typed assignment instead.
      Button DG2Button1 = ViewBindings.findChildViewById(rootView, id);
      if (DG2Button1 == null) {
        break missingId;
      }

      id = R.id.DG2Button2;
      Button DG2Button2 = ViewBindings.findChildViewById(rootView, id);
      if (DG2Button2 == null) {
        break missingId;
      }

      id = R.id.DG2ImageButton1;
      ImageButton DG2ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (DG2ImageButton1 == null) {
        break missingId;
      }

      id = R.id.DG2TabLayout1;
      TabLayout DG2TabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (DG2TabLayout1 == null) {
        break missingId;
      }

      id = R.id.DG2TextView1;
      TextView DG2TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (DG2TextView1 == null) {
        break missingId;
      }

      id = R.id.DG2TextView2;
      TextView DG2TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (DG2TextView2 == null) {
        break missingId;
      }

      id = R.id.DG2TextView3;
      TextView DG2TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (DG2TextView3 == null) {
        break missingId;
      }

      id = R.id.DG2TextView4;
      TextView DG2TextView4 = ViewBindings.findChildViewById(rootView, id);
      if (DG2TextView4 == null) {
        break missingId;
      }

      // If both the pager and a text view are missing, the text view is reported, because lookups
      // stop at the first null in this order.
      id = R.id.DG2ViewPager1;
      ViewPager2 DG2ViewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (DG2ViewPager1 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Only the full success path returns. Every break leaves the block and falls through to the
      // throw.
      return new DgDialog2Binding((ConstraintLayout) rootView, DG2Button1, DG2Button2,
          DG2ImageButton1, DG2TabLayout1, DG2TextView1, DG2TextView2, DG2TextView3, DG2TextView4,
          DG2ViewPager1, linearLayout3, linearLayout4);
    }
    // For example, a tree without the pager yields "Missing required view with ID: " followed by a
    // package:id/DG2ViewPager1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
