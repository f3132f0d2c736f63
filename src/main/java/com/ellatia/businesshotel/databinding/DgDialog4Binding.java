/*
 * Binds one dg_dialog_4 tree to its image button and list view. inflate inflates the layout and
 * calls bind, which finds both ids below the root and throws with the name of the first one
 * missing. The root is cast to ConstraintLayout only once both are found.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.businesshotel.R;

public final class DgDialog4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton DG4ImageButton1;

  @NonNull
  public final ListView DG4Listview1;

  private DgDialog4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton DG4ImageButton1, @NonNull ListView DG4Listview1) {
    this.rootView = rootView;
    this.DG4ImageButton1 = DG4ImageButton1;
    this.DG4Listview1 = DG4Listview1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgDialog4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgDialog4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching, when
    // requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_dialog_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With two lookups, a tree lacking both views is reported under DG4ImageButton1, the first one
   * checked.
   */
  @NonNull
  public static DgDialog4Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.DG4ImageButton1;
      ImageButton DG4ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (DG4ImageButton1 == null) {
        break missingId;
      }

      id = R.id.DG4Listview1;
      ListView DG4Listview1 = ViewBindings.findChildViewById(rootView, id);
      if (DG4Listview1 == null) {
        break missingId;
      }

      return new DgDialog4Binding((ConstraintLayout) rootView, DG4ImageButton1, DG4Listview1);
    }
    // Runs only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
