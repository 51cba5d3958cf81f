/*
 * Connects ActivityPhotos' annotated view fields to the views in its layout and sends clicks on
 * the upload button to onViewClicked. The constructor looks each view up by id under the given
 * root and fails when one is missing or has the wrong type. unbind clears those fields and the
 * click listener again.
 */
package in.cynetro.wedlock;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPhotos_ViewBinding implements Unbinder {
  private ActivityPhotos target;

  private View viewFabUploadPhotos;

  public ActivityPhotos_ViewBinding(ActivityPhotos target) {
    // The window's decor view is the root, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPhotos_ViewBinding(final ActivityPhotos target, View source) {
    this.target = target;

    View view;
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvEmptyPhotos = Utils.findRequiredViewAsType(source, R.id.tv_emptyPhotos, "field 'tvEmptyPhotos'", TextView.class);
    target.tvPhotoAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbumName, "field 'tvPhotoAlbumName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_uploadPhotos, "field 'fabUploadPhotos' and method 'onViewClicked'");
    target.fabUploadPhotos = Utils.castView(view, R.id.fab_uploadPhotos, "field 'fabUploadPhotos'", FloatingActionButton.class);
    viewFabUploadPhotos = view;
    // The debouncing listener merges taps in quick succession into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.clActivityPhotos = Utils.findRequiredViewAsType(source, R.id.cl_activityPhotos, "field 'clActivityPhotos'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPhotos target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.tvEmptyPhotos = null;
    target.tvPhotoAlbumName = null;
    target.fabUploadPhotos = null;
    target.clActivityPhotos = null;

    // The button is kept in its own field because the activity's field is already nulled by this
    // point.
    viewFabUploadPhotos.setOnClickListener(null);
    viewFabUploadPhotos = null;
  }
}
