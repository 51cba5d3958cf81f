/*
 * Signs a guest into a wedding by scanning a QR code with the camera. An info dialog shows first;
 * only its OK button builds the scanner view, sets it as content and starts the camera, which is
 * why the isInit flag gates the resume and pause hooks. A decoded code must be JSON with a wedlock
 * object holding wedding_api_key, which is passed to ActivityHome. Anything else shows a dialog to
 * scan again or leave.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityScanQrCode extends ActivityBase implements ZXingScannerView.ResultHandler {

    private static final String TAG = "WDL " + ActivityScanQrCode.class.getSimpleName();

    /**
     * Created in init, not in onCreate.
     */
    private ZXingScannerView mScannerView;

    /**
     * Set by init(). Until then mScannerView is null, so onResume and onPause must not touch it.
     */
    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInfoDialog();
    }

    private void showInfoDialog() {
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("Scan Wedding QR Code")
                .setMessage("To login into the wedding please scan a valid QR Code provided by your friend or event organizer.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Building the scanner only here means the camera opens after the user has
                        // read the message.
                        init();
                        dialog.dismiss();
                    }
                }).show();
    }

    private void init() {
        isInit = true;

        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);

        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    /**
     * On first launch onResume follows onCreate before the dialog is answered, so isInit is still
     * false; only later resumes restart the camera here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is let go while the screen is hidden, so other screens and apps can open it;
        // onResume starts it again.
        if (isInit) {
            mScannerView.stopCamera();
        }
    }

    /**
     * The scanner calls this with each decoded code and pauses its preview. resumeCameraPreview in
     * the error dialog turns the preview back on.
     */
    @Override
    public void handleResult(Result rawResult) {
        Log.v(TAG, rawResult.getBarcodeFormat().toString());

        // Example: {"wedlock":{"wedding_api_key":"k"}} yields k. Plain text, a missing wedlock
        // object or a missing key all throw JSONException.
        String result = rawResult.getText();
        try {
            JSONObject jObj = new JSONObject(result);
            String wedding_api_key = jObj.getJSONObject("wedlock").getString("wedding_api_key");

            // This screen stays open under ActivityHome; nothing here finishes it.
            ActivityHome.start(this, wedding_api_key);
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("Invalid QR Code")
                .setMessage("Please scan a valid Wedlock QR Code.")
                .setPositiveButton("TRY AGAIN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mScannerView.resumeCameraPreview(ActivityScanQrCode.this);
                    }
                }).setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // EXIT closes the screen without resuming the preview.
                finish();
            }
        }).show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityScanQrCode.class);
        context.startActivity(intent);
    }

}
