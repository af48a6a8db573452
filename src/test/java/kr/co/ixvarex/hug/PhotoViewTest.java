/*
 * Drives PhotoViewActivity the way a page opens it: it starts MainActivity, calls detailImage on
 * the "hugMobile" bridge, then starts the activity from the intent MainActivity launched. Each
 * test waits for the image request to finish. A loaded image must switch the view to matrix
 * scaling (zoom), and the close button must finish the activity. A failed load must leave the
 * scaling unchanged and the viewer open.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import kr.co.ixvarex.hug.photoview.PhotoViewActivity;
import kr.co.ixvarex.hug.webview2.JsBridge;

public class PhotoViewTest extends AppTestBase {

    /** Opens the viewer as the page does, through the bridge's detailImage. */
    private PhotoViewActivity openViewer(String url) {
        MainActivity main = start(MainActivity.class, null);
        ((JsBridge) shadowOf((WebView) main.findViewById(R.id.wv_webview)).getJavascriptInterface("hugMobile"))
                .detailImage(url);
        // getNextStartedActivity pops the intent that detailImage caused MainActivity to start, so
        // the viewer gets exactly the extras the bridge put there.
        return start(PhotoViewActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Glide loads on its own threads and reports on the main looper. */
    private static void awaitLoad(ImageView image) throws InterruptedException {
        // 500 passes with 10 ms sleeps cap the wait at about five seconds plus looper work. On a
        // timeout the loop just returns, and the caller's assertion on the request reports the
        // failure.
        for (int i = 0; i < 500; i++) {
            // Results posted to the main looper are only delivered when it is idled, so without
            // this the request would never be seen as finished.
            ShadowLooper.idleMainLooper();
            // A null tag means no request has been attached yet, so the loop keeps waiting.
            Request request = (Request) image.getTag();
            if (request != null && (request.isComplete() || request.isFailed())) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void aLoadedImageGetsZoomAndCloseFinishes() throws Exception {
        // Writes a real 64x48 PNG so the load through its file URI can decode successfully.
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoViewActivity viewer = openViewer(file.toURI().toString());
        ImageView image = viewer.findViewById(R.id.iv_image);

        awaitLoad(image);

        assertTrue(((Request) image.getTag()).isComplete());
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anImageThatFailsLeavesTheViewerOpenWithoutZoom() throws Exception {
        // The file is never created; making the path absolute gives a well-formed file URI, so the
        // load fails on the missing file rather than on a bad URI.
        PhotoViewActivity viewer = openViewer(new File("missing-photo.png").getAbsoluteFile().toURI().toString());
        ImageView image = viewer.findViewById(R.id.iv_image);

        awaitLoad(image);

        assertTrue(((Request) image.getTag()).isFailed());
        assertNotEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertFalse(viewer.isFinishing());
    }
}
