/*
 * Finds the nine display views of ProgramDetails in its layout and wires the close, set-reminder
 * and navigate views to its single onViewClicked handler through debounced listeners. Each
 * clickable view is kept in a field of this binding, because ProgramDetails has no field for it
 * and unbind needs it to remove the listener. unbind clears the target first, so a second call
 * throws.
 */
package in.cynetro.wedlock.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class ProgramDetails_ViewBinding implements Unbinder {
  private ProgramDetails target;

  private View viewBtnPdClose;

  private View viewLlPdSetReminder;

  private View viewLlPdNavigate;

  @UiThread
  public ProgramDetails_ViewBinding(ProgramDetails target) {
    // The window's decor view contains the bound views only after the dialog's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramDetails_ViewBinding(final ProgramDetails target, View source) {
    this.target = target;

    View view;
    target.tvPdProgramName = Utils.findRequiredViewAsType(source, R.id.tv_pdProgramName, "field 'tvPdProgramName'", TextView.class);
    target.tvPdProgramDate = Utils.findRequiredViewAsType(source, R.id.tv_pdProgramDate, "field 'tvPdProgramDate'", TextView.class);
    target.tvPdProgramLocation = Utils.findRequiredViewAsType(source, R.id.tv_pdProgramLocation, "field 'tvPdProgramLocation'", TextView.class);
    target.tvPdProgramAddress = Utils.findRequiredViewAsType(source, R.id.tv_pdProgramAddress, "field 'tvPdProgramAddress'", TextView.class);
    target.tvPdProgramInstruction = Utils.findRequiredViewAsType(source, R.id.tv_pdProgramInstruction, "field 'tvPdProgramInstruction'", TextView.class);
    target.tvRsvpNotComing = Utils.findRequiredViewAsType(source, R.id.tv_rsvpNotComing, "field 'tvRsvpNotComing'", TextView.class);
    target.tvRsvpComing = Utils.findRequiredViewAsType(source, R.id.tv_rsvpComing, "field 'tvRsvpComing'", TextView.class);
    target.tvRsvpPending = Utils.findRequiredViewAsType(source, R.id.tv_rsvpPending, "field 'tvRsvpPending'", TextView.class);
    target.llPdRsvpStatus = Utils.findRequiredViewAsType(source, R.id.ll_pdRsvpStatus, "field 'llPdRsvpStatus'", LinearLayout.class);
    // Clickable views are only found, not cast, because no target field receives them; they only
    // get a listener.
    view = Utils.findRequiredView(source, R.id.btn_pdClose, "method 'onViewClicked'");
    viewBtnPdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through so onViewClicked can tell the three sources apart by
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pdSetReminder, "method 'onViewClicked'");
    viewLlPdSetReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pdNavigate, "method 'onViewClicked'");
    viewLlPdNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPdProgramName = null;
    target.tvPdProgramDate = null;
    target.tvPdProgramLocation = null;
    target.tvPdProgramAddress = null;
    target.tvPdProgramInstruction = null;
    target.tvRsvpNotComing = null;
    target.tvRsvpComing = null;
    target.tvRsvpPending = null;
    target.llPdRsvpStatus = null;

    // Listeners are removed through the views saved at bind time, because the target holds no
    // references to them.
    viewBtnPdClose.setOnClickListener(null);
    viewBtnPdClose = null;
    viewLlPdSetReminder.setOnClickListener(null);
    viewLlPdSetReminder = null;
    viewLlPdNavigate.setOnClickListener(null);
    viewLlPdNavigate = null;
  }
}
