/*
 * Binds ActivityAbout's single clActivityAbout field to its layout view by id, throwing if that
 * view is missing or is not a ConstraintLayout. unbind clears the field, and a second unbind
 * throws because the target has already been set to null.
 */
package in.cynetro.wedlock;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAbout_ViewBinding implements Unbinder {
  private ActivityAbout target;

  public ActivityAbout_ViewBinding(ActivityAbout target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAbout_ViewBinding(ActivityAbout target, View source) {
    this.target = target;

    target.clActivityAbout = Utils.findRequiredViewAsType(source, R.id.cl_activityAbout, "field 'clActivityAbout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityAbout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clActivityAbout = null;
  }
}
