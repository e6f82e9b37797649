package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.splash_login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (Android runs here only under Robolectric): starts the backend
 * replacement, launches the app from its launcher intent, starts each activity the app asks for,
 * and -Dlaunch.seconds (default 5) after the last of them writes the screen on top to
 * target/launch.png and its activity's name to target/launch.txt. With
 * -Dlaunch.user=clientId:name:password the privacy consent is taken as given and the login screen
 * is filled in and sent, as a user does; with -Dlaunch.tab=home_order (or another tab id of the
 * home screen) that tab is then tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("backend.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        Application app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("launch.user", "");
        if (!user.isEmpty()) {
            SharedMarkUtils.saveBoolean(app, true, "uAGREE");
            SharedMarkUtils.saveBoolean(app, true, "uFIRST");
        }
        Activity top = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long wait = 1000L * Integer.getInteger("launch.seconds", 5), end = System.currentTimeMillis() + wait;
        while (System.currentTimeMillis() < end) {
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                top = start(next);
                if (top instanceof LoginActivity) {
                    String[] login = user.split(":");
                    ((EditText) top.findViewById(R.id.client_id)).setText(login[0]);
                    ((EditText) top.findViewById(R.id.input_name)).setText(login[1]);
                    ((EditText) top.findViewById(R.id.input_passw)).setText(login[2]);
                    top.findViewById(R.id.Login_btn).performClick();
                } else if (top instanceof HomeActivity && System.getProperty("launch.tab") != null) {
                    top.findViewById(app.getResources().getIdentifier(System.getProperty("launch.tab"), "id", app.getPackageName())).performClick();
                }
                // The last screen started (or the tab tapped) has the whole wait, however long the start took.
                end = System.currentTimeMillis() + wait;
            }
            Thread.sleep(20);
        }
        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(Paths.get("target/launch.txt"), (top.getClass().getName() + "\n").getBytes(StandardCharsets.UTF_8));
        backend.stop();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
