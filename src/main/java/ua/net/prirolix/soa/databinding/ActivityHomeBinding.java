/*
 * Binds the activity_home layout, the largest of these bindings, with fifteen required views. They
 * cover route input (from, to, flex amount and unit spinner, luggage checkbox), action buttons,
 * two lists, a match label and the version and welcome texts. Inflating feeds the new tree to
 * bind, which finds each view under the root and fails fast on the first missing one. Callers use
 * getRoot for the whole tree and the final fields for each view. Field values never change after
 * construction.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.net.prirolix.soa.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The inflated or supplied root itself, cast to LinearLayout in bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDriverMode;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnMapFrom;

  @NonNull
  public final Button btnMapTo;

  @NonNull
  public final Button btnWhen;

  @NonNull
  public final CheckBox cbLuggage;

  @NonNull
  public final EditText editFlex;

  @NonNull
  public final EditText editFrom;

  @NonNull
  public final EditText editTo;

  @NonNull
  public final TextView labelMatches;

  @NonNull
  public final ListView listMatches;

  @NonNull
  public final ListView listTrips;

  @NonNull
  public final Spinner spinnerFlexUnit;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView welcome;

  /**
   * Private so that only bind constructs it, guaranteeing all fifteen view fields are non-null as
   * their annotations state.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDriverMode,
      @NonNull Button btnGo, @NonNull Button btnMapFrom, @NonNull Button btnMapTo,
      @NonNull Button btnWhen, @NonNull CheckBox cbLuggage, @NonNull EditText editFlex,
      @NonNull EditText editFrom, @NonNull EditText editTo, @NonNull TextView labelMatches,
      @NonNull ListView listMatches, @NonNull ListView listTrips, @NonNull Spinner spinnerFlexUnit,
      @NonNull TextView version, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.btnDriverMode = btnDriverMode;
    this.btnGo = btnGo;
    this.btnMapFrom = btnMapFrom;
    this.btnMapTo = btnMapTo;
    this.btnWhen = btnWhen;
    this.cbLuggage = cbLuggage;
    this.editFlex = editFlex;
    this.editFrom = editFrom;
    this.editTo = editTo;
    this.labelMatches = labelMatches;
    this.listMatches = listMatches;
    this.listTrips = listTrips;
    this.spinnerFlexUnit = spinnerFlexUnit;
    this.version = version;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates detached, equal to calling the three-argument form with a null
   * parent and false.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps control of attachment here; the explicit addView below attaches
    // the root only when requested. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to error reporting.
    // id is updated before each lookup so it always matches the last view searched.
    missingId: {
      id = R.id.btnDriverMode;
      Button btnDriverMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverMode == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnMapFrom;
      Button btnMapFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnMapFrom == null) {
        break missingId;
      }

      id = R.id.btnMapTo;
      Button btnMapTo = ViewBindings.findChildViewById(rootView, id);
      if (btnMapTo == null) {
        break missingId;
      }

      id = R.id.btnWhen;
      Button btnWhen = ViewBindings.findChildViewById(rootView, id);
      if (btnWhen == null) {
        break missingId;
      }

      id = R.id.cbLuggage;
      CheckBox cbLuggage = ViewBindings.findChildViewById(rootView, id);
      if (cbLuggage == null) {
        break missingId;
      }

      id = R.id.editFlex;
      EditText editFlex = ViewBindings.findChildViewById(rootView, id);
      if (editFlex == null) {
        break missingId;
      }

      id = R.id.editFrom;
      EditText editFrom = ViewBindings.findChildViewById(rootView, id);
      if (editFrom == null) {
        break missingId;
      }

      id = R.id.editTo;
      EditText editTo = ViewBindings.findChildViewById(rootView, id);
      if (editTo == null) {
        break missingId;
      }

      id = R.id.labelMatches;
      TextView labelMatches = ViewBindings.findChildViewById(rootView, id);
      if (labelMatches == null) {
        break missingId;
      }

      id = R.id.listMatches;
      ListView listMatches = ViewBindings.findChildViewById(rootView, id);
      if (listMatches == null) {
        break missingId;
      }

      id = R.id.listTrips;
      ListView listTrips = ViewBindings.findChildViewById(rootView, id);
      if (listTrips == null) {
        break missingId;
      }

      // A Spinner is looked up the same way as the other views; a wrong widget type at this id
      // would surface as a ClassCastException rather than as a missing view.
      id = R.id.spinnerFlexUnit;
      Spinner spinnerFlexUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFlexUnit == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root must be a LinearLayout for this
      // cast to pass.
      return new ActivityHomeBinding((LinearLayout) rootView, btnDriverMode, btnGo, btnMapFrom,
          btnMapTo, btnWhen, cbLuggage, editFlex, editFrom, editTo, labelMatches, listMatches,
          listTrips, spinnerFlexUnit, version, welcome);
    }
    // Example: if both editFlex and welcome were absent, the block stops at editFlex, and the
    // message ends with ua.net.prirolix.soa:id/editFlex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
