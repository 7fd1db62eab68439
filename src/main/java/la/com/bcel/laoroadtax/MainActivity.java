/*
 * Hosts the input fragment and acts on the URIs it sends. A "search" action queries the sticker
 * server in the background and shows the reply in a dialog. A "scanbarcode" action lays a
 * full-screen camera scanner over the content, and the decoded text is written back into the
 * fragment. The scanner view is kept in a field from the start of the scan until its result is
 * handled.
 */
package la.com.bcel.laoroadtax;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.google.zxing.Result;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import la.com.bcel.laoroadtax.fragment.InputFragment;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class MainActivity extends FragmentActivity implements InputFragment.OnFragmentInputInteractionListener, ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding it here too would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, InputFragment.newInstance(null, null)).commit();
        }
    }

    @Override
    public void onFragmentInputInteraction(Uri uri) {
        // The action is the second path segment (index 1) and the search code is the last one; a
        // URI with fewer than two segments throws here.
        String action = uri.getPathSegments().get(1);
        if (action.equals("search")) {
            search(uri.getLastPathSegment());
        } else if (action.equals("scanbarcode")) {
            // Without camera permission, the permission is requested and this scan is abandoned,
            // so the user must tap scan again after granting it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                return;
            }
            scannerView = new ZXingScannerView(this);
            addContentView(scannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void handleResult(Result result) {
        // Stops the camera and removes the overlay before filling the field, which leaves the
        // fragment as the only child of the content view again.
        scannerView.stopCamera();
        ((ViewGroup) scannerView.getParent()).removeView(scannerView);
        ((InputFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).setBarcode(result.getText());
    }

    private void search(String code) {
        // The system property lets tests point at a local server; otherwise the fragment's
        // constant is used.
        String server = System.getProperty("roadtax.server", InputFragment.SERVER_URL);
        // Network I/O runs in doInBackground, off the main thread, and onPostExecute shows the
        // reply on the main thread; the code is sent as the car_roc query parameter.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    // Statuses of 400 and up are read from the error stream, so a server's 404
                    // text still reaches the dialog.
                    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token.
                    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                } catch (IOException e) {
                    return "Server unreachable: " + e;
                }
            }

            @Override
            protected void onPostExecute(String reply) {
                new AlertDialog.Builder(MainActivity.this).setMessage(reply).show();
            }
        }.execute(Uri.parse(server).buildUpon().appendQueryParameter("car_roc", code).build().toString());
    }
}
