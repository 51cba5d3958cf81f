/*
 * Fills the three @BindView fields of ActivityPrograms by looking each view up by id under a root
 * view, which is the window's decor view when none is given. The lookup fails if a view is absent
 * or of the wrong type. unbind clears the fields and the held target.
 */
package in.cynetro.wedlock;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityPrograms_ViewBinding implements Unbinder {
  private ActivityPrograms target;

  public ActivityPrograms_ViewBinding(ActivityPrograms target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPrograms_ViewBinding(ActivityPrograms target, View source) {
    this.target = target;

    target.vpProgramsSlider = Utils.findRequiredViewAsType(source, R.id.vp_programsSlider, "field 'vpProgramsSlider'", ViewPager.class);
    target.tvEmptyPrograms = Utils.findRequiredViewAsType(source, R.id.tv_emptyPrograms, "field 'tvEmptyPrograms'", TextView.class);
    target.clActivityPrograms = Utils.findRequiredViewAsType(source, R.id.cl_activityPrograms, "field 'clActivityPrograms'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPrograms target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpProgramsSlider = null;
    target.tvEmptyPrograms = null;
    target.clActivityPrograms = null;
  }
}
