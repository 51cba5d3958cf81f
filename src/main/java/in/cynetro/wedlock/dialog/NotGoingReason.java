/*
 * Shows a title-less dialog that collects a free-text reason for not attending and passes it, as
 * typed, to the listener given to the constructor. The layout is inflated and its views are bound
 * in onCreate, so the click handler only has live views once the dialog has been shown.
 * onViewClicked reports the reason but does not dismiss the dialog itself.
 */
package in.cynetro.wedlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.cynetro.wedlock.R;

/**
 * Asks why the guest is not going; the button hands the typed reason to the listener.
 */
public class NotGoingReason extends Dialog {

    @BindView(R.id.dialog_et_reason)
    EditText dialogEtReason;
    @BindView(R.id.dialog_btn_notGoing)
    Button dialogBtnNotGoing;
    private final OnNotGoingButtonClicked listener;

    public interface OnNotGoingButtonClicked {
        void notGoingClicked(String reason);
    }

    public NotGoingReason(Context context, OnNotGoingButtonClicked listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts a window feature request before content is set, so this call must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_not_going_reason);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.dialog_btn_notGoing)
    public void onViewClicked() {
        // The reason is not trimmed or checked, so an empty field reaches the listener as an empty
        // string.
        listener.notGoingClicked(dialogEtReason.getText().toString());
    }
}
