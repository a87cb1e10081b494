/*
 * Binds the activity_driver_profile layout, whose root is a ScrollView. Inflating passes the tree
 * to bind. bind fetches the photo picker and save buttons, the car and plate fields and the photo
 * image, and builds the binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first absent view.
 */
package ua.net.prirolix.soa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.net.prirolix.soa.R;

public final class ActivityDriverProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPickPhoto;

  @NonNull
  public final Button btnSaveDriver;

  @NonNull
  public final EditText editCar;

  @NonNull
  public final EditText editPlate;

  @NonNull
  public final ImageView imgPhoto;

  /**
   * Reachable only from bind, which passes five non-null views and the cast root.
   */
  private ActivityDriverProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnPickPhoto,
      @NonNull Button btnSaveDriver, @NonNull EditText editCar, @NonNull EditText editPlate,
      @NonNull ImageView imgPhoto) {
    this.rootView = rootView;
    this.btnPickPhoto = btnPickPhoto;
    this.btnSaveDriver = btnSaveDriver;
    this.editCar = editCar;
    this.editPlate = editPlate;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_driver_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverProfileBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. If editCar and imgPhoto were both missing, the break at editCar
    // ends the block first, so the message names editCar.
    missingId: {
      id = R.id.btnPickPhoto;
      Button btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.btnSaveDriver;
      Button btnSaveDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDriver == null) {
        break missingId;
      }

      id = R.id.editCar;
      EditText editCar = ViewBindings.findChildViewById(rootView, id);
      if (editCar == null) {
        break missingId;
      }

      id = R.id.editPlate;
      EditText editPlate = ViewBindings.findChildViewById(rootView, id);
      if (editPlate == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // Casting to ScrollView fails with ClassCastException if the layout root is of another type.
      return new ActivityDriverProfileBinding((ScrollView) rootView, btnPickPhoto, btnSaveDriver,
          editCar, editPlate, imgPhoto);
    }
    // getResourceName gives the readable name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
