/*
 * Drives the real MainActivity under Robolectric with scan results loaded from a text file, then
 * dumps what the Nearby list shows as text and as an image. The steps run in a fixed order.
 * Permission and scan results must be in place before the activity is set up, and the main looper
 * is idled so queued work fills the list. Only then are the rows read and the window drawn.
 */
package com.jalleria.wifiinspector;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalleria.wifiinspector.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric plays the device. Runs MainActivity as Android launches it, with
 * the location permission granted and the Wi-Fi shadow given the access points of the file named
 * by -DaccessPoints (one a line: SSID,BSSID,capabilities,frequency MHz,level dBm), prints the
 * Nearby tab's rows and writes target/wifiinspector.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup so the activity already holds the permission when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        List<ScanResult> results = new ArrayList<>();
        // Without -DaccessPoints the property is null and building the File throws.
        for (String line : Files.readAllLines(new File(System.getProperty("accessPoints")).toPath())) {
            String[] f = line.split(",");
            // Lines with fewer than five fields, blank lines included, are skipped, and extra
            // fields are ignored. A non-numeric frequency or level throws NumberFormatException.
            if (f.length < 5) {
                continue;
            }
            ScanResult result = new ScanResult();
            result.SSID = f[0].trim();
            result.BSSID = f[1].trim();
            result.capabilities = f[2].trim();
            result.frequency = Integer.parseInt(f[3].trim());
            result.level = Integer.parseInt(f[4].trim());
            results.add(result);
        }
        shadowOf((WifiManager) app.getSystemService("wifi")).setScanResults(results);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.list);
        // Only rows the RecyclerView has laid out are its children, so access points beyond the
        // visible screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collectTexts(list.getChildAt(i), row);
            System.out.println(row.toString().trim());
        }
        View decor = activity.getWindow().getDecorView();
        // The decor has a nonzero size because setupActivity made the window visible and laid it
        // out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/wifiinspector.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first, appending each visible TextView's text plus two spaces. Only the
     * view's own visibility is checked, not its parents'.
     */
    private static void collectTexts(View view, StringBuilder row) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            row.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
