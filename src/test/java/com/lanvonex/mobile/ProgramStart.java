package com.lanvonex.mobile;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.environment.Environment;

import com.mnet.player.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/**
 * The program's start in its host, Robolectric (the README's start command): the stand-in server on loopback, the
 * app's environment setting pointed at it, the Application from the manifest, then the launcher activity from the
 * launcher intent, or from the deep link given as -Dstart.uri (live/&lt;cid&gt;, channels, recordings) as the system
 * would hand it on. The screen it shows is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInServer();
        server.start(0);
        System.setProperty("zapi.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The setting the app reads its backend from, as the settings screen would store it. */
    public static void pointAtStandInServer(Context context) {
        context.getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE).edit()
                .putInt("zapi_environment", Environment.LOCAL.ordinal()).commit();
    }

    /** The launcher intent, or the deep link as the shortcuts send it. */
    public static Intent startIntent(Context context, String uri) {
        Intent intent;
        if (uri == null || uri.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // A short form (live/<cid>, channels, recordings) gets the app's own scheme and host, as the shortcuts send it.
            String link = uri.contains("://") ? uri : context.getString(R.string.DEEP_LINK_SCHEME) + "://"
                    + context.getString(R.string.DEEP_LINK_HOST) + "/" + uri;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
        }
        return intent;
    }

    public static MobileActivity start(String uri) {
        Context context = RuntimeEnvironment.getApplication();
        pointAtStandInServer(context);
        ActivityController<MobileActivity> controller =
                Robolectric.buildActivity(MobileActivity.class, startIntent(context, uri)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static void saveScreen(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        MobileActivity activity = start(System.getProperty("start.uri"));
        assertFalse(activity.isFinishing());
        File picture = new File("target/start-screen.png");
        saveScreen(activity, picture);
        System.out.println("screen saved to " + picture.getAbsolutePath());
    }
}
