/*
 * Fills FragmentPhotoSlide's three view fields from the inflated layout and clears them again on
 * unbind. Each lookup throws when the id is missing or the view has another type, and a second
 * unbind throws because the target is already cleared.
 */
package in.cynetro.wedlock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;
import in.cynetro.wedlock.TouchImageView;

public class FragmentPhotoSlide_ViewBinding implements Unbinder {
  private FragmentPhotoSlide target;

  @UiThread
  public FragmentPhotoSlide_ViewBinding(FragmentPhotoSlide target, View source) {
    this.target = target;

    target.myZoomageView = Utils.findRequiredViewAsType(source, R.id.myZoomageView, "field 'myZoomageView'", TouchImageView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'tvPhotoTitle'", TextView.class);
    target.tvPhotoCaption = Utils.findRequiredViewAsType(source, R.id.tv_photoCaption, "field 'tvPhotoCaption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPhotoSlide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.myZoomageView = null;
    target.tvPhotoTitle = null;
    target.tvPhotoCaption = null;
  }
}
