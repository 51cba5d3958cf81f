/*
 * Wires the RSVP row for VhRsvpMember. Six views are found by id and cast to their field types.
 * The call and info icons also get click listeners that forward the clicked view to onViewClicked.
 * The binding keeps its own references to those two icons so unbind can detach their listeners
 * after it clears the holder's fields.
 */
package in.cynetro.wedlock.veiwholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class VhRsvpMember_ViewBinding implements Unbinder {
  private VhRsvpMember target;

  /**
   * Held here rather than read back from the target, because unbind nulls the target's fields
   * before detaching the listeners.
   */
  private View ivCallMemberView;

  private View ivMemberInfoView;

  public VhRsvpMember_ViewBinding(final VhRsvpMember target, View source) {
    this.target = target;

    View view;
    target.ivMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_memberPhoto, "field 'ivMemberPhoto'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberRsvpStatus = Utils.findRequiredViewAsType(source, R.id.tv_memberRsvpStatus, "field 'tvMemberRsvpStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_callMember, "field 'ivCallMember' and method 'onViewClicked'");
    target.ivCallMember = Utils.castView(view, R.id.iv_callMember, "field 'ivCallMember'", ImageView.class);
    ivCallMemberView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the same frame has
    // finished handling the first. A fast double tap therefore starts only one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_memberInfo, "field 'ivMemberInfo' and method 'onViewClicked'");
    target.ivMemberInfo = Utils.castView(view, R.id.iv_memberInfo, "field 'ivMemberInfo'", ImageView.class);
    ivMemberInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMemberNotComingReason = Utils.findRequiredViewAsType(source, R.id.tv_memberNotComingReason, "field 'tvMemberNotComingReason'", TextView.class);
  }

  @Override
  public void unbind() {
    VhRsvpMember target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMemberPhoto = null;
    target.tvMemberName = null;
    target.tvMemberRsvpStatus = null;
    target.ivCallMember = null;
    target.ivMemberInfo = null;
    target.tvMemberNotComingReason = null;

    // Detaching the listener drops its reference to the holder, so the row view no longer routes
    // clicks to it.
    ivCallMemberView.setOnClickListener(null);
    ivCallMemberView = null;
    ivMemberInfoView.setOnClickListener(null);
    ivMemberInfoView = null;
  }
}
