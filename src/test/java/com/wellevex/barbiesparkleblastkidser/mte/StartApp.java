/*
 * Starts DealsServer and sets the deals.api system property to its base URL before building
 * MainActivity, so the app starts pointed at it. The activity runs under Robolectric with native
 * graphics on a 360x640dp xhdpi screen. The test then lets the main looper idle repeatedly, prints
 * the visible view tree and draws the decor view into a PNG.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import deals.DealsServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (name does not match Surefire's *Test pattern): starts the backend stand-in on a
 * free loopback port, points the app at it ("deals.api"), "starts" the app under Robolectric, prints
 * its view tree and saves a screenshot.  Run:  mvn -q test -Dtest=StartApp [-Dstart.shot=path.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test public void start() throws Exception {
    DealsServer server = DealsServer.start();
    System.setProperty("deals.api", server.baseUrl());
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    // One hundred rounds of a 20 ms sleep and an idle give background work about two seconds to
    // post its results to the main looper, and each idle runs what was posted.
    for (int i = 0; i < 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    View root = a.getWindow().getDecorView();
    System.out.println("=== " + a.getClass().getName() + " started (" + root.getWidth() + "x" + root.getHeight() + "px) ===");
    dump(root, "");
    // The bitmap takes the decor view's size in pixels. At xhdpi the density is 2, so a full
    // 360x640dp screen would give 720x1280.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // The start.shot property overrides the output path. A relative path resolves against the
    // working directory.
    File out = new File(System.getProperty("start.shot", "target/start.png")).getAbsoluteFile();
    try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("=== screenshot: " + out + " ===");
    server.stop();
  }

  private static void dump(View v, String indent) {
    // Views that are invisible or gone are skipped together with their whole subtree.
    if (v.getVisibility() != View.VISIBLE) return;
    String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }

  private static String safeName(View v) {
    // getResourceEntryName throws for an id that is not a resource, such as a generated view id.
    // The id is then printed in hex, so 0x7f0a0012 prints as 7f0a0012.
    try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return Integer.toHexString(v.getId()); }
  }
}
