/*
 * Shows a vendor's profile for one wedding and lets the user contact that vendor. onCreate reads
 * the wedding id that start puts in the intent, loads that wedding from the default Realm, keeps a
 * detached copy in the wedding field and closes the Realm. It then calls bindVendorDetailsOnUi,
 * which fills the text views, loads the logo with Glide and reveals each contact icon that has a
 * link. Taps on those icons go to onViewClicked, which opens a link, starts an email chooser, or
 * asks for CALL_PHONE through TedPermission. Only when that permission is granted does
 * onPermissionGranted show the confirmation dialog that places the call.
 */
package in.cynetro.wedlock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluejamesbond.text.DocumentView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import in.cynetro.wedlock.apimodel.VendorBean;
import in.cynetro.wedlock.apimodel.WeddingBean;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The activity is its own PermissionListener, so the CALL_PHONE request in checkCallingPermission
 * reports back to onPermissionGranted and onPermissionDenied here.
 */
public class ActivityAboutVendor extends ActivityBase implements PermissionListener {

    @BindView(R.id.tv_vendorCompanyName)
    TextView tvVendorCompanyName;
    @BindView(R.id.iv_vendorLogo)
    ImageView ivVendorLogo;
    @BindView(R.id.tv_vendorName)
    TextView tvVendorName;
    @BindView(R.id.tv_vendorSince)
    TextView tvVendorSince;
    @BindView(R.id.tv_vendorAbout)
    DocumentView tvVendorAbout;
    @BindView(R.id.iv_website)
    ImageView ivWebsite;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.iv_fb)
    ImageView ivFb;
    @BindView(R.id.iv_insta)
    ImageView ivInsta;
    @BindView(R.id.iv_vimeo)
    ImageView ivVimeo;
    @BindView(R.id.iv_youtube)
    ImageView ivYoutube;
    @BindView(R.id.cl_aboutVendor)
    ConstraintLayout clAboutVendor;
    /**
     * Detached copy of the wedding that can still be read after the Realm is closed; the click
     * handlers and the call dialog all read the vendor from it.
     */
    WeddingBean wedding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_vendor);
        ButterKnife.bind(this);
        // leave room for the on-screen navigation bar
        if (!ViewConfiguration.get(this).hasPermanentMenuKey()) {
            clAboutVendor.setPadding(0, 0, 0, 130);
        }
        // start puts this extra; -1 is the fallback used when it is absent.
        int weddingId = getIntent().getIntExtra("wedding_id", -1);
        if (weddingId == -1) {
            finish();
        }
        Realm mRealm = Realm.getDefaultInstance();
        WeddingBean weddingBean = mRealm.where(WeddingBean.class).equalTo("id", weddingId).findFirst();
        if (weddingBean != null) {
            // copyFromRealm detaches the object so its getters keep working after mRealm.close()
            // below; a managed Realm object cannot be read once its Realm is closed.
            wedding = mRealm.copyFromRealm(weddingBean);
        }
        mRealm.close();
        // A wedding that is not stored leaves this null, and the return keeps
        // bindVendorDetailsOnUi from dereferencing it.
        if (wedding == null) {
            finish();
            return;
        }
        bindVendorDetailsOnUi(wedding.getVendor());
    }

    /**
     * Each contact icon becomes visible only when its matching vendor field is non-null and
     * non-empty, so a vendor with no Vimeo link gets no Vimeo icon. Nothing here hides an icon, so
     * otherwise its visibility is whatever the layout sets.
     */
    private void bindVendorDetailsOnUi(VendorBean vendor) {
        if (vendor.getWebsite_url() != null && !vendor.getWebsite_url().equals("")) {
            ivWebsite.setVisibility(View.VISIBLE);
        }
        if (vendor.getContact() != null && !vendor.getContact().equals("")) {
            ivCall.setVisibility(View.VISIBLE);
        }
        if (vendor.getEmail() != null && !vendor.getEmail().equals("")) {
            ivEmail.setVisibility(View.VISIBLE);
        }
        if (vendor.getFacebook_page_url() != null && !vendor.getFacebook_page_url().equals("")) {
            ivFb.setVisibility(View.VISIBLE);
        }
        if (vendor.getInstagram_url() != null && !vendor.getInstagram_url().equals("")) {
            ivInsta.setVisibility(View.VISIBLE);
        }
        if (vendor.getVimeo_url() != null && !vendor.getVimeo_url().equals("")) {
            ivVimeo.setVisibility(View.VISIBLE);
        }
        if (vendor.getYoutube_url() != null && !vendor.getYoutube_url().equals("")) {
            ivYoutube.setVisibility(View.VISIBLE);
        }
        tvVendorCompanyName.setText(vendor.getCompany_name());
        tvVendorName.setText(vendor.getPhotographer_name());
        tvVendorSince.setText(vendor.getSince_in_market());
        tvVendorAbout.setText(vendor.getServices());
        // The same drawable is used as the placeholder while the logo loads and as the image when
        // loading fails.
        RequestOptions mRequestOptions = new RequestOptions();
        mRequestOptions.placeholder(R.drawable.logo_not_available);
        mRequestOptions.error(R.drawable.logo_not_available);
        // The stored logo value is appended to a fixed base, so it is read as a relative path and
        // not as a full link.
        Glide.with(this)
                .setDefaultRequestOptions(mRequestOptions)
                .load("http://vendor-media.example/" + vendor.getLogo_url())
                .into(ivVendorLogo);
    }

    /**
     * Entry point for other screens: it stores the wedding id under the key that onCreate reads.
     */
    public static void start(Context context, int wedding_id) {
        Intent intent = new Intent(context, ActivityAboutVendor.class);
        intent.putExtra("wedding_id", wedding_id);
        context.startActivity(intent);
    }

    /**
     * The result arrives later, through this activity's listener methods and not as a return
     * value; the title and message are the texts TedPermission shows when the user denies the
     * request.
     */
    private void checkCallingPermission() {
        TedPermission.with(this)
                .setPermissionListener(this)
                .setDeniedTitle("Please Allow Permissions")
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();
    }

    @OnClick({R.id.iv_website, R.id.iv_call, R.id.iv_email, R.id.iv_fb, R.id.iv_insta, R.id.iv_vimeo, R.id.iv_youtube})
    public void onViewClicked(View view) {
        // The cases match the seven ids listed in the annotation one for one; each action reads
        // its value from the stored wedding's vendor.
        switch (view.getId()) {
            case R.id.iv_website:
                openURL(wedding.getVendor().getWebsite_url());
                break;
            case R.id.iv_call:
                // Nothing is dialled here. The permission round trip comes first, and the call
                // itself is placed later by confirmMakingCall.
                if(!wedding.getVendor().getContact().isEmpty()) {
                    checkCallingPermission();
                }
                break;
            case R.id.iv_email:
                sendEmail(wedding.getVendor().getEmail());
                break;
            case R.id.iv_fb:
                openURL(wedding.getVendor().getFacebook_page_url());
                break;
            case R.id.iv_insta:
                openURL(wedding.getVendor().getInstagram_url());
                break;
            case R.id.iv_vimeo:
                openURL(wedding.getVendor().getVimeo_url());
                break;
            case R.id.iv_youtube:
                openURL(wedding.getVendor().getYoutube_url());
                break;
        }
    }

    private void sendEmail(String emailId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages;
        // EXTRA_EMAIL expects an array, which here holds one recipient.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    @Override
    public void onPermissionGranted() {
        // This is reached only after CALL_PHONE has been granted, so the dialog's ACTION_CALL can
        // dial directly.
        confirmMakingCall();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
    }

    /**
     * The user confirms first because ACTION_CALL places the call straight away, without opening
     * the dialer.
     */
    private void confirmMakingCall() {
        new AlertDialog.Builder(this)
                .setTitle("Make a phone call?")
                .setMessage("Do you want to call " + wedding.getVendor().getPhotographer_name())
                .setPositiveButton("CALL", new DialogInterface.OnClickListener() {
                    // The lint warning is suppressed because this dialog is shown only from
                    // onPermissionGranted, after CALL_PHONE has been granted.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is taken from the stored contact as it is; for example, a
                        // contact of 12345 becomes tel:12345.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + wedding.getVendor().getContact()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("CANCEL",null)
                .show();
    }

    private void openURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A stored link without a scheme, such as a bare domain, is opened as an http address.
        if (Uri.parse(url).getScheme() == null) url = "http://" + url;
        // A value that already has a scheme, such as https, is passed through unchanged.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
