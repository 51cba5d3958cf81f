/*
 * Binds the phone entry views into a PhoneAuthScreenOne and sends taps on its floating action
 * button to the screen's no-argument onViewClicked. The constructor fills four fields from source.
 * unbind clears those fields and the single listener, and it may be called only once.
 */
package in.cynetro.wedlock.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class PhoneAuthScreenOne_ViewBinding implements Unbinder {
  private PhoneAuthScreenOne target;

  private View viewFabConfirmMobile;

  public PhoneAuthScreenOne_ViewBinding(final PhoneAuthScreenOne target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabConfirmMobile, "field 'fabConfirmMobile' and method 'onViewClicked'");
    target.fabConfirmMobile = Utils.castView(view, R.id.fabConfirmMobile, "field 'fabConfirmMobile'", FloatingActionButton.class);
    viewFabConfirmMobile = view;
    // The handler ignores which view was clicked and calls onViewClicked() with no argument, since
    // only this one view uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These three fields only get references and have no listeners, so unbind needs nothing more
    // than nulling them.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.etGuestName = Utils.findRequiredViewAsType(source, R.id.et_guestName, "field 'etGuestName'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneAuthScreenOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabConfirmMobile = null;
    target.etPhoneNumber = null;
    target.spinner = null;
    target.etGuestName = null;

    viewFabConfirmMobile.setOnClickListener(null);
    viewFabConfirmMobile = null;
  }
}
