/*
 * Turns one dg_dialog_3 tree into an object with a button and three text views as final fields.
 * inflate builds the tree and passes it to bind. bind resolves the four ids in order and throws
 * with the resource name of the first missing one. The ConstraintLayout cast on the root comes
 * only after all four are found.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.businesshotel.R;

public final class DgDialog3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button DB3Button1;

  @NonNull
  public final TextView DB3TextView1;

  @NonNull
  public final TextView DB3TextView2;

  @NonNull
  public final TextView DB3TextView3;

  /**
   * The three TextView parameters are interchangeable to the compiler, so their order here must
   * match the bind call exactly.
   */
  private DgDialog3Binding(@NonNull ConstraintLayout rootView, @NonNull Button DB3Button1,
      @NonNull TextView DB3TextView1, @NonNull TextView DB3TextView2,
      @NonNull TextView DB3TextView3) {
    this.rootView = rootView;
    this.DB3Button1 = DB3Button1;
    this.DB3TextView1 = DB3TextView1;
    this.DB3TextView2 = DB3TextView2;
    this.DB3TextView3 = DB3TextView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgDialog3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own. With attachToParent true, the root is added by addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static DgDialog3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_dialog_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgDialog3Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.DB3Button1;
      Button DB3Button1 = ViewBindings.findChildViewById(rootView, id);
      if (DB3Button1 == null) {
        break missingId;
      }

      // Reached only if the button was found; lookups run in this order and stop at the first
      // null.
      id = R.id.DB3TextView1;
      TextView DB3TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (DB3TextView1 == null) {
        break missingId;
      }

      id = R.id.DB3TextView2;
      TextView DB3TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (DB3TextView2 == null) {
        break missingId;
      }

      id = R.id.DB3TextView3;
      TextView DB3TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (DB3TextView3 == null) {
        break missingId;
      }

      return new DgDialog3Binding((ConstraintLayout) rootView, DB3Button1, DB3TextView1, DB3TextView2,
          DB3TextView3);
    }
    // id still names the lookup that failed, so the message points at that one view even if later
    // ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
