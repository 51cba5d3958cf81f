/*
 * Shows a title-less dialog with a heading and a rating bar. onCreate requests the window feature
 * before setting the layout, then ButterKnife binds the views. The button with id fab_rateVendor
 * only dismisses the dialog.
 */
package in.cynetro.wedlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.cynetro.wedlock.R;

/**
 * A rating bar for the vendor; the button closes it.
 */
public class RateVendor extends Dialog {

    @BindView(R.id.tv_ratingDialogTitle)
    TextView tvRatingDialogTitle;
    @BindView(R.id.rb_vendorRating)
    RatingBar rbVendorRating;

    public RateVendor(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_vendor);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fab_rateVendor)
    public void onViewClicked() {
        dismiss();
    }
}
