/*
 * Connects a RateVendor to its views: the constructor looks up the title text and the rating bar
 * by id into the target's fields, and routes clicks on the rate button to onViewClicked. unbind
 * reverses both. The binding must be made before those fields are read, and it can be unbound
 * once.
 */
package in.cynetro.wedlock.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class RateVendor_ViewBinding implements Unbinder {
  private RateVendor target;

  private View viewFabRateVendor;

  @UiThread
  public RateVendor_ViewBinding(RateVendor target) {
    // The one-argument form searches from the window's decor view, so the content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateVendor_ViewBinding(final RateVendor target, View source) {
    this.target = target;

    View view;
    target.tvRatingDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_ratingDialogTitle, "field 'tvRatingDialogTitle'", TextView.class);
    target.rbVendorRating = Utils.findRequiredViewAsType(source, R.id.rb_vendorRating, "field 'rbVendorRating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.fab_rateVendor, "method 'onViewClicked'");
    viewFabRateVendor = view;
    // DebouncingOnClickListener ignores further clicks until a post to the main thread re-enables
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateVendor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call fails at the check above instead
    // of touching nulled views.
    this.target = null;

    target.tvRatingDialogTitle = null;
    target.rbVendorRating = null;

    viewFabRateVendor.setOnClickListener(null);
    viewFabRateVendor = null;
  }
}
