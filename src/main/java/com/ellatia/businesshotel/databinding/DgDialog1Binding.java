/*
 * Exposes the image buttons and text input views of one dg_dialog_1 tree as final fields. inflate
 * creates the tree and defers to bind, which resolves each id in turn and throws on the first one
 * it cannot find. As a result, a returned object never holds a null view.
 */
package com.ellatia.businesshotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ellatia.businesshotel.R;

public final class DgDialog1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton DG1ImageButton1;

  @NonNull
  public final ImageButton DG1ImageButton2;

  @NonNull
  public final TextInputEditText DG1TextInputEditText;

  /**
   * Found by its own id; bind does not check that this layout actually contains
   * DG1TextInputEditText.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Both image buttons have the same type, so swapping them in this parameter list or in the bind
   * call would still compile but bind the wrong views.
   */
  private DgDialog1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton DG1ImageButton1, @NonNull ImageButton DG1ImageButton2,
      @NonNull TextInputEditText DG1TextInputEditText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.DG1ImageButton1 = DG1ImageButton1;
    this.DG1ImageButton2 = DG1ImageButton2;
    this.DG1TextInputEditText = DG1TextInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which is what bind needs.
    // Attaching, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_dialog_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgDialog1Binding bind(@NonNull View rootView) {
    // The id is kept so the exception can name the first missing view.
    int id;
    missingId: {
      // The same id name is used in Dg1Dialog1Binding. Each lookup is limited to the rootView
      // passed in, so the two layouts do not clash.
      id = R.id.DG1ImageButton1;
      ImageButton DG1ImageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (DG1ImageButton1 == null) {
        break missingId;
      }

      id = R.id.DG1ImageButton2;
      ImageButton DG1ImageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (DG1ImageButton2 == null) {
        break missingId;
      }

      id = R.id.DG1TextInputEditText;
      TextInputEditText DG1TextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (DG1TextInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new DgDialog1Binding((ConstraintLayout) rootView, DG1ImageButton1, DG1ImageButton2,
          DG1TextInputEditText, textInputLayout);
    }
    // Reached only through a break. The message carries the full resource name of the last id
    // assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
