/*
 * Connects ActivityHome to its layout. The constructor looks up each view by id under source and
 * writes it into the activity's fields, throwing when a required view is missing or has the wrong
 * type. It also wires the bride and groom photos to onViewClicked. unbind reverses all of this and
 * can run only once.
 */
package in.cynetro.wedlock;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityHome_ViewBinding implements Unbinder {
  private ActivityHome target;

  /**
   * The two clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewIvBride;

  private View viewIvGroom;

  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target) {
    // Without an explicit source, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHome_ViewBinding(final ActivityHome target, View source) {
    this.target = target;

    View view;
    target.tvWeddingName = Utils.findRequiredViewAsType(source, R.id.tv_weddingName, "field 'tvWeddingName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bride, "field 'ivBride' and method 'onViewClicked'");
    target.ivBride = Utils.castView(view, R.id.iv_bride, "field 'ivBride'", ImageView.class);
    viewIvBride = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // previous one, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_groom, "field 'ivGroom' and method 'onViewClicked'");
    target.ivGroom = Utils.castView(view, R.id.iv_groom, "field 'ivGroom'", ImageView.class);
    viewIvGroom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBrideName = Utils.findRequiredViewAsType(source, R.id.tv_brideName, "field 'tvBrideName'", TextView.class);
    target.tvGroomName = Utils.findRequiredViewAsType(source, R.id.tv_groomName, "field 'tvGroomName'", TextView.class);
    target.ivCouplePhoto = Utils.findRequiredViewAsType(source, R.id.iv_couplePhoto, "field 'ivCouplePhoto'", CircleImageView.class);
    target.clActivityHome = Utils.findRequiredViewAsType(source, R.id.cl_activityHome, "field 'clActivityHome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityHome target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeddingName = null;
    target.ivBride = null;
    target.ivGroom = null;
    target.tvBrideName = null;
    target.tvGroomName = null;
    target.ivCouplePhoto = null;
    target.clActivityHome = null;

    // Listeners are removed so the views no longer call back into the released activity.
    viewIvBride.setOnClickListener(null);
    viewIvBride = null;
    viewIvGroom.setOnClickListener(null);
    viewIvGroom = null;
  }
}
