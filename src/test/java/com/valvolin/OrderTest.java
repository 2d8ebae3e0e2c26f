/*
 * Drives the create-order screen end to end through the Phone helpers against the stub server. A
 * distributor reaches it from the dashboard's third tile, and a sales agent reaches it from the
 * Order tile and a company choice dialog. Each test logs in afresh and waits for the server-filled
 * fields such as the order number. It then enters lines with addLine and checks the computed
 * amounts, the toasts that validation raises, and the message dialog that confirms a placed order.
 * Order numbers are asserted before and after submitting, so the tests depend on the stub server
 * counting orders per account or per client code.
 */
package com.valvolin;

import static com.valvolin.Phone.SALES;
import static com.valvolin.Phone.count;
import static com.valvolin.Phone.distributorDashboard;
import static com.valvolin.Phone.idleFor;
import static com.valvolin.Phone.launch;
import static com.valvolin.Phone.login;
import static com.valvolin.Phone.next;
import static com.valvolin.Phone.row;
import static com.valvolin.Phone.tap;
import static com.valvolin.Phone.text;
import static com.valvolin.Phone.tile;
import static com.valvolin.Phone.type;
import static com.valvolin.Phone.waitFor;
import static com.valvolin.Phone.waitForError;
import static com.valvolin.Phone.whileServerFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvolin.activity.CreateOrderActivity;
import com.valvolin.activity.DistributorOrderListActivity;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** The create order screen of the Link Locks account of the distributor with that mobile. */
    private static Activity distributorOrderForm(String mobile) throws Exception {
        // Tile positions are zero-based, so this opens the dashboard's third tile, whose screen
        // holds the create-order link tapped next.
        Activity orders = tile(distributorDashboard(mobile), 2);
        tap(orders, R.id.textViewCreateOrder);
        Activity form = next(orders);
        // Checking the class here makes a wrong tile fail at once, rather than later as a missing
        // view on the wrong screen.
        assertEquals(CreateOrderActivity.class, form.getClass());
        return form;
    }

    /** The sales create order screen for Nervy Lock, from the dashboard's Order tile. */
    private static Activity salesOrderForm(Activity dashboard) throws Exception {
        // Row 1 is the sales dashboard's Order tile, and it shows a company choice dialog instead
        // of opening a screen. The company is picked from the latest dialog before next() collects
        // the form that choice started.
        row(dashboard, R.id.recyclerViewList, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewNervyLock).performClick();
        return next(dashboard);
    }

    /**
     * Fills the three line fields and taps Add without checking the outcome, so callers assert the
     * amount or the toast that validation left.
     */
    private static void addLine(Activity form, String description, String quantity, String rate) {
        type(form, R.id.editTextDescription, description);
        type(form, R.id.editTextQuantity, quantity);
        type(form, R.id.editTextRate, rate);
        tap(form, R.id.textViewAdd);
    }

    /**
     * Searches every dialog shown so far rather than only the latest, because another dialog may
     * have been shown after the message one. It returns null until a dialog with the message view
     * exists.
     */
    private static TextView shownMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.textViewDialogMessage) != null) {
                return dialog.findViewById(R.id.textViewDialogMessage);
            }
        }
        return null;
    }

    /**
     * The message appears only once the server has answered the submit, so this polls for it
     * before reading.
     */
    private static String placedMessage() throws InterruptedException {
        waitFor(() -> shownMessage() != null);
        return shownMessage().getText().toString();
    }

    @Test
    public void distributorOrderTotalsDiscountsAndTaxThenNumberMovesOn() throws Exception {
        // This mobile gives an account whose order numbers are pinned below: 2 when the form opens
        // and 3 after one submit.
        Activity form = distributorOrderForm("9876500002");
        TextView amount = form.findViewById(R.id.textViewAmount);
        // The order number comes from a server call, so the form is read only after it shows.
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("2"));
        assertEquals("AG07", text(form, R.id.textViewAgentCode));
        assertEquals("LL102", text(form, R.id.textViewClientCode));
        assertEquals("Link Locks", text(form, R.id.textViewCompany));

        // A quantity of 4 at a rate of 250 gives the line amount 1000.
        addLine(form, "Mortise lock", "4", "250");
        assertEquals("1000", amount.getText().toString());
        // Discounts chain: 10% of 1000 is 100.00, and the second 5% applies to the remaining 900,
        // giving 45.00 and leaving 855.00. The tax, left at its default, is 153.90, which is 18%
        // of 855, and 855 + 153.90 = 1008.90.
        type(form, R.id.editTextDis1Percent, "10");
        type(form, R.id.editTextDis2Percent, "5");
        assertEquals("100.00", text(form, R.id.textViewDis1Amount));
        assertEquals("45.00", text(form, R.id.textViewDis2Amount));
        assertEquals("855.00", text(form, R.id.textViewTotalAmount));
        assertEquals("153.90", text(form, R.id.textViewTaxAmount));
        assertEquals("1008.90", text(form, R.id.textViewGrandTotalAmount));

        // After a successful submit the form stays open and resets: the next number, 3, is fetched
        // and the line list is emptied.
        tap(form, R.id.textViewSubmit);
        assertEquals("Order placed successfully", placedMessage());
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("3"));
        assertEquals(0, count(form, R.id.recyclerViewList));
        // Launched without extras, the list still shows this account's orders and is expected to
        // reach two rows after the submit.
        Activity orders = launch(DistributorOrderListActivity.class);
        waitFor(() -> count(orders, R.id.recyclerViewList) == 2);
    }

    @Test
    public void anImageAloneIsEnoughForAnOrder() throws Exception {
        // No line is added, so the image alone must satisfy the submit check that otherwise raises
        // the empty-items toast.
        Activity form = distributorOrderForm("9876500003");
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("2"));
        Uri image = Uri.parse("content://media/external/images/media/1");
        // Registers the fixture PNG as the content behind the URI, so the form can open it through
        // its content resolver when the pick result arrives.
        shadowOf(form.getContentResolver()).registerInputStream(image, new FileInputStream("stubs/files/banner1.png"));
        tap(form, R.id.relativeLayoutUpload);
        // Answers the picker that the Upload tap started, as the gallery would, with RESULT_OK and
        // the image URI as data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertEquals("Image selected", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.textViewSubmit);
        assertEquals("Order placed successfully", placedMessage());
    }

    @Test
    public void orderLinesAreCheckedAndDeletingOneRecomputes() throws Exception {
        // The default distributor's order number is not pinned, so the test only waits for any
        // number to load.
        Activity form = distributorOrderForm(Phone.DISTRIBUTOR);
        TextView amount = form.findViewById(R.id.textViewAmount);
        waitFor(() -> !text(form, R.id.textViewOrderNumber).isEmpty());
        // Validation runs in this order: an empty list on submit, then an empty description, a
        // quantity of 0 and a missing rate. Each leaves its own toast, and the later count of 2
        // shows none of them added a line.
        tap(form, R.id.textViewSubmit);
        assertEquals("Please Enter items ", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.textViewAdd);
        assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());
        addLine(form, "Padlock", "0", "100");
        assertEquals("Please enter correct quantity", ShadowToast.getTextOfLatestToast());
        addLine(form, "Padlock", "2", "");
        assertEquals("Please enter rate", ShadowToast.getTextOfLatestToast());

        // Together the two lines come to 2 × 500 + 1 × 300 = 1300.
        addLine(form, "Padlock", "2", "500");
        addLine(form, "Hinge", "1", "300");
        assertEquals("1300", amount.getText().toString());
        // Deleting asks for confirmation, and the negative button cancels it. The 20 ms idle lets
        // any posted list update run before the rows are counted.
        row(form, R.id.recyclerViewList, 0).findViewById(R.id.imageViewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(20);
        assertEquals(2, count(form, R.id.recyclerViewList));
        row(form, R.id.recyclerViewList, 0).findViewById(R.id.imageViewDelete).performClick();
        // Confirming removes row 0, the padlock line, so the amount drops to 300. With the default
        // tax, the grand total is 300 × 1.18 = 354.00.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(20);
        assertEquals(1, count(form, R.id.recyclerViewList));
        assertEquals("300", amount.getText().toString());
        assertEquals("354.00", text(form, R.id.textViewGrandTotalAmount));
        // Taking 10% off 300 leaves 270, and 270 × 1.18 = 318.60.
        type(form, R.id.editTextDis1Percent, "10");
        assertEquals("318.60", text(form, R.id.textViewGrandTotalAmount));
        // A typed tax rate replaces the default: 5% of 270 is 13.50, and 270 + 13.50 = 283.50.
        type(form, R.id.editTextTaxPercent, "5");
        assertEquals("13.50", text(form, R.id.textViewTaxAmount));
        assertEquals("283.50", text(form, R.id.textViewGrandTotalAmount));
        // An empty field and a lone "." both count as no discount rather than as errors. The total
        // returns to 300.00, and the 5% tax makes 315.00.
        type(form, R.id.editTextDis2Percent, "");
        type(form, R.id.editTextDis1Percent, ".");
        assertEquals("300.00", text(form, R.id.textViewTotalAmount));
        assertEquals("315.00", text(form, R.id.textViewGrandTotalAmount));
    }

    @Test
    public void salesOrderOffersOnlyThatCompanysCodesAndNumbersPerCode() throws Exception {
        // The form opens for the company that was picked in the dialog.
        Activity form = salesOrderForm(login(true, SALES));
        assertEquals("Nervy Lock", text(form, R.id.textViewCompany));
        Spinner codes = form.findViewById(R.id.spinnerClientCode);
        // The spinner gets an adapter only once the client codes have arrived from the server.
        waitFor(() -> codes.getAdapter() != null);
        // Entry 0 is the "Select" placeholder, and the five codes after it must all start with the
        // chosen company's NL prefix.
        assertEquals(6, codes.getAdapter().getCount());
        assertEquals("Select", codes.getAdapter().getItem(0));
        for (int i = 1; i < 6; i++) {
            assertTrue(((String) codes.getAdapter().getItem(i)).startsWith("NL"));
        }
        // With the placeholder still selected, submit is refused before the items are checked.
        tap(form, R.id.textViewSubmit);
        assertEquals("Please select Client Code", ShadowToast.getTextOfLatestToast());

        // Position 3 is the third code, NL203. Selecting it loads that code's next order number,
        // 1, and its city.
        codes.setSelection(3);
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("1"));
        assertEquals("NL203", codes.getSelectedItem());
        assertTrue(!text(form, R.id.textViewCity).isEmpty());
        tap(form, R.id.textViewSubmit);
        assertEquals("Please Enter items ", ShadowToast.getTextOfLatestToast());
        addLine(form, "Door closer", "3", "700");
        tap(form, R.id.textViewSubmit);
        // After placing, the spinner is reset to the placeholder. Reselecting the same code then
        // fetches 2, so numbering runs per client code.
        assertEquals("Order placed successfully", placedMessage());
        assertEquals(0, codes.getSelectedItemPosition());
        codes.setSelection(3);
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("2"));
    }

    @Test
    public void salesCodesOrNumbersThatFailToLoadLeaveNothingToSubmit() throws Exception {
        Activity dashboard = login(true, SALES);
        Activity form = salesOrderForm(dashboard);
        Spinner codes = form.findViewById(R.id.spinnerClientCode);
        waitFor(() -> codes.getAdapter() != null);
        // A valid line is added first, so any refusal below can only come from the client code.
        addLine(form, "Door closer", "1", "700");
        whileServerFails(() -> {
            // The order number request for the chosen code fails into the error dialog, and the
            // selection must then not count: submit still asks for a client code.
            codes.setSelection(3);
            waitForError();
            tap(form, R.id.textViewSubmit);
            assertEquals("Please select Client Code", ShadowToast.getTextOfLatestToast());
            // A second form opened while the server fails never gets its codes, and its submit is
            // refused the same way.
            Activity failed = salesOrderForm(dashboard);
            waitForError();
            tap(failed, R.id.textViewSubmit);
            assertEquals("Please select Client Code", ShadowToast.getTextOfLatestToast());
        });
    }
}
