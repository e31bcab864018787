package cyvolia.studio.baocongan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import sites.SiteServer;

/** Test helper: the sites' stand-in on test data, the network switch, and the host's part. */
public class Sites {
    public static final Path TEST_DATA = Paths.get("src/test/resources/test-data.txt");
    private static SiteServer server;

    /** Starts the stand-in once per JVM, grants the manifest's permissions and goes online. */
    public static SiteServer up(Path data) throws IOException {
        if (server == null) server = SiteServer.startProxy(data);
        server.data = data;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        online(true);
        return server;
    }

    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Points this JVM's traffic at the stand-in, or at a closed port where every request fails. */
    public static void reachable(boolean on) throws IOException {
        int port = server.port;
        if (!on) try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    /** A data file holding these lines. */
    public static Path data(String... lines) throws IOException {
        Path p = Files.createTempFile("sites", ".txt");
        return Files.write(p, Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    /** Starts the app from its launcher and waits until the home feed's loading chain has ended. */
    public static MainActivity home(Path data) throws Exception {
        up(data);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        idleUntil(splash::isFinishing);
        MainActivity main = follow(splash);
        View spinner = main.findViewById(R.id.pwMainLoadmore);
        idleUntil(() -> spinner.getVisibility() != View.VISIBLE);
        return main;
    }

    /** Runs the main looper for ms milliseconds. */
    public static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /** Runs the main looper while background work goes on, until cond holds or 60 s pass. */
    public static boolean idleUntil(BooleanSupplier cond) {
        return idleUntil(cond, 60000);
    }

    static boolean idleUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The holder of the list's row at position, scrolled into view. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 5 && holder == null; i++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder;
    }

    /** The next activity the app asked the system to start, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Installs an app whose activity cls handles text/plain ACTION_SEND. */
    public static ComponentName sendHandler(String pkg, String cls) throws Exception {
        ComponentName c = new ComponentName(pkg, cls);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(c);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(pm).addIntentFilterForActivity(c, filter);
        return c;
    }

    /** Taps the item at position of the popup menu that shows. */
    public static void popupItem(int position) {
        idleFor(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
    }

    /** Starts the activity that from asked for, with the intent it gave, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
