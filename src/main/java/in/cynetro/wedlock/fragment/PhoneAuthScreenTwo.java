/*
 * Runs the second step of phone sign-in. It shows which number the code went to, passes a
 * non-blank entered code to the host's verifyCode, and asks the host to resend on request. The
 * number may arrive through setPhoneNumber before or after the view exists. It is kept in a field,
 * and onCreateView replays it once the views are bound, so the waiting text appears in either
 * order. The host must be an ActivityPhoneAuth.
 */
package in.cynetro.wedlock.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.cynetro.wedlock.R;
import in.cynetro.wedlock.auth.ActivityPhoneAuth;

/**
 * The code sent to the number: confirm it, or have a new one sent.
 */
public class PhoneAuthScreenTwo extends Fragment {

    @BindView(R.id.fabConfirmOtp)
    FloatingActionButton fabConfirmOtp;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.tv_otpWaitingText)
    TextView tvOtpWaitingText;
    @BindView(R.id.btn_resendOtp)
    Button btnResendOtp;
    Unbinder unbinder;
    /**
     * Holds the last number given to setPhoneNumber, so the text can still be set when the view is
     * created later.
     */
    private String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_auth_screen_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Replays a number that was set before the view existed. If no number was set, the default
        // layout text stays.
        setPhoneNumber(phoneNumber);
        return view;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Before binding the text view is null, so the number is only stored. A null number leaves
        // the current text unchanged.
        if (tvOtpWaitingText != null && phoneNumber != null)
            tvOtpWaitingText.setText("Enter the code sent to " + phoneNumber);
    }

    @OnClick(R.id.fabConfirmOtp)
    public void onFabConfirmOtpClicked() {
        String code = etOtp.getText().toString().trim();
        // The code is trimmed first, so input made only of whitespace is rejected here with a
        // toast and never reaches verifyCode.
        if (code.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter the code", Toast.LENGTH_SHORT).show();
            return;
        }
        ((ActivityPhoneAuth) getActivity()).verifyCode(code);
    }

    @OnClick(R.id.btn_resendOtp)
    public void onBtnResendOtpClicked() {
        ((ActivityPhoneAuth) getActivity()).resendCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
