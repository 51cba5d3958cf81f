/*
 * Fills the RecyclerView, program-name text and swipe-refresh fields of ActivityRsvpMembers by
 * looking each view up by id under a root view, which is the window's decor view by default. The
 * lookup fails when a view is absent or of the wrong type.
 */
package in.cynetro.wedlock;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityRsvpMembers_ViewBinding implements Unbinder {
  private ActivityRsvpMembers target;

  public ActivityRsvpMembers_ViewBinding(ActivityRsvpMembers target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRsvpMembers_ViewBinding(ActivityRsvpMembers target, View source) {
    this.target = target;

    target.rvRsvpMembers = Utils.findRequiredViewAsType(source, R.id.rv_rsvpMembers, "field 'rvRsvpMembers'", RecyclerView.class);
    target.tvRsvpProgramName = Utils.findRequiredViewAsType(source, R.id.tv_rsvpProgramName, "field 'tvRsvpProgramName'", TextView.class);
    target.srlRefreshRsvpMembers = Utils.findRequiredViewAsType(source, R.id.srl_refreshRsvpMembers, "field 'srlRefreshRsvpMembers'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls the three fields and the held target. Calling it again afterwards throws
   * IllegalStateException, because target is then null.
   */
  @Override
  public void unbind() {
    ActivityRsvpMembers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRsvpMembers = null;
    target.tvRsvpProgramName = null;
    target.srlRefreshRsvpMembers = null;
  }
}
