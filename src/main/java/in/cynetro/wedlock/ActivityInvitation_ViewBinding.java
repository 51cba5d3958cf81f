/*
 * Fills ActivityInvitation's five view fields by id from source, the decor view by default. It
 * throws when a required view is missing or has another type. No click listeners are set here.
 * unbind clears the same five fields and throws IllegalStateException if the bindings were already
 * cleared.
 */
package in.cynetro.wedlock;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityInvitation_ViewBinding implements Unbinder {
  private ActivityInvitation target;

  @UiThread
  public ActivityInvitation_ViewBinding(ActivityInvitation target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInvitation_ViewBinding(ActivityInvitation target, View source) {
    this.target = target;

    target.clActivityInvitation = Utils.findRequiredViewAsType(source, R.id.cl_activityInvitation, "field 'clActivityInvitation'", ConstraintLayout.class);
    target.ivGroom2 = Utils.findRequiredViewAsType(source, R.id.iv_groom2, "field 'ivGroom2'", CircleImageView.class);
    target.ivBride2 = Utils.findRequiredViewAsType(source, R.id.iv_bride2, "field 'ivBride2'", CircleImageView.class);
    target.tvInvitationMessage = Utils.findRequiredViewAsType(source, R.id.tv_invitationMessage, "field 'tvInvitationMessage'", TextView.class);
    target.btnWishTheCouple = Utils.findRequiredViewAsType(source, R.id.btn_wishTheCouple, "field 'btnWishTheCouple'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityInvitation target = this.target;
    // target is nulled by the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clActivityInvitation = null;
    target.ivGroom2 = null;
    target.ivBride2 = null;
    target.tvInvitationMessage = null;
    target.btnWishTheCouple = null;
  }
}
