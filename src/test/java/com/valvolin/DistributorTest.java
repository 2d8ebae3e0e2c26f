/*
 * Robolectric tests that walk the distributor flow against the test server reached through Phone.
 * The flow runs from login through the account list and the dashboard to each of the dashboard's
 * seven tiles. The tests check what each screen shows, which activity each action starts, what
 * lands in PrefManager and what the server recorded. Every test reaches its own screen through
 * login or distributorDashboard, so none depends on another having run first. Expected strings
 * such as the account codes and rupee amounts are the server's fixture data as the screens format
 * it.
 */
package com.valvolin;

import static com.valvolin.Phone.DISTRIBUTOR;
import static com.valvolin.Phone.count;
import static com.valvolin.Phone.dialogMessage;
import static com.valvolin.Phone.distributorDashboard;
import static com.valvolin.Phone.launch;
import static com.valvolin.Phone.list;
import static com.valvolin.Phone.login;
import static com.valvolin.Phone.next;
import static com.valvolin.Phone.row;
import static com.valvolin.Phone.server;
import static com.valvolin.Phone.startApp;
import static com.valvolin.Phone.tap;
import static com.valvolin.Phone.text;
import static com.valvolin.Phone.tile;
import static com.valvolin.Phone.type;
import static com.valvolin.Phone.waitFor;
import static com.valvolin.Phone.waitForAnswer;
import static com.valvolin.Phone.waitForError;
import static com.valvolin.Phone.whileServerFails;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.activity.CustomerReportActivity;
import com.valvolin.activity.DistributorOrderListActivity;
import com.valvolin.activity.DistributorProfileActivity;
import com.valvolin.activity.DownloadActivity;
import com.valvolin.activity.EnquiryActivity;
import com.valvolin.activity.FaqActivity;
import com.valvolin.activity.InvoiceDetailActivity;
import com.valvolin.activity.InvoiceListActivity;
import com.valvolin.activity.OrderDetailActivity;
import com.valvolin.activity.PreDashBoardActivity;
import com.valvolin.activity.PreLoginActivity;
import com.valvolin.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DistributorTest {

    /**
     * Reads the textViewOrder label of one list row, the view that the row_invoice adapters fill
     * with their main text.
     */
    private static String rowText(Activity activity, int listId, int position) throws Exception {
        return ((TextView) row(activity, listId, position).findViewById(R.id.textViewOrder)).getText().toString();
    }

    /**
     * A distributor login lands on the account list with one account per company: LL101 in the
     * first list and NL201 in the second, each shown as Party(Code).
     */
    @Test
    public void otpLoginOpensAccountsOfBothCompanies() throws Exception {
        Activity accounts = login(false, DISTRIBUTOR);
        assertEquals(PreDashBoardActivity.class, accounts.getClass());
        assertTrue(PrefManager.getLoginStatus(accounts));
        assertEquals("Sharma Hardware(LL101)", rowText(accounts, R.id.recyclerViewList, 0));
        assertEquals("Sharma Hardware(NL201)", rowText(accounts, R.id.recyclerViewNervyList, 0));
        // The count makes sure the first list holds only the one account and not both.
        assertEquals(1, count(accounts, R.id.recyclerViewList));
    }

    /**
     * Steps through the login screen's checks in order: an empty phone, a five-digit phone, and
     * then a ten-digit number the server does not know.
     */
    @Test
    public void loginRefusesBadPhoneUnknownMobileAndWrongOtp() throws Exception {
        Activity preLogin = startApp();
        tap(preLogin, R.id.textViewNext);
        Activity login = next(preLogin);
        tap(login, R.id.textViewNext);
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editTextPhoneNumber, "98765");
        tap(login, R.id.textViewNext);
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editTextPhoneNumber, "9000000000");
        tap(login, R.id.textViewNext);
        waitFor(() -> "Mobile number is not registered".equals(dialogMessage()));
        // After the unknown-number dialog, the button label must still be Next.
        assertEquals("Next", text(login, R.id.textViewNext));

        type(login, R.id.editTextPhoneNumber, DISTRIBUTOR);
        // Each attempt inside the block must end in the error dialog, and the tap after the block
        // then gets a real answer.
        whileServerFails(() -> {
            tap(login, R.id.textViewNext);
            waitForError();
        });
        tap(login, R.id.textViewNext);
        waitForAnswer();
        // Next with no OTP typed, and then with a wrong OTP, must only show a toast, and the login
        // flag must stay false.
        tap(login, R.id.textViewNext);
        assertEquals("Please enter Otp", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editTextOTP, "0000");
        tap(login, R.id.textViewNext);
        assertEquals("Please enter correct Otp", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefManager.getLoginStatus(login));

        tap(login, R.id.textViewResendOtp);
        waitForAnswer();
        // The phone field is changed after the resend, but the saved mobile number must still be
        // DISTRIBUTOR, the number the OTP was requested for.
        type(login, R.id.editTextPhoneNumber, "9876500002");
        type(login, R.id.editTextOTP, server.lastOtp(DISTRIBUTOR));
        tap(login, R.id.textViewNext);
        assertEquals(PreDashBoardActivity.class, next(login).getClass());
        assertEquals(DISTRIBUTOR, PrefManager.getMobileNumber(login));
    }

    /**
     * Tapping the second company's account must store NL201 as the current account before the
     * dashboard opens, and the dashboard must read that same account back.
     */
    @Test
    public void accountTapMakesItCurrentAndLogoutReturnsToRoleChoice() throws Exception {
        Activity accounts = login(false, DISTRIBUTOR);
        row(accounts, R.id.recyclerViewNervyList, 0).performClick();
        assertEquals("NL201", PrefManager.getDisInfo(accounts).getCode());
        Activity dashboard = next(accounts);
        assertEquals("Nervy Lock", PrefManager.getDisInfo(dashboard).getCompanyName());

        // Logout asks for confirmation in a dialog. Its buttonOk must return to the role choice,
        // clear the login flag and remove the saved account.
        tap(accounts, R.id.textViewLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertEquals(PreLoginActivity.class, next(accounts).getClass());
        assertFalse(PrefManager.getLoginStatus(accounts));
        assertNull(PrefManager.getDisInfo(accounts));
    }

    /**
     * Tile titles are read from the first seven grid rows in order. The tile tests below open
     * tiles by these indices, from 0 for Profile to 6 for Download.
     */
    @Test
    public void dashboardShowsTilesBannersAndSendsToken() throws Exception {
        Activity dashboard = distributorDashboard();
        String[] titles = new String[7];
        for (int i = 0; i < 7; i++) {
            titles[i] = ((TextView) row(dashboard, R.id.recyclerViewList, i).findViewById(R.id.textViewTitle)).getText().toString();
        }
        assertArrayEquals(new String[]{"Profile", "Report", "Order", "Invoice", "Enquiry", "Support", "Download"}, titles);
        ViewPager banners = dashboard.findViewById(R.id.viewPag);
        // The banners count as ready only once the pager has an adapter and its first page shows a
        // loaded image.
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0
                && ((ImageView) banners.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        assertEquals(3, banners.getAdapter().getCount());
        // Waits until the token the server recorded for DISTRIBUTOR equals the one saved on the
        // phone.
        waitFor(() -> PrefManager.getFcmToken(dashboard).equals(server.token(DISTRIBUTOR)));

        tap(dashboard, R.id.textViewLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertEquals(PreLoginActivity.class, next(dashboard).getClass());
        assertFalse(PrefManager.getLoginStatus(dashboard));
    }

    /**
     * Profile must show the current account as Party(Code), its agent line and three orders. View
     * More must lead to the full order list.
     */
    @Test
    public void profileShowsAccountAndFirstThreeOrders() throws Exception {
        Activity profile = tile(distributorDashboard(), 0);
        assertEquals(DistributorProfileActivity.class, profile.getClass());
        waitFor(() -> text(profile, R.id.textViewName).equals("Sharma Hardware(LL101)"));
        waitFor(() -> count(profile, R.id.recyclerViewList) == 3);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.textViewViewMore).getVisibility());
        assertEquals("Agent: AG07", text(profile, R.id.textViewAgent));
        tap(profile, R.id.textViewViewMore);
        assertEquals(DistributorOrderListActivity.class, next(profile).getClass());
    }

    /**
     * The dealer name must show at once, and then the cheque, credit and outstanding lists fill
     * in. The outstanding total and a six-figure cheque amount check the rupee sign, digit
     * grouping and two decimals.
     */
    @Test
    public void reportShowsOutstandingTotalChequesAndCredits() throws Exception {
        Activity report = tile(distributorDashboard(), 1);
        assertEquals(CustomerReportActivity.class, report.getClass());
        assertEquals("Dealer: Sharma Hardware", text(report, R.id.textViewGst));
        waitFor(() -> count(report, R.id.recyclerViewChequeList) == 3 && count(report, R.id.recyclerViewCreditList) == 2);
        assertEquals(2, count(report, R.id.recyclerViewOutStandingList));
        assertEquals("Outstanding Status: \u20b917,910.00", text(report, R.id.textViewOutstanding));
        assertEquals("Amount: \u20b9987,654.32", ((TextView) row(report, R.id.recyclerViewChequeList, 2)
                .findViewById(R.id.textViewAmount)).getText().toString());
    }

    /**
     * Search must match an order number and the party regardless of case, narrow to nothing on an
     * unknown word, and bring back all five orders when cleared.
     */
    @Test
    public void orderListSearchesByCodePartyAndNumber() throws Exception {
        Activity orders = tile(distributorDashboard(), 2);
        assertEquals(DistributorOrderListActivity.class, orders.getClass());
        waitFor(() -> count(orders, R.id.recyclerViewList) == 5);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.textViewCreateOrder).getVisibility());
        type(orders, R.id.editTextSearch, "4");
        assertEquals(1, count(orders, R.id.recyclerViewList));
        assertEquals("Order No: 4", rowText(orders, R.id.recyclerViewList, 0));
        type(orders, R.id.editTextSearch, "SHARMA");
        assertEquals(5, count(orders, R.id.recyclerViewList));
        type(orders, R.id.editTextSearch, "nobody");
        assertEquals(0, count(orders, R.id.recyclerViewList));
        type(orders, R.id.editTextSearch, "");
        assertEquals(5, count(orders, R.id.recyclerViewList));
    }

    /**
     * The first order's detail must show its number, its total in rupees and its tracking id, each
     * after the ": " prefix.
     */
    @Test
    public void orderTapShowsItsDetail() throws Exception {
        Activity orders = tile(distributorDashboard(), 2);
        row(orders, R.id.recyclerViewList, 0).performClick();
        Activity detail = next(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals(": 1", text(detail, R.id.textViewCode));
        assertEquals(": \u20b914,160.00", text(detail, R.id.textViewTotal));
        assertEquals(": TRK26001", text(detail, R.id.textViewTrackId));
    }

    /**
     * Search must narrow the invoices by a fragment of the invoice number, and each match must
     * open its detail. A seven-digit total checks grouping in the detail's amount.
     */
    @Test
    public void invoiceListSearchesByNumberAndOpensInvoice() throws Exception {
        Activity invoices = tile(distributorDashboard(), 3);
        assertEquals(InvoiceListActivity.class, invoices.getClass());
        waitFor(() -> count(invoices, R.id.recyclerViewList) == 4);
        type(invoices, R.id.editTextSearch, "0012");
        assertEquals(1, count(invoices, R.id.recyclerViewList));
        row(invoices, R.id.recyclerViewList, 0).performClick();
        Activity detail = next(invoices);
        assertEquals(InvoiceDetailActivity.class, detail.getClass());
        assertEquals(": LL/26/0012", text(detail, R.id.textViewInvoiceNumber));
        assertEquals(": \u20b914,160.00", text(detail, R.id.textViewTotalInvoice));
        type(invoices, R.id.editTextSearch, "0098");
        row(invoices, R.id.recyclerViewList, 0).performClick();
        assertEquals(": \u20b91,234,567.89", text(next(invoices), R.id.textViewTotalInvoice));
        type(invoices, R.id.editTextSearch, "");
        assertEquals(4, count(invoices, R.id.recyclerViewList));
    }

    /**
     * A message of spaces only must count as empty. A real message must reach the server with the
     * current account's code LL101, and the field must be cleared after the success toast.
     */
    @Test
    public void enquiryIsSentWithTheAccountCode() throws Exception {
        Activity enquiry = tile(distributorDashboard(), 4);
        assertEquals(EnquiryActivity.class, enquiry.getClass());
        type(enquiry, R.id.editTextMessage, "   ");
        tap(enquiry, R.id.imageViewNext);
        assertEquals("Please enter  Message", ShadowToast.getTextOfLatestToast());
        // Counting before sending lets the check pick out exactly the new entry, even if earlier
        // tests already sent enquiries.
        int before = server.enquiries().size();
        type(enquiry, R.id.editTextMessage, "Need the new price list");
        tap(enquiry, R.id.imageViewNext);
        waitFor(() -> "Enquiry submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, server.enquiries().size());
        assertArrayEquals(new String[]{"LL101", "Need the new price list"},
                server.enquiries().get(before));
        assertEquals("", text(enquiry, R.id.editTextMessage));
    }

    @Test
    public void supportTileShowsFaq() throws Exception {
        Activity faq = tile(distributorDashboard(), 5);
        assertEquals(FaqActivity.class, faq.getClass());
        assertEquals("How do I place an order?", rowText(faq, R.id.recyclerViewList, 0));
        assertEquals(4, count(faq, R.id.recyclerViewList));
    }

    /**
     * A document tap must start a view intent whose URL uses the test server's port, so the link
     * is opened exactly as the server gave it.
     */
    @Test
    public void downloadTileListsDocumentsAndOpensOne() throws Exception {
        Activity downloads = tile(distributorDashboard(), 6);
        assertEquals(DownloadActivity.class, downloads.getClass());
        assertEquals("Price List 2026", rowText(downloads, R.id.recyclerViewList, 0));
        assertEquals(2, count(downloads, R.id.recyclerViewList));
        row(downloads, R.id.recyclerViewList, 0).performClick();
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/postads.asmx/files/price-list-2026.pdf",
                view.getDataString());
    }

    /**
     * While the server fails, the account list, each dashboard tile and a sent enquiry must all
     * end in the error dialog.
     */
    @Test
    public void serverErrorsFailIntoTheErrorDialog() throws Exception {
        Activity accounts = login(false, DISTRIBUTOR);
        View account = row(accounts, R.id.recyclerViewList, 0);
        whileServerFails(() -> {
            // Relaunching the account list makes it request its data again from the failing
            // server.
            launch(PreDashBoardActivity.class);
            waitForError();
            account.performClick();
            Activity dashboard = next(accounts);
            for (int tile = 0; tile < 7; tile++) {
                Activity screen = tile(dashboard, tile);
                // The enquiry screen contacts the server only when a message is sent, so one is
                // typed and sent before the wait for the error.
                if (screen instanceof EnquiryActivity) {
                    type(screen, R.id.editTextMessage, "Call me");
                    tap(screen, R.id.imageViewNext);
                }
                waitForError();
            }
        });
    }

    /**
     * With no active network and the server stopped, a screen must show the no-connection toast
     * and still end in the error dialog.
     */
    @Test
    public void noNetworkTellsUserAndFailsIntoErrorDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int port = server.port();
        server.stop();
        try {
            launch(FaqActivity.class);
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            waitForError();
        } finally {
            // The server is restarted on the same port in the finally block, even when an
            // assertion here fails, so URLs built with that port keep working in later tests.
            server = Phone.start(port);
        }
    }
}
