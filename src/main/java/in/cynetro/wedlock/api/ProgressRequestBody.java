/*
 * Streams a file as an HTTP request body in 2048-byte chunks and reports the upload percentage to
 * a listener on the Android main thread. writeTo counts each chunk and posts a ProgressUpdater to
 * a main-looper Handler. That runnable turns the captured byte counts into a percentage tagged
 * with the image index, so several files sharing one listener can be told apart.
 */
package in.cynetro.wedlock.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody{

    private File file;
    private UploadCallbacks listener;
    /**
     * Passed back unchanged with every progress update.
     */
    private int imageIndex;

    public interface UploadCallbacks{
        void onProgressUpdate(int percentage, int index);
    }

    public ProgressRequestBody(File file, int index, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
        this.imageIndex = index;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() throws IOException {
        // This length matches the bytes writeTo sends only while the file stays unchanged between
        // the two calls.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;

        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            // Each update is posted after its chunk is counted. A 5000-byte file reads 2048, 2048
            // and 904 bytes and reports 40, 81 and 100.
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                // update progress on UI thread
                handler.post(new ProgressUpdater(uploaded, fileLength));
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closes the file even when a read or a write throws.
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long uploaded;
        private long total;
        public ProgressUpdater(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            // Multiplies before dividing so long arithmetic keeps precision; total is never zero
            // here, because an empty file reads -1 at once and posts no update.
            listener.onProgressUpdate((int)(100 * uploaded / total), imageIndex);
        }
    }

}
