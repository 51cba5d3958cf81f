/*
 * Looks up ActivityInitial's root ConstraintLayout by id, in the decor view unless a source is
 * given, and stores it in clActivityInitial, throwing if the view is missing. unbind nulls that
 * field and throws if called a second time.
 */
package in.cynetro.wedlock;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityInitial_ViewBinding implements Unbinder {
  private ActivityInitial target;

  @UiThread
  public ActivityInitial_ViewBinding(ActivityInitial target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInitial_ViewBinding(ActivityInitial target, View source) {
    this.target = target;

    target.clActivityInitial = Utils.findRequiredViewAsType(source, R.id.cl_activityInitial, "field 'clActivityInitial'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityInitial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clActivityInitial = null;
  }
}
