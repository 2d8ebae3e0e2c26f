/*
 * Test helpers that start a stub HTTP server, point the app at it through the api.base.url system
 * property, and operate Robolectric screens by taps, typing and list rows. Navigation helpers
 * (startApp, askOtp, login, distributorDashboard, tile) chain through next(), which opens the
 * activity the previous screen recorded as started. The tap and type helpers run the main looper
 * briefly after each action, and waitFor alternates real sleeps with looper time so that answers
 * from network threads get delivered. The server field is replaced whenever whileServerFails
 * restarts the stub, so callers should read it afresh rather than keep an instance.
 */
package com.valvolin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.valvolin.activity.SplashActivity;
import com.valvolin.services.MyFirebaseInstanceIDService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import postads.StubServer;

/**
 * Drives the app as a phone would, against the stub server started once for all tests.
 */
final class Phone {

    static final String DISTRIBUTOR = "9876500001";
    static final String SALES = "9811100007";
    /**
     * Port 0 lets the system pick a free port, and start then writes the real port into
     * api.base.url.
     */
    static StubServer server = start(0);

    static {
        // Registers the image library's content provider under its app-prefixed authority, once,
        // before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvolin.com.squareup.picasso");
    }

    /**
     * An IOException is rethrown unchecked because the static field initializer that calls this
     * cannot throw checked exceptions.
     */
    static StubServer start(int port) {
        StubServer started;
        try {
            started = StubServer.start(port, "stubs/data.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Setting the property on every start keeps it matching the port of the server currently
        // running.
        System.setProperty("api.base.url", "http://127.0.0.1:" + started.port() + "/postads.asmx/");
        return started;
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the service answers every call with HTTP 500, then brings the stub server back. */
    static void whileServerFails(Steps steps) throws Exception {
        // The failing server must take over the exact port the app was configured with, so the
        // stub is stopped first to free that port.
        int port = server.port();
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            steps.run();
        } finally {
            failing.stop(0);
            server = start(port);
        }
    }

    /** Starts the app from its launcher with a fresh token, as a new user: the role choice. */
    static Activity startApp() throws Exception {
        Activity splash = launch(SplashActivity.class);
        // The splash only requests its service, so the test builds and starts that service by
        // hand. The 1500 ms of looper time then lets the splash's delayed work run before its next
        // screen is collected.
        Intent service = shadowOf(splash).getNextStartedService();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, service).create().startCommand(0, 1);
        idleFor(1500);
        return next(splash);
    }

    /** Chooses the role and logs in by OTP; returns the screen that the login opens. */
    static Activity login(boolean sales, String mobile) throws Exception {
        Activity login = askOtp(sales, mobile);
        // The button reads Submit once the OTP request has been answered; only then does the stub
        // hold an OTP for this mobile.
        waitFor(() -> text(login, R.id.textViewNext).equals("Submit"));
        type(login, R.id.editTextOTP, server.lastOtp(mobile));
        tap(login, R.id.textViewNext);
        return next(login);
    }

    /** Chooses the role and asks for an OTP for the mobile; returns the login screen. */
    static Activity askOtp(boolean sales, String mobile) throws Exception {
        Activity preLogin = startApp();
        tap(preLogin, sales ? R.id.imageViewSalesLogin : R.id.imageViewDistributorLogin);
        tap(preLogin, R.id.textViewNext);
        Activity login = next(preLogin);
        type(login, R.id.editTextPhoneNumber, mobile);
        tap(login, R.id.textViewNext);
        return login;
    }

    /** A distributor's dashboard for its (first) Link Locks account. */
    static Activity distributorDashboard() throws Exception {
        return distributorDashboard(DISTRIBUTOR);
    }

    static Activity distributorDashboard(String mobile) throws Exception {
        Activity accounts = login(false, mobile);
        // Row 0 is the first account in the list that the login opens.
        row(accounts, R.id.recyclerViewList, 0).performClick();
        return next(accounts);
    }

    /** Taps the dashboard tile at position and returns the screen it opens. */
    static Activity tile(Activity dashboard, int position) throws Exception {
        row(dashboard, R.id.recyclerViewList, position).performClick();
        return next(dashboard);
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown, and String.valueOf turns a styled
        // message into plain text for comparison.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits for the screen's error dialog, which tells that a call failed. */
    static void waitForError() throws InterruptedException {
        // Compares against the app's common error string resource rather than a literal.
        String error = RuntimeEnvironment.getApplication().getString(R.string.common_error);
        waitFor(() -> error.equals(dialogMessage()));
    }

    /** Waits for the call behind the screen's progress dialog to end. */
    static void waitForAnswer() throws InterruptedException {
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    static <T extends Activity> T launch(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Opens the screen that the given one started last, as the system would. */
    static Activity next(Activity from) throws Exception {
        // Precondition: from must have started an activity that an earlier next() has not already
        // taken, because each call consumes one recorded intent; otherwise intent is null here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the recorded intent itself means its extras reach the new screen, and setup
        // carries that screen through to resumed.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock and runs the tasks that fall due within that time; it
        // does not sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds, as server answers come in. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 1000 rounds, each a 10 ms real sleep so background threads can receive
        // answers, then 20 ms of looper time to run what they posted. After about 10 s of real
        // time, the final assert fails with "timed out".
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle runs the click handler's posted work before the caller reads the screen.
        idleFor(20);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // setText fires the text watchers, and the idle runs whatever work they post.
        idleFor(20);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static int count(Activity activity, int listId) {
        return list(activity, listId).getAdapter().getItemCount();
    }

    /** Waits for the list to show the row at position, then returns that row. */
    static View row(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = list(activity, listId);
        // A RecyclerView binds rows only after layout and data have arrived, so the holder is
        // polled rather than read at once.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
