/*
 * Shows one guest's RSVP row and lets the viewer phone that guest. bind fills the name, a colored
 * status word from the is_going code, the not-coming reason and a face image. A tap on the call
 * icon runs a chain: an empty contact shows a toast; otherwise TedPermission checks CALL_PHONE.
 * Only when permission is granted does a confirm dialog appear, and its positive button dials the
 * number directly. The holder is its own PermissionListener, and every step reads the model last
 * given to bind.
 */
package in.cynetro.wedlock.veiwholder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import in.cynetro.wedlock.R;
import in.cynetro.wedlock.apimodel.RsvpBean;

import java.util.ArrayList;

public class VhRsvpMember extends RecyclerView.ViewHolder implements PermissionListener {

    /**
     * Replaced on every bind. The click, permission and dialog callbacks read it when they run,
     * not when they were set up.
     */
    private RsvpBean model;
    private final Context context;
    @BindView(R.id.iv_memberPhoto)
    ImageView ivMemberPhoto;
    @BindView(R.id.tv_memberName)
    TextView tvMemberName;
    @BindView(R.id.tv_memberRsvpStatus)
    TextView tvMemberRsvpStatus;
    @BindView(R.id.iv_callMember)
    ImageView ivCallMember;
    @BindView(R.id.iv_memberInfo)
    ImageView ivMemberInfo;
    @BindView(R.id.tv_memberNotComingReason)
    TextView tvMemberNotComingReason;

    private VhRsvpMember(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public static VhRsvpMember create(Context context, ViewGroup parent){
        return new VhRsvpMember(context, LayoutInflater.from(context).inflate(R.layout.rsvp_member_row, parent, false));
    }

    public static void bind(VhRsvpMember holder, RsvpBean model){
        holder.model = model;

        holder.tvMemberName.setText(model.getName());
        // Cleared first, so a reused row keeps no reason from an earlier answer.
        holder.tvMemberNotComingReason.setText("");
        // Status codes: 1 shows Coming in green; -1 shows Not Coming in red, with the reason. Any
        // other value, such as 0, falls to Pending in gray.
        if (model.getIs_going() == 1){
            holder.tvMemberRsvpStatus.setTextColor(holder.context.getResources().getColor(android.R.color.holo_green_light));
            holder.tvMemberRsvpStatus.setText("Coming");
        }
        else if(model.getIs_going() == -1){
            holder.tvMemberRsvpStatus.setTextColor(holder.context.getResources().getColor(android.R.color.holo_red_light));
            holder.tvMemberRsvpStatus.setText("Not Coming");
            holder.tvMemberNotComingReason.setText(model.getReason());
        }
        else{
            holder.tvMemberRsvpStatus.setTextColor(holder.context.getResources().getColor(android.R.color.darker_gray));
            holder.tvMemberRsvpStatus.setText("Pending");
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.member_placeholder).error(R.drawable.member_placeholder);

        String imageUrl;
        // Values containing http anywhere are used as they are. Others are treated as server paths
        // and prefixed, e.g. uploads/a.jpg gets the base URL in front.
        if(model.getFace_image_url().contains("http")){
            imageUrl = model.getFace_image_url();
        }
        else{
            imageUrl = "http://app-server.example/"+model.getFace_image_url();
        }

        Glide.with(holder.context).setDefaultRequestOptions(requestOptions).load(imageUrl).into(holder.ivMemberPhoto);

    }

    @OnClick({R.id.iv_callMember, R.id.iv_memberInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_callMember:
                // isEmpty tests length only: a contact of "" shows the toast, and any other string
                // moves on to the permission check.
                if(model.getContact().isEmpty()){
                    Toast.makeText(context, "Contact No not available", Toast.LENGTH_SHORT).show();
                } else {
                    checkCallingPermission();
                }
                break;
            case R.id.iv_memberInfo:
                break;
        }
    }

    /**
     * TedPermission requests CALL_PHONE and reports back through onPermissionGranted or
     * onPermissionDenied on this holder. The denied title and message are what it shows when the
     * user refuses.
     */
    private void checkCallingPermission() {
        TedPermission.with(context)
                .setPermissionListener(this)
                .setDeniedTitle("Please Allow Permissions")
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();

    }

    /**
     * The dialog comes first because ACTION_CALL starts the call at once, without the dialer's own
     * step. Cancel only closes the dialog.
     */
    private void promptCallAction() {
        new AlertDialog.Builder(context).setTitle("Make a phone call?")
                .setMessage("Do you want to call "+model.getName())
                .setPositiveButton("call", new DialogInterface.OnClickListener() {
                    // This click only follows onPermissionGranted, so the CALL_PHONE check has
                    // already passed when the intent starts.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The contact string goes after the tel: scheme as is, e.g. 12345 gives
                        // tel:12345.
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.getContact()));
                        context.startActivity(i);
                    }
                })
                .setNegativeButton("cancel", null)
                .show();
    }

    @Override
    public void onPermissionGranted() {
        promptCallAction();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "You rejected calling permission", Toast.LENGTH_SHORT).show();
    }
}
