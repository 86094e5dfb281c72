/*
 * The host's part of the README's start command, not a test: starts the backend stand-in with the
 * sample data on 127.0.0.1, points ApiClient at it, starts the launcher activity that
 * AndroidManifest.xml names under Robolectric, waits for the about reply, prints the five texts
 * that the landing screen then shows and stops the stand-in.
 */
package stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.live.balajisattamatka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend(0, "stubs/backend/sample.json");
        System.setProperty("api.base.url", "http://127.0.0.1:" + backend.getPort() + "/");
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        int[] ids = {R.id.textView_first, R.id.textView_second, R.id.textView_third,
                R.id.textView_fourth, R.id.textView_fifth};
        TextView first = activity.findViewById(ids[0]);
        for (int wait = 0; wait < 200 && first.getText().length() == 0; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int id : ids) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
        backend.stop();
    }
}
