// Stand-in for DocumentView (com.bluejamesbond.text), which no package registry here serves: a
// TextView that justifies its text.
package com.bluejamesbond.text;

import android.content.Context;
import android.text.Layout;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Justifies only on API 26 and up, unlike the library.
 */
public class DocumentView extends TextView {

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 26) setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
