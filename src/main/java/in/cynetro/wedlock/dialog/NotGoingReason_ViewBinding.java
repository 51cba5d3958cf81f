/*
 * Connects the reason text field and the not-going button of NotGoingReason to their views, and
 * sends debounced taps on that button to onViewClicked. The binding keeps its own reference to the
 * button view, so unbind can still detach the click listener after it clears the target's fields.
 * The target reference is nulled first, so a repeated unbind throws.
 */
package in.cynetro.wedlock.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class NotGoingReason_ViewBinding implements Unbinder {
  private NotGoingReason target;

  private View viewDialogBtnNotGoing;

  @UiThread
  public NotGoingReason_ViewBinding(NotGoingReason target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotGoingReason_ViewBinding(final NotGoingReason target, View source) {
    this.target = target;

    View view;
    target.dialogEtReason = Utils.findRequiredViewAsType(source, R.id.dialog_et_reason, "field 'dialogEtReason'", EditText.class);
    // The button is found once as a plain View and then cast for the field, so the field and the
    // listener use the same view instance.
    view = Utils.findRequiredView(source, R.id.dialog_btn_notGoing, "field 'dialogBtnNotGoing' and method 'onViewClicked'");
    target.dialogBtnNotGoing = Utils.castView(view, R.id.dialog_btn_notGoing, "field 'dialogBtnNotGoing'", Button.class);
    viewDialogBtnNotGoing = view;
    // DebouncingOnClickListener drops a tap that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotGoingReason target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogEtReason = null;
    target.dialogBtnNotGoing = null;

    viewDialogBtnNotGoing.setOnClickListener(null);
    viewDialogBtnNotGoing = null;
  }
}
