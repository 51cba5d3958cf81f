/*
 * A Robolectric shadow for DownloadManager.Request that lets a download target any public folder
 * type. It makes the folder when missing and then sets the destination from that base, instead of
 * Robolectric's check against the standard folders.
 */
package in.cynetro.wedlock;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A download into a folder of its own, as Android allows it to an app that targets SDK 25 (legacy
 * external storage); Robolectric's request refuses any but the standard folders from SDK 29 on.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    DownloadManager.Request request;

    @Override
    @Implementation
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File folder = Environment.getExternalStoragePublicDirectory(dirType);
        // An existing directory passes; a missing one is made with its parents, and a failed make
        // throws rather than aiming the download at nothing.
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IllegalStateException("Unable to create directory: " + folder);
        setDestinationFromBase(folder, subPath);
        // Returns the real request, as the framework method does, so builder-style chained calls
        // keep working.
        return request;
    }
}
