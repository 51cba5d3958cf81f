// Stand-in for droidninja FilePicker (droidninja.filepicker), which no package registry here serves.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {

    private final Intent intent = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        intent.putExtra("max_count", maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        intent.putStringArrayListExtra("selected", selectedFiles);
        return this;
    }

    /**
     * Ignored here, so no camera entry appears; FilePicker offers one to take a new photo when
     * enabled.
     */
    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        intent.putExtra("theme", theme);
        return this;
    }

    /**
     * The picked paths come back to the activity for request code 233 as the "SELECTED_PHOTOS"
     * string array list.
     */
    public void pickPhoto(Activity context) {
        intent.setClass(context, FilePickerActivity.class);
        context.startActivityForResult(intent, 233);
    }
}
