/*
 * Robolectric tests that drive MainActivity through its input fragment's widgets. A local sticker
 * server process is started once per class, and its URL is handed to the activity through the
 * roadtax.server property. Each test fills the field, taps a button or feeds a synthetic camera
 * frame, then checks the field text and any alert dialog. Dialog checks poll the main looper
 * because search replies arrive from a background task.
 */
package la.com.bcel.laoroadtax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import la.com.bcel.laoroadtax.fragment.InputFragment;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ProcessBuilder("java", "stubs/StickerServer.java", "0").start();
        // The server prints its port as the last word of its first output line; port 0 lets the OS
        // pick a free one, and readLine blocks until that line appears.
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        System.setProperty("roadtax.server", "http://localhost:" + line.substring(line.lastIndexOf(' ') + 1) + "/roadtax/sticker.php");
    }

    @AfterClass
    public static void stopStub() {
        stub.destroy();
    }

    /**
     * JUnit creates a new test instance for each test method, so each test gets a fresh activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final EditText input = (EditText) activity.findViewById(R.id.txtInput);

    private String dialogMessage() throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, running queued main-thread
        // tasks so onPostExecute can show the dialog; null means no dialog appeared.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void searchShowsTheStickerOfThePaddedCode() throws Exception {
        input.setText("42");
        activity.findViewById(R.id.btnSearch).performClick();
        // The fragment is expected to pad 42 to twelve digits, and the server matches on that
        // padded code.
        assertEquals("000000000042", input.getText().toString());
        assertEquals("000000000042 1A-2345 Vientiane, paid to 2027-03-31", dialogMessage());
    }

    @Test
    public void doneSearchesAndShowsNotFound() throws Exception {
        input.setText("7");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An unknown code gets a 404 from the server, and the activity still shows its body.
        assertEquals("No sticker has the code 000000000007", dialogMessage());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("", input.getText().toString());
        // An empty field is expected to send no request, so no dialog should appear within the
        // polling time.
        assertNull(dialogMessage());
    }

    @Test
    public void scanFillsTheField() throws Exception {
        // A camera must be registered and permission granted; otherwise the activity only requests
        // permission and adds no scanner.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        activity.findViewById(R.id.btnScan).performClick();
        // Idles every looper so that any work queued by starting the camera runs before a frame is
        // fed in.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // A 640x480 4:2:0 preview frame: the first 307200 luminance bytes are white, and the
        // remaining 153600 chroma bytes are set to neutral 128.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode("000000000042", BarcodeFormat.QR_CODE, 150, 150);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 150; x++) {
                if (code.get(x, y)) {
                    // Draws the 150x150 QR code black into the luminance plane at column 85, row
                    // 132; for example, module (0,0) lands at index 132*640+85 = 84565.
                    frame[(132 + y) * 640 + 85 + x] = 0;
                }
            }
        }
        ((ZXingScannerView) content.getChildAt(1)).onPreviewFrame(frame, Camera.open());
        // Runs main-thread work so the result handling queued by the scanner completes before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("000000000042", input.getText().toString());
        // Child 1 fed above was the scanner overlay added after the fragment, so only the fragment
        // should remain once the scanner is removed.
        assertEquals(1, content.getChildCount());
        assertNull(dialogMessage());
    }

    /**
     * Attaching the fragment to a host that does not implement its listener interface is expected
     * to throw.
     */
    @Test(expected = RuntimeException.class)
    public void hostWithoutListenerFails() {
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction()
                .add(InputFragment.newInstance(null, null), "input").commitNow();
    }
}
