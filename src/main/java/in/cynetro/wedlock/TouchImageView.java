/*
 * Zooms the whole view with a pinch by setting its scale, clamped between 1x and 4x, and passes
 * other touches to the normal ImageView handling.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that two fingers zoom between 1x and 4x. Single taps still reach its click listener.
 */
public class TouchImageView extends AppCompatImageView {

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale multiplies across a pinch: at 3x a factor of 1.5 gives 4.5, which is
                // clamped to 4. Shrinking below 1 stops at 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 4f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the event is consumed and super is skipped, so a pinch does
        // not count as a tap.
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
