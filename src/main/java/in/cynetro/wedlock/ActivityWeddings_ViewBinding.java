/*
 * Binds ActivityWeddings' list and empty text to its fields and sends the scan and about buttons
 * to onViewClicked, which tells them apart by id. unbind undoes this exactly once.
 */
package in.cynetro.wedlock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityWeddings_ViewBinding implements Unbinder {
  private ActivityWeddings target;

  private View viewBtnScanQrCode;

  private View viewBtnAbout;

  public ActivityWeddings_ViewBinding(ActivityWeddings target) {
    // Searches the whole window, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWeddings_ViewBinding(final ActivityWeddings target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type.
    target.rvWeddings = Utils.findRequiredViewAsType(source, R.id.rv_weddings, "field 'rvWeddings'", RecyclerView.class);
    target.tvEmptyWeddings = Utils.findRequiredViewAsType(source, R.id.tv_emptyWeddings, "field 'tvEmptyWeddings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_scanQrCode, "method 'onViewClicked'");
    viewBtnScanQrCode = view;
    // Quick repeated clicks are dropped, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    viewBtnAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityWeddings target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeddings = null;
    target.tvEmptyWeddings = null;

    // Clearing the listeners removes the buttons' references to the activity.
    viewBtnScanQrCode.setOnClickListener(null);
    viewBtnScanQrCode = null;
    viewBtnAbout.setOnClickListener(null);
    viewBtnAbout = null;
  }
}
