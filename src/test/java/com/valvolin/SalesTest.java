/*
 * Covers the sales agent's flows against the stub server: OTP login and the saved profile, and
 * location reports that depend on providers being on and permissions granted. It also covers
 * enquiries, the agent's profile, and the client list with its search. The client profile sets the
 * current account for the order, invoice and report screens, and the shared error dialog appears
 * when the server answers with status 500. Checks on what the app sent read the server's recorded
 * lists, measured against a size taken before the action, so entries recorded earlier do not
 * matter.
 */
package com.valvolin;

import static com.valvolin.Phone.SALES;
import static com.valvolin.Phone.askOtp;
import static com.valvolin.Phone.count;
import static com.valvolin.Phone.dialogMessage;
import static com.valvolin.Phone.distributorDashboard;
import static com.valvolin.Phone.idleFor;
import static com.valvolin.Phone.login;
import static com.valvolin.Phone.next;
import static com.valvolin.Phone.row;
import static com.valvolin.Phone.server;
import static com.valvolin.Phone.tap;
import static com.valvolin.Phone.text;
import static com.valvolin.Phone.tile;
import static com.valvolin.Phone.type;
import static com.valvolin.Phone.waitFor;
import static com.valvolin.Phone.waitForError;
import static com.valvolin.Phone.whileServerFails;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valvolin.activity.ClientListActivity;
import com.valvolin.activity.CustomerReportActivity;
import com.valvolin.activity.DashBoardActivity;
import com.valvolin.activity.DistributorOrderListActivity;
import com.valvolin.activity.EnquiryActivity;
import com.valvolin.activity.InvoiceListActivity;
import com.valvolin.activity.ProfileActivity;
import com.valvolin.activity.SalesDistributorProfileActivity;
import com.valvolin.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    /**
     * Returns the shadow of the application's location manager, used to switch providers on and
     * off and to feed positions.
     */
    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * A fixed GPS position whose coordinates are later expected verbatim in the server's location
     * record.
     */
    private static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.9);
        location.setLongitude(75.85);
        return location;
    }

    @Test
    public void otpLoginSavesProfileAndOpensDashboardWithSixTiles() throws Exception {
        Activity dashboard = login(true, SALES);
        assertEquals(DashBoardActivity.class, dashboard.getClass());
        assertEquals("Ravi Kumar", PrefManager.getSalesProfile(dashboard).getName());
        // Id 7 is the agent id that later appears as the first field of every sent location.
        assertEquals("7", PrefManager.getSalesProfile(dashboard).getId());
        assertEquals(SALES, PrefManager.getMobileNumber(dashboard));
        String[] titles = new String[6];
        // row waits for each tile to be bound before its title is read, so the count check that
        // follows runs on a loaded list.
        for (int i = 0; i < 6; i++) {
            titles[i] = ((TextView) row(dashboard, R.id.recyclerViewList, i).findViewById(R.id.textViewTitle)).getText().toString();
        }
        assertArrayEquals(new String[]{"Profile", "Order", "Clients", "Enquiry", "Support", "Download"}, titles);
        assertEquals(6, count(dashboard, R.id.recyclerViewList));
    }

    @Test
    public void locationIsSentOnceLocationIsOnAndAllowed() throws Exception {
        // Both permissions are granted up front, so the only thing missing is an enabled provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE);
        // With GPS and network both off, the dashboard asks for location to be enabled through
        // this dialog.
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity dashboard = login(true, SALES);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashboard.getString(R.string.gps_network_not_enabled), dialogMessage());

        // GPS is switched on before the positive button is pressed, so when the settings screen
        // returns the app finds a provider enabled.
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(20);
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The size taken here lets the check ignore any locations recorded before this test.
        int before = server.locations().size();
        // Simulates the return from the settings screen.
        shadowOf(dashboard).receiveResult(settings, Activity.RESULT_OK, null);
        idleFor(20);
        locationManager().simulateLocation(fix());
        waitFor(() -> server.locations().size() == before + 1);
        // The record holds the agent id, then the latitude and longitude as strings.
        assertArrayEquals(new String[]{"7", "30.9", "75.85"}, server.locations().get(before));
    }

    @Test
    public void locationIsNeitherAskedOfDistributorsNorSentWhenDenied() throws Exception {
        // No permission has been granted in this test, so the dashboard reports a denial even
        // though GPS is on.
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        int before = server.locations().size();
        Activity dashboard = login(true, SALES);
        idleFor(20);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Marks the session as logged out before logging in again as a distributor.
        PrefManager.saveLoginStatus(dashboard, false);
        distributorDashboard();
        idleFor(20);
        locationManager().simulateLocation(fix());
        // A position arriving after the distributor login, with permissions now granted, must
        // still produce no record. The 500 ms of looper time gives any send the chance to happen
        // first.
        idleFor(500);
        assertEquals(before, server.locations().size());
    }

    @Test
    public void enquiryIsSentWithTheAgentsMobile() throws Exception {
        // Tile 3 is Enquiry, in the tile order asserted by the first test.
        Activity enquiry = tile(login(true, SALES), 3);
        assertEquals(EnquiryActivity.class, enquiry.getClass());
        int before = server.enquiries().size();
        type(enquiry, R.id.editTextMessage, "Visit planned for Monday");
        tap(enquiry, R.id.imageViewNext);
        waitFor(() -> server.enquiries().size() == before + 1);
        // The record holds the sender's mobile number and the message text.
        assertArrayEquals(new String[]{SALES, "Visit planned for Monday"}, server.enquiries().get(before));
    }

    @Test
    public void profileShowsAgentAndTenClients() throws Exception {
        // Tile 0 is Profile, which lists ten clients, fewer than the twelve the Clients tile
        // shows; View More opens the full list.
        Activity profile = tile(login(true, SALES), 0);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("Name : Ravi Kumar", text(profile, R.id.textViewName));
        assertEquals("Mobile : " + SALES, text(profile, R.id.textViewMobile));
        assertEquals("Email : ravi.kumar@example.com", text(profile, R.id.textViewAddress));
        waitFor(() -> count(profile, R.id.recyclerViewList) == 10);
        tap(profile, R.id.textViewViewMore);
        assertEquals(ClientListActivity.class, next(profile).getClass());
    }

    @Test
    public void clientListSearchesCityPartyCodeAndCompany() throws Exception {
        Activity clients = tile(login(true, SALES), 2);
        assertEquals(ClientListActivity.class, clients.getClass());
        // Search narrows the twelve clients. "ll10" matches upper-case codes such as LL101, so
        // matching ignores case, and clearing the text restores all twelve.
        waitFor(() -> count(clients, R.id.recyclerViewList) == 12);
        type(clients, R.id.editTextSearch, "NERVY");
        assertEquals(5, count(clients, R.id.recyclerViewList));
        type(clients, R.id.editTextSearch, "ll10");
        assertEquals(7, count(clients, R.id.recyclerViewList));
        type(clients, R.id.editTextSearch, "ludhiana");
        // The city match is only checked to hit some clients, but not all of them.
        int inLudhiana = count(clients, R.id.recyclerViewList);
        assertTrue(inLudhiana > 0 && inLudhiana < 12);
        type(clients, R.id.editTextSearch, "sharma");
        assertEquals(2, count(clients, R.id.recyclerViewList));
        type(clients, R.id.editTextSearch, "");
        assertEquals(12, count(clients, R.id.recyclerViewList));
    }

    @Test
    public void clientProfileBecomesCurrentAccountForOrdersInvoicesAndReport() throws Exception {
        Activity clients = tile(login(true, SALES), 2);
        // Row 0 is the first client in the list.
        row(clients, R.id.recyclerViewList, 0).performClick();
        Activity profile = next(clients);
        assertEquals(SalesDistributorProfileActivity.class, profile.getClass());
        // The overlay is hidden once the profile data has loaded.
        waitFor(() -> profile.findViewById(R.id.linearLayoutOverlay).getVisibility() == View.GONE);
        assertEquals("Sharma Hardware(LL101)", text(profile, R.id.textViewName));
        // Opening the profile stores this client's info in preferences, and the screens opened
        // below then show data for this client.
        assertEquals("LL101", PrefManager.getDisInfo(profile).getCode());

        tap(profile, R.id.linearLayoutOrder);
        Activity orders = next(profile);
        assertEquals(DistributorOrderListActivity.class, orders.getClass());
        waitFor(() -> count(orders, R.id.recyclerViewList) == 5);
        // Reached from a client profile, this order list keeps the create-order link hidden.
        assertEquals(View.GONE, orders.findViewById(R.id.textViewCreateOrder).getVisibility());

        tap(profile, R.id.linearLayoutInvoice);
        Activity invoices = next(profile);
        assertEquals(InvoiceListActivity.class, invoices.getClass());
        waitFor(() -> count(invoices, R.id.recyclerViewList) == 4);

        tap(profile, R.id.linearLayoutReport);
        Activity report = next(profile);
        assertEquals(CustomerReportActivity.class, report.getClass());
        assertEquals("Dealer: Sharma Hardware", text(report, R.id.textViewGst));
        waitFor(() -> count(report, R.id.recyclerViewOutStandingList) == 2);
    }

    @Test
    public void serverErrorsFailIntoTheErrorDialog() throws Exception {
        // A failed OTP request must end in the error dialog.
        whileServerFails(() -> {
            askOtp(true, SALES);
            waitForError();
        });
        Activity dashboard = login(true, SALES);
        Activity clients = tile(dashboard, 2);
        // The client row is fetched before the failure starts, because the list cannot load while
        // the server fails.
        View client = row(clients, R.id.recyclerViewList, 0);
        whileServerFails(() -> {
            // Opening the client profile, the Profile tile and the Clients tile must each fall
            // into the same error dialog.
            client.performClick();
            next(clients);
            waitForError();
            tile(dashboard, 0);
            waitForError();
            tile(dashboard, 2);
            waitForError();
        });
    }
}
