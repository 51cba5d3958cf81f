/*
 * Binds the views of FragmentProgram's layout into its fields and sends their clicks back to it
 * through Butter Knife's helpers. The constructor looks up each view by id under source, casts it
 * and stores it in the fragment. It installs a debouncing listener on six of those views. All six
 * listeners call the same onViewClicked(View), so the fragment must tell the clicks apart by the
 * view it receives. unbind undoes this once, and the binding cannot be reused afterwards.
 */
package in.cynetro.wedlock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.R;

public class FragmentProgram_ViewBinding implements Unbinder {
  private FragmentProgram target;

  /**
   * Each clickable view is also kept here, apart from the fragment's field, so unbind can still
   * detach its listener after the fragment's references have been cleared.
   */
  private View viewIvProgramImage;

  private View viewTvProgramDate;

  private View viewTvProgramAddress;

  private View viewBtnNotGoing;

  private View viewBtnGoing;

  private View viewBtnRsvpStatus;

  /**
   * A missing id or a view of the wrong class makes the Utils lookups throw, so construction stops
   * at the first bad view and no binding object is returned.
   */
  public FragmentProgram_ViewBinding(final FragmentProgram target, View source) {
    this.target = target;

    View view;
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_programName, "field 'tvProgramName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_programImage, "field 'ivProgramImage' and method 'onViewClicked'");
    target.ivProgramImage = Utils.castView(view, R.id.iv_programImage, "field 'ivProgramImage'", CircleImageView.class);
    viewIvProgramImage = view;
    // The debouncing listener ignores a tap that follows too quickly on an earlier one, so a fast
    // double tap on, say, the going button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_programDate, "field 'tvProgramDate' and method 'onViewClicked'");
    target.tvProgramDate = Utils.castView(view, R.id.tv_programDate, "field 'tvProgramDate'", TextView.class);
    viewTvProgramDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_programAddress, "field 'tvProgramAddress' and method 'onViewClicked'");
    target.tvProgramAddress = Utils.castView(view, R.id.tv_programAddress, "field 'tvProgramAddress'", TextView.class);
    viewTvProgramAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vRight and vLeft are bound as plain View, with no cast and no listener, so any view class in
    // the layout is accepted for them.
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    view = Utils.findRequiredView(source, R.id.btn_notGoing, "field 'btnNotGoing' and method 'onViewClicked'");
    target.btnNotGoing = Utils.castView(view, R.id.btn_notGoing, "field 'btnNotGoing'", Button.class);
    viewBtnNotGoing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_going, "field 'btnGoing' and method 'onViewClicked'");
    target.btnGoing = Utils.castView(view, R.id.btn_going, "field 'btnGoing'", Button.class);
    viewBtnGoing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rsvpStatus, "field 'btnRsvpStatus' and method 'onViewClicked'");
    target.btnRsvpStatus = Utils.castView(view, R.id.btn_rsvpStatus, "field 'btnRsvpStatus'", Button.class);
    viewBtnRsvpStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentProgram target = this.target;
    // Because target is cleared first, a second unbind call hits this check and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be collected while the fragment object
    // itself lives on.
    target.tvProgramName = null;
    target.ivProgramImage = null;
    target.tvProgramDate = null;
    target.tvProgramAddress = null;
    target.vRight = null;
    target.vLeft = null;
    target.btnNotGoing = null;
    target.btnGoing = null;
    target.btnRsvpStatus = null;

    // Each anonymous listener holds the fragment through target, so removing the listeners stops
    // the views from keeping the fragment reachable.
    viewIvProgramImage.setOnClickListener(null);
    viewIvProgramImage = null;
    viewTvProgramDate.setOnClickListener(null);
    viewTvProgramDate = null;
    viewTvProgramAddress.setOnClickListener(null);
    viewTvProgramAddress = null;
    viewBtnNotGoing.setOnClickListener(null);
    viewBtnNotGoing = null;
    viewBtnGoing.setOnClickListener(null);
    viewBtnGoing = null;
    viewBtnRsvpStatus.setOnClickListener(null);
    viewBtnRsvpStatus = null;
  }
}
