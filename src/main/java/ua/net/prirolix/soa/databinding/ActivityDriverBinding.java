/*
 * Gives typed access to the views of the activity_driver layout. The inflate overloads build the
 * view tree from that layout and pass it to bind. bind looks up the eleven required children by
 * resource id and creates the binding only when every one is found. Callers take the whole tree
 * from getRoot and reach the buttons, luggage checkbox, text fields and ride list through the
 * public final fields. If any required view is missing, bind throws a NullPointerException naming
 * the first one absent, in the order the lookups run.
 */
package ua.net.prirolix.soa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.net.prirolix.soa.R;

public final class ActivityDriverBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to LinearLayout; getRoot hands it back as
   * the top of the bound tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDriverProfile;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button btnRideMapFrom;

  @NonNull
  public final Button btnRideMapTo;

  @NonNull
  public final Button btnRideWhen;

  @NonNull
  public final CheckBox cbRideLuggage;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final EditText editRideFrom;

  @NonNull
  public final EditText editRideTo;

  @NonNull
  public final EditText editSeats;

  @NonNull
  public final ListView listRides;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * view argument has been found non-null.
   */
  private ActivityDriverBinding(@NonNull LinearLayout rootView, @NonNull Button btnDriverProfile,
      @NonNull Button btnPublish, @NonNull Button btnRideMapFrom, @NonNull Button btnRideMapTo,
      @NonNull Button btnRideWhen, @NonNull CheckBox cbRideLuggage, @NonNull EditText editPrice,
      @NonNull EditText editRideFrom, @NonNull EditText editRideTo, @NonNull EditText editSeats,
      @NonNull ListView listRides) {
    this.rootView = rootView;
    this.btnDriverProfile = btnDriverProfile;
    this.btnPublish = btnPublish;
    this.btnRideMapFrom = btnRideMapFrom;
    this.btnRideMapTo = btnRideMapTo;
    this.btnRideWhen = btnRideWhen;
    this.cbRideLuggage = cbRideLuggage;
    this.editPrice = editPrice;
    this.editRideFrom = editRideFrom;
    this.editRideTo = editRideTo;
    this.editSeats = editSeats;
    this.listRides = listRides;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so parent only supplies
    // layout parameters; the root is then added by hand. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Every break leaves id holding the resource id of the view just found missing, so the code
    // after this block can name it; the return inside the block skips that code.
    missingId: {
      id = R.id.btnDriverProfile;
      Button btnDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverProfile == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btnRideMapFrom;
      Button btnRideMapFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnRideMapFrom == null) {
        break missingId;
      }

      id = R.id.btnRideMapTo;
      Button btnRideMapTo = ViewBindings.findChildViewById(rootView, id);
      if (btnRideMapTo == null) {
        break missingId;
      }

      id = R.id.btnRideWhen;
      Button btnRideWhen = ViewBindings.findChildViewById(rootView, id);
      if (btnRideWhen == null) {
        break missingId;
      }

      id = R.id.cbRideLuggage;
      CheckBox cbRideLuggage = ViewBindings.findChildViewById(rootView, id);
      if (cbRideLuggage == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.editRideFrom;
      EditText editRideFrom = ViewBindings.findChildViewById(rootView, id);
      if (editRideFrom == null) {
        break missingId;
      }

      id = R.id.editRideTo;
      EditText editRideTo = ViewBindings.findChildViewById(rootView, id);
      if (editRideTo == null) {
        break missingId;
      }

      id = R.id.editSeats;
      EditText editSeats = ViewBindings.findChildViewById(rootView, id);
      if (editSeats == null) {
        break missingId;
      }

      id = R.id.listRides;
      ListView listRides = ViewBindings.findChildViewById(rootView, id);
      if (listRides == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; binding a tree with any
      // other root throws ClassCastException.
      return new ActivityDriverBinding((LinearLayout) rootView, btnDriverProfile, btnPublish,
          btnRideMapFrom, btnRideMapTo, btnRideWhen, cbRideLuggage, editPrice, editRideFrom,
          editRideTo, editSeats, listRides);
    }
    // Converts the numeric id into its package:type/entry form, for example
    // ua.net.prirolix.soa:id/editSeats when editSeats is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
