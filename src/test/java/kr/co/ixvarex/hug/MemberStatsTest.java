/*
 * Tests the drawer's member stats fetch over real HTTP. A MemberApiServer on a free port answers
 * from the stubs file, and the JVM proxy properties send the app's HTTP calls to it. Log records
 * published under OkHttpClient's logger name are collected to inspect the request. A known member
 * must post its id, refresh the menu and set the session's type and level; an unknown id must
 * leave them untouched.
 */
package kr.co.ixvarex.hug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import kr.co.ixvarex.hug.core.LoginSession;
import memberapi.MemberApiServer;
import okhttp3.OkHttpClient;

/** The member API's replacement in stubs/ answers; the app's calls reach it through the proxy. */
public class MemberStatsTest extends AppTestBase {

    private MemberApiServer server;
    /**
     * A one-slot array lets the anonymous observer set the flag.
     */
    private final boolean[] menuRefreshed = new boolean[1];
    /** Held here: the log manager keeps loggers only while someone refers to them. */
    private final Logger okHttpLogger = Logger.getLogger(OkHttpClient.class.getName());
    private final List<String> httpLog = new CopyOnWriteArrayList<>();
    private final Handler httpLogHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            httpLog.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and getPort then gives that port to the proxy
        // settings.
        server = new MemberApiServer(0, Paths.get("stubs/members.tsv"));
        server.start();
        okHttpLogger.addHandler(httpLogHandler);
        // Set after the server starts, so the port is known; stopServer clears them so later tests
        // connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
        okHttpLogger.removeHandler(httpLogHandler);
    }

    /** Starts the app logged in as the member, and opens the drawer. */
    private void openDrawerAs(String id) throws Exception {
        saveLogin(id, "secret");
        freshProcess();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        menu.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                menuRefreshed[0] = true;
            }
        });
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Polls up to 500 times, 10 ms apart (about five seconds), and runs the main looper each
        // time so the callback can run. It stops once the server has seen a request and the menu
        // has changed; for an unknown member it waits the full time.
        for (int i = 0; i < 500 && (server.getReceivedIds().isEmpty() || !menuRefreshed[0]); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Reads an int field of the current session by reflection.
     */
    private static int sessionField(String name) throws Exception {
        Field field = LoginSession.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(LoginSession.getInstance());
    }

    @Test
    public void drawerOpenPostsTheMemberAndRefreshesTheMenu() throws Exception {
        openDrawerAs("member01");

        assertEquals(Collections.singletonList("member01"), server.getReceivedIds());
        assertTrue(menuRefreshed[0]);
        // memberType takes the month difference, so the expected value counts months from the
        // member's stub date to today.
        assertEquals(ChronoUnit.MONTHS.between(LocalDate.parse("2024-03-15"), LocalDate.now()),
                sessionField("memberType"));
        assertEquals(3, sessionField("memberLevel"));
        assertTrue(httpLog.toString(), httpLog.stream().anyMatch(line -> line.startsWith("--> POST")));
        // The request must be a POST, and the member id must not appear in any logged line, such
        // as a URL query.
        assertFalse(httpLog.toString(), httpLog.stream().anyMatch(line -> line.contains("member01")));
    }

    @Test
    public void anUnknownMemberChangesNothing() throws Exception {
        openDrawerAs("nobody");

        assertEquals(Collections.singletonList("nobody"), server.getReceivedIds());
        assertFalse(menuRefreshed[0]);
        assertEquals(0, sessionField("memberType"));
    }
}
