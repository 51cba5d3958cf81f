/*
 * Looks up ActivityProfile's photo, name and layout views by id under a root view and assigns them
 * to its fields. Clicks on the photo and on the save button both go to onViewClicked with the
 * tapped view. unbind nulls the fields, detaches both listeners, and throws when called a second
 * time.
 */
package in.cynetro.wedlock;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityProfile_ViewBinding implements Unbinder {
  private ActivityProfile target;

  private View viewIvProfilePhoto;

  private View viewFabSaveProfile;

  public ActivityProfile_ViewBinding(ActivityProfile target) {
    // The decor view is used as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProfile_ViewBinding(final ActivityProfile target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_profilePhoto, "field 'ivProfilePhoto' and method 'onViewClicked'");
    target.ivProfilePhoto = Utils.castView(view, R.id.iv_profilePhoto, "field 'ivProfilePhoto'", CircleImageView.class);
    viewIvProfilePhoto = view;
    // The tapped view is passed on so that onViewClicked can choose the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", AppCompatEditText.class);
    target.clActivityProfile = Utils.findRequiredViewAsType(source, R.id.cl_activityProfile, "field 'clActivityProfile'", ConstraintLayout.class);
    // The save button has no field in the activity; only a click listener is attached, and this
    // binding keeps the view so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.fab_saveProfile, "method 'onViewClicked'");
    viewFabSaveProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePhoto = null;
    target.etUserName = null;
    target.clActivityProfile = null;

    viewIvProfilePhoto.setOnClickListener(null);
    viewIvProfilePhoto = null;
    viewFabSaveProfile.setOnClickListener(null);
    viewFabSaveProfile = null;
  }
}
