/*
 * Gives typed access to the child views of one dg1_dialog_1 tree through public final fields.
 * Inflation goes through inflate, which ends in bind. bind searches each id in the order the
 * fields are declared and returns a filled object, or throws naming the first id that found
 * nothing. Lookups stay inside the given root, so the same id used in other layouts does not
 * interfere.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.businesshotel.R;

public final class Dg1Dialog1Binding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout only when the object is built. A wrong root type
   * therefore throws ClassCastException after all six lookups have passed, not before.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button DG1Button1;

  @NonNull
  public final ImageButton DG1ImageButton1;

  @NonNull
  public final ListView DG1ListView1;

  @NonNull
  public final TextView DG1TextView1;

  @NonNull
  public final TextView DG1TextView2;

  @NonNull
  public final TextView DG1TextView3;

  /**
   * Takes views that bind has already found; no null checks happen here.
   */
  private Dg1Dialog1Binding(@NonNull ConstraintLayout rootView, @NonNull Button DG1Button1,
      @NonNull ImageButton DG1ImageButton1, @NonNull ListView DG1ListView1,
      @NonNull TextView DG1TextView1, @NonNull TextView DG1TextView2,
      @NonNull TextView DG1TextView3) {
    this.rootView = rootView;
    this.DG1Button1 = DG1Button1;
    this.DG1ImageButton1 = DG1ImageButton1;
    this.DG1ListView1 = DG1ListView1;
    this.DG1TextView1 = DG1TextView1;
    this.DG1TextView2 = DG1TextView2;
    this.DG1TextView3 = DG1TextView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dg1Dialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate tells the inflater not to attach, then calls addView itself, so the value passed to
   * bind is the layout root even when a parent is given. A true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static Dg1Dialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg1_dialog_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dg1Dialog1Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.DG1Button1;
      Button DG1Button1 = ViewBindings.findChildViewById(rootView, id);
      if (DG1Button1 == null) {
        break missingId;
      }

      id = R.id.DG1ImageButton1;
      ImageButton DG1ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (DG1ImageButton1 == null) {
        break missingId;
      }

      id = R.id.DG1ListView1;
      ListView DG1ListView1 = ViewBindings.findChildViewById(rootView, id);
      if (DG1ListView1 == null) {
        break missingId;
      }

      id = R.id.DG1TextView1;
      TextView DG1TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (DG1TextView1 == null) {
        break missingId;
      }

      id = R.id.DG1TextView2;
      TextView DG1TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (DG1TextView2 == null) {
        break missingId;
      }

      id = R.id.DG1TextView3;
      TextView DG1TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (DG1TextView3 == null) {
        break missingId;
      }

      // A return from inside the labeled block happens only on full success. Every break skips
      // this line and falls through to the throw below.
      return new Dg1Dialog1Binding((ConstraintLayout) rootView, DG1Button1, DG1ImageButton1,
          DG1ListView1, DG1TextView1, DG1TextView2, DG1TextView3);
    }
    // getResourceName turns the stored id into a readable name; for example, a missing list view
    // is reported under its ...:id/DG1ListView1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
