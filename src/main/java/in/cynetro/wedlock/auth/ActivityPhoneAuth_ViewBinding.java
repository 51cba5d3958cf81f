/*
 * Binds the pager view from the layout into ActivityPhoneAuth and clears it again. The
 * one-argument constructor searches the activity window's decor view, and each binding instance
 * can be unbound only once.
 */
package in.cynetro.wedlock.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class ActivityPhoneAuth_ViewBinding implements Unbinder {
  private ActivityPhoneAuth target;

  @UiThread
  public ActivityPhoneAuth_ViewBinding(ActivityPhoneAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhoneAuth_ViewBinding(ActivityPhoneAuth target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if R.id.pager is missing from the
    // layout or is not a ViewPager.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhoneAuth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
