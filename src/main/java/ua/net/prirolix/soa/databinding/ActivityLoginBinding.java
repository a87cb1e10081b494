/*
 * Binds the activity_login layout, whose root ConstraintLayout is exposed both through getRoot and
 * as the container field. Only loading, password, username and version are required; bind throws
 * if one of them is absent. The remaining views are looked up but left null when not found, so
 * callers must null-check those fields. Inflating hands the tree to bind in the same way as the
 * other bindings.
 */
package ua.net.prirolix.soa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.net.prirolix.soa.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Nullable: bind stores whatever the lookup returned, which is null when the layout has no view
   * with this id.
   */
  @Nullable
  public final ImageView facebookBtn;

  @Nullable
  public final TextView forgotpass;

  @Nullable
  public final ImageView googleBtn;

  @NonNull
  public final ProgressBar loading;

  @Nullable
  public final Button login;

  @Nullable
  public final Button loginbtn;

  @Nullable
  public final TextView others;

  @NonNull
  public final EditText password;

  @Nullable
  public final Button registerbtn;

  @Nullable
  public final TextView signin;

  @Nullable
  public final LinearLayout socialicons;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView version;

  /**
   * Takes nullable arguments for the optional views; bind guarantees only the four required ones
   * and the root.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @Nullable ImageView facebookBtn,
      @Nullable TextView forgotpass, @Nullable ImageView googleBtn, @NonNull ProgressBar loading,
      @Nullable Button login, @Nullable Button loginbtn, @Nullable TextView others,
      @NonNull EditText password, @Nullable Button registerbtn, @Nullable TextView signin,
      @Nullable LinearLayout socialicons, @NonNull EditText username, @NonNull TextView version) {
    this.rootView = rootView;
    this.container = container;
    this.facebookBtn = facebookBtn;
    this.forgotpass = forgotpass;
    this.googleBtn = googleBtn;
    this.loading = loading;
    this.login = login;
    this.loginbtn = loginbtn;
    this.others = others;
    this.password = password;
    this.registerbtn = registerbtn;
    this.signin = signin;
    this.socialicons = socialicons;
    this.username = username;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent supplies layout parameters only, and attaching requires
    // it to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Optional views may stay null; the first missing required view is reported by its
    // resource name.
    int id;
    missingId: {
      // The root is cast, not searched for, so container can never be null; a root of another type
      // throws ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Optional lookups pass the id directly and never assign id, so a missing optional view
      // neither breaks out nor changes which id an error reports.
      ImageView facebookBtn = ViewBindings.findChildViewById(rootView, R.id.facebook_btn);

      TextView forgotpass = ViewBindings.findChildViewById(rootView, R.id.forgotpass);

      ImageView googleBtn = ViewBindings.findChildViewById(rootView, R.id.google_btn);

      // The first required check. If loading is missing, later views, optional or required, are
      // never searched.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      Button login = ViewBindings.findChildViewById(rootView, R.id.login);

      Button loginbtn = ViewBindings.findChildViewById(rootView, R.id.loginbtn);

      TextView others = ViewBindings.findChildViewById(rootView, R.id.others);

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      Button registerbtn = ViewBindings.findChildViewById(rootView, R.id.registerbtn);

      TextView signin = ViewBindings.findChildViewById(rootView, R.id.signin);

      LinearLayout socialicons = ViewBindings.findChildViewById(rootView, R.id.socialicons);

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all four required views were found; the optional fields may still be
      // null here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, container, facebookBtn,
          forgotpass, googleBtn, loading, login, loginbtn, others, password, registerbtn, signin,
          socialicons, username, version);
    }
    // id holds the last required id assigned before the break, one of loading, password, username
    // or version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
