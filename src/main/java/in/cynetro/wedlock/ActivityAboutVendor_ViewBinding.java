/*
 * Connects ActivityAboutVendor's annotated view fields to the views in its layout and sends taps
 * on the seven contact icons to its onViewClicked. The constructor finds each view by id, throws
 * when a required view is missing or has another type, and assigns it to the activity's field. For
 * each clickable icon it also keeps the view in a private field, so that unbind can later remove
 * the listener. unbind undoes all of this once: it nulls the activity's fields and clears each
 * stored listener, and a second call throws.
 */
package in.cynetro.wedlock;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluejamesbond.text.DocumentView;

public class ActivityAboutVendor_ViewBinding implements Unbinder {
  private ActivityAboutVendor target;

  /**
   * These are the views that carry a click listener, kept so that unbind can remove it; each one
   * is the same object as the matching image field on the target.
   */
  private View websiteClick;
  private View callClick;
  private View emailClick;
  private View fbClick;
  private View instaClick;
  private View vimeoClick;
  private View youtubeClick;

  /**
   * Searches from the window's decor view, so setContentView has to run first, as it does in
   * onCreate before ButterKnife.bind.
   */
  public ActivityAboutVendor_ViewBinding(ActivityAboutVendor target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can capture it.
   */
  public ActivityAboutVendor_ViewBinding(final ActivityAboutVendor target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message thrown when the view is absent or
    // has the wrong type.
    target.tvVendorCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_vendorCompanyName, "field 'tvVendorCompanyName'", TextView.class);
    target.ivVendorLogo = Utils.findRequiredViewAsType(source, R.id.iv_vendorLogo, "field 'ivVendorLogo'", ImageView.class);
    target.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tv_vendorName, "field 'tvVendorName'", TextView.class);
    target.tvVendorSince = Utils.findRequiredViewAsType(source, R.id.tv_vendorSince, "field 'tvVendorSince'", TextView.class);
    target.tvVendorAbout = Utils.findRequiredViewAsType(source, R.id.tv_vendorAbout, "field 'tvVendorAbout'", DocumentView.class);
    target.clAboutVendor = Utils.findRequiredViewAsType(source, R.id.cl_aboutVendor, "field 'clAboutVendor'", ConstraintLayout.class);
    // For a clickable icon the view is found once, then cast for the field, kept for unbind, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_website, "field 'ivWebsite' and method 'onViewClicked'");
    target.ivWebsite = Utils.castView(view, R.id.iv_website, "field 'ivWebsite'", ImageView.class);
    websiteClick = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until the next frame, so a double tap
    // does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view on, so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    callClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "field 'ivEmail' and method 'onViewClicked'");
    target.ivEmail = Utils.castView(view, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    emailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb, "field 'ivFb' and method 'onViewClicked'");
    target.ivFb = Utils.castView(view, R.id.iv_fb, "field 'ivFb'", ImageView.class);
    fbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insta, "field 'ivInsta' and method 'onViewClicked'");
    target.ivInsta = Utils.castView(view, R.id.iv_insta, "field 'ivInsta'", ImageView.class);
    instaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vimeo, "field 'ivVimeo' and method 'onViewClicked'");
    target.ivVimeo = Utils.castView(view, R.id.iv_vimeo, "field 'ivVimeo'", ImageView.class);
    vimeoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youtube, "field 'ivYoutube' and method 'onViewClicked'");
    target.ivYoutube = Utils.castView(view, R.id.iv_youtube, "field 'ivYoutube'", ImageView.class);
    youtubeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAboutVendor target = this.target;
    // A null target means this binder was already used, so a second unbind throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvVendorCompanyName = null;
    target.ivVendorLogo = null;
    target.tvVendorName = null;
    target.tvVendorSince = null;
    target.tvVendorAbout = null;
    target.clAboutVendor = null;
    target.ivWebsite = null;
    target.ivCall = null;
    target.ivEmail = null;
    target.ivFb = null;
    target.ivInsta = null;
    target.ivVimeo = null;
    target.ivYoutube = null;

    // Clearing each listener stops the views from holding the anonymous listener classes, which
    // capture target.
    websiteClick.setOnClickListener(null);
    websiteClick = null;
    callClick.setOnClickListener(null);
    callClick = null;
    emailClick.setOnClickListener(null);
    emailClick = null;
    fbClick.setOnClickListener(null);
    fbClick = null;
    instaClick.setOnClickListener(null);
    instaClick = null;
    vimeoClick.setOnClickListener(null);
    vimeoClick = null;
    youtubeClick.setOnClickListener(null);
    youtubeClick = null;
  }
}
