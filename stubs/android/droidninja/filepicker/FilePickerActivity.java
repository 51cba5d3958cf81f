// Stand-in for droidninja FilePicker (droidninja.filepicker), which no package registry here serves.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the image files in the Pictures and DCIM folders; the user ticks up to the maximum and
 * DONE returns their paths.
 */
public class FilePickerActivity extends Activity {

    private final List<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra("theme", android.R.style.Theme_Material_Light));
        super.onCreate(savedInstanceState);
        // Walks only Pictures and DCIM for jpg, jpeg and png files, where FilePicker queries the
        // device's media store for photos.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));

        final int maxCount = getIntent().getIntExtra("max_count", 1);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Plain paths in a list here, not the thumbnail grid FilePicker shows.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        for (int i = 0; i < paths.size(); i++) {
            list.setItemChecked(i, selected != null && selected.contains(paths.get(i)));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > maxCount) {
                    list.setItemChecked(position, false);
                    Toast.makeText(FilePickerActivity.this, "You can pick up to " + maxCount, Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button done = new Button(this);
        done.setText("DONE");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) picked.add(paths.get(i));
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) collect(file);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) paths.add(file.getAbsolutePath());
        }
    }
}
