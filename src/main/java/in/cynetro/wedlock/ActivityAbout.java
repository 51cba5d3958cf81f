/*
 * Shows the about layout and, on devices without a hardware menu key, adds padding below its root
 * layout; start is how other screens open it.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.ViewConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * About the app.
 */
public class ActivityAbout extends ActivityBase {

    @BindView(R.id.cl_activityAbout) ConstraintLayout clActivityAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        // The padding is in raw pixels, so 120 covers a different height on screens of different
        // density. Devices with a menu key keep the layout's own padding.
        boolean hasMenuKey=ViewConfiguration.get(ActivityAbout.this).hasPermanentMenuKey();
        if(!hasMenuKey){
            clActivityAbout.setPadding(0,0,0,120);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAbout.class);
        context.startActivity(intent);
    }
}
