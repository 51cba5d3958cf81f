/*
 * Binds the code entry views into a PhoneAuthScreenTwo and wires two separate click handlers. The
 * floating action button calls onFabConfirmOtpClicked, and the resend button calls
 * onBtnResendOtpClicked. A lookup throws if its id is absent or the view has the wrong type.
 * unbind clears the fields and listeners, and it throws if called a second time.
 */
package in.cynetro.wedlock.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class PhoneAuthScreenTwo_ViewBinding implements Unbinder {
  private PhoneAuthScreenTwo target;

  private View viewFabConfirmOtp;

  /**
   * Kept alongside viewFabConfirmOtp so unbind can remove both listeners after the fragment's own
   * fields are nulled.
   */
  private View viewBtnResendOtp;

  public PhoneAuthScreenTwo_ViewBinding(final PhoneAuthScreenTwo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabConfirmOtp, "field 'fabConfirmOtp' and method 'onFabConfirmOtpClicked'");
    target.fabConfirmOtp = Utils.castView(view, R.id.fabConfirmOtp, "field 'fabConfirmOtp'", FloatingActionButton.class);
    viewFabConfirmOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabConfirmOtpClicked();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.tvOtpWaitingText = Utils.findRequiredViewAsType(source, R.id.tv_otpWaitingText, "field 'tvOtpWaitingText'", TextView.class);
    // The shared local view is reassigned here, so the first view must already be stored in
    // viewFabConfirmOtp before this lookup.
    view = Utils.findRequiredView(source, R.id.btn_resendOtp, "field 'btnResendOtp' and method 'onBtnResendOtpClicked'");
    target.btnResendOtp = Utils.castView(view, R.id.btn_resendOtp, "field 'btnResendOtp'", Button.class);
    viewBtnResendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnResendOtpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAuthScreenTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabConfirmOtp = null;
    target.etOtp = null;
    target.tvOtpWaitingText = null;
    target.btnResendOtp = null;

    // Detaching the listeners drops their hold on the fragment, which each anonymous listener
    // keeps through target.
    viewFabConfirmOtp.setOnClickListener(null);
    viewFabConfirmOtp = null;
    viewBtnResendOtp.setOnClickListener(null);
    viewBtnResendOtp = null;
  }
}
