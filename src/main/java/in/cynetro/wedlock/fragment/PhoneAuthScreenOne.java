/*
 * Runs the first step of phone sign-in: it reads the guest's name and number, and stops with a
 * toast if either is blank. Otherwise it stores the name and passes the dialling code plus number
 * to the hosting ActivityPhoneAuth's sendCode. Views are bound in onCreateView and released in
 * onDestroyView, so the click handler relies on a live view. The host activity must be an
 * ActivityPhoneAuth, or the cast fails.
 */
package in.cynetro.wedlock.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.cynetro.wedlock.R;
import in.cynetro.wedlock.auth.ActivityPhoneAuth;
import in.cynetro.wedlock.utils.SharedPreferences;

/**
 * The guest's name, country code and phone number; the button asks for the code.
 */
public class PhoneAuthScreenOne extends Fragment {

    @BindView(R.id.fabConfirmMobile)
    FloatingActionButton fabConfirmMobile;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.et_guestName)
    EditText etGuestName;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_auth_screen_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fabConfirmMobile)
    public void onViewClicked() {
        // Both values are trimmed, so a field holding only spaces counts as empty in the check
        // below.
        String name = etGuestName.getText().toString().trim();
        String number = etPhoneNumber.getText().toString().trim();
        if (name.isEmpty() || number.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your name and phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is saved before the code is requested. The spinner's selected text is joined
        // directly to the number, so a selected "+91" and an entered "98765" give "+9198765".
        SharedPreferences.saveGuestName(getActivity(), name);
        ((ActivityPhoneAuth) getActivity()).sendCode(spinner.getSelectedItem().toString() + number);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so the fragment does not keep
        // the destroyed view's widgets.
        unbinder.unbind();
    }
}
