/*
 * Connects ActivityGroomBride to its layout. It finds the photo, name and key-person list by id
 * and stores them in the activity's fields, and routes the five side buttons to onViewClicked.
 * unbind reverses this exactly once, clearing the fields and click listeners.
 * ButterKnife.bind(this) in onCreate builds it over the window's decor view, so it has to follow
 * setContentView.
 */
package in.cynetro.wedlock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityGroomBride_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActivityGroomBride target;

  /**
   * Each button is kept so unbind can remove its listener.
   */
  private View viewBtnInvitation;

  private View viewBtnPrograms;

  private View viewBtnAlbums;

  private View viewBtnVendor;

  private View viewBtnProfile;

  public ActivityGroomBride_ViewBinding(ActivityGroomBride target) {
    // Without a given root it searches the whole window, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGroomBride_ViewBinding(final ActivityGroomBride target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout lacks the id or
    // the view has another type, rather than leaving the field null.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", CircleImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'tvPersonName'", TextView.class);
    target.rvKeyPersons = Utils.findRequiredViewAsType(source, R.id.rv_keyPersons, "field 'rvKeyPersons'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_invitation, "method 'onViewClicked'");
    viewBtnInvitation = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens one screen. It passes the clicked view on so onViewClicked can tell the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_programs, "method 'onViewClicked'");
    viewBtnPrograms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_albums, "method 'onViewClicked'");
    viewBtnAlbums = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vendor, "method 'onViewClicked'");
    viewBtnVendor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'onViewClicked'");
    viewBtnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGroomBride target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPerson = null;
    target.tvPersonName = null;
    target.rvKeyPersons = null;

    // Removing the listeners drops the buttons' references to the activity.
    viewBtnInvitation.setOnClickListener(null);
    viewBtnInvitation = null;
    viewBtnPrograms.setOnClickListener(null);
    viewBtnPrograms = null;
    viewBtnAlbums.setOnClickListener(null);
    viewBtnAlbums = null;
    viewBtnVendor.setOnClickListener(null);
    viewBtnVendor = null;
    viewBtnProfile.setOnClickListener(null);
    viewBtnProfile = null;
  }
}
