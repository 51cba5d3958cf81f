/*
 * Binds ActivityPhotoSlider's pager and download button to its fields and sends button clicks to
 * onViewClicked. unbind clears them exactly once.
 */
package in.cynetro.wedlock;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPhotoSlider_ViewBinding implements Unbinder {
  private ActivityPhotoSlider target;

  private View viewFabDownloadPhoto;

  public ActivityPhotoSlider_ViewBinding(ActivityPhotoSlider target) {
    // Searches the whole window for the views, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPhotoSlider_ViewBinding(final ActivityPhotoSlider target, View source) {
    this.target = target;

    View view;
    target.vpPhotoSlider = Utils.findRequiredViewAsType(source, R.id.vp_photoSlider, "field 'vpPhotoSlider'", ViewPager.class);
    // The button is both a field and a click source, so one lookup serves both, and castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.fab_downloadPhoto, "field 'fabDownloadPhoto' and method 'onViewClicked'");
    target.fabDownloadPhoto = Utils.castView(view, R.id.fab_downloadPhoto, "field 'fabDownloadPhoto'", FloatingActionButton.class);
    viewFabDownloadPhoto = view;
    // Quick repeated clicks are dropped, so one tap starts one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPhotoSlider target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhotoSlider = null;
    target.fabDownloadPhoto = null;

    // Removing the listener drops the button's reference to the activity.
    viewFabDownloadPhoto.setOnClickListener(null);
    viewFabDownloadPhoto = null;
  }
}
