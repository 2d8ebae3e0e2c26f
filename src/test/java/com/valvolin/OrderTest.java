package com.valvolin;

import static com.valvolin.Phone.SALES;
import static com.valvolin.Phone.distributorDashboard;
import static com.valvolin.Phone.idleFor;
import static com.valvolin.Phone.launch;
import static com.valvolin.Phone.list;
import static com.valvolin.Phone.login;
import static com.valvolin.Phone.next;
import static com.valvolin.Phone.row;
import static com.valvolin.Phone.tap;
import static com.valvolin.Phone.text;
import static com.valvolin.Phone.tile;
import static com.valvolin.Phone.type;
import static com.valvolin.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvolin.activity.CreateOrderActivity;
import com.valvolin.activity.DistributorOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static Activity distributorOrderForm() throws Exception {
        Activity orders = tile(distributorDashboard(), 2);
        tap(orders, R.id.textViewCreateOrder);
        Activity form = next(orders);
        assertEquals(CreateOrderActivity.class, form.getClass());
        return form;
    }

    private static void addLine(Activity form, String description, String quantity, String rate) {
        type(form, R.id.editTextDescription, description);
        type(form, R.id.editTextQuantity, quantity);
        type(form, R.id.editTextRate, rate);
        tap(form, R.id.textViewAdd);
    }

    private static TextView shownMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.textViewDialogMessage) != null) {
                return dialog.findViewById(R.id.textViewDialogMessage);
            }
        }
        return null;
    }

    private static String placedMessage() throws InterruptedException {
        waitFor(() -> shownMessage() != null);
        return shownMessage().getText().toString();
    }

    @Test
    public void distributorOrderTotalsDiscountsAndTaxThenNumberMovesOn() throws Exception {
        Activity form = distributorOrderForm();
        TextView amount = form.findViewById(R.id.textViewAmount);
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("6"));
        assertEquals("AG07", text(form, R.id.textViewAgentCode));
        assertEquals("LL101", text(form, R.id.textViewClientCode));
        assertEquals("Link Locks", text(form, R.id.textViewCompany));

        addLine(form, "Mortise lock", "4", "250");
        assertEquals("1000", amount.getText().toString());
        type(form, R.id.editTextDis1Percent, "10");
        type(form, R.id.editTextDis2Percent, "5");
        assertEquals("100.00", text(form, R.id.textViewDis1Amount));
        assertEquals("45.00", text(form, R.id.textViewDis2Amount));
        assertEquals("855.00", text(form, R.id.textViewTotalAmount));
        assertEquals("153.90", text(form, R.id.textViewTaxAmount));
        assertEquals("1008.90", text(form, R.id.textViewGrandTotalAmount));

        tap(form, R.id.textViewSubmit);
        assertEquals("Order placed successfully", placedMessage());
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("7"));
        assertEquals(0, list(form, R.id.recyclerViewList).getAdapter().getItemCount());
        Activity orders = launch(DistributorOrderListActivity.class);
        waitFor(() -> list(orders, R.id.recyclerViewList).getAdapter().getItemCount() == 6);
    }

    @Test
    public void orderLinesAreCheckedAndDeletingOneRecomputes() throws Exception {
        Activity form = distributorOrderForm();
        TextView amount = form.findViewById(R.id.textViewAmount);
        waitFor(() -> !text(form, R.id.textViewOrderNumber).isEmpty());
        tap(form, R.id.textViewSubmit);
        assertEquals("Please Enter items ", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.textViewAdd);
        assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());
        addLine(form, "Padlock", "0", "100");
        assertEquals("Please enter correct quantity", ShadowToast.getTextOfLatestToast());
        addLine(form, "Padlock", "2", "");
        assertEquals("Please enter rate", ShadowToast.getTextOfLatestToast());

        addLine(form, "Padlock", "2", "500");
        addLine(form, "Hinge", "1", "300");
        assertEquals("1300", amount.getText().toString());
        row(form, R.id.recyclerViewList, 0).findViewById(R.id.imageViewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(20);
        assertEquals(2, list(form, R.id.recyclerViewList).getAdapter().getItemCount());
        row(form, R.id.recyclerViewList, 0).findViewById(R.id.imageViewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(20);
        assertEquals(1, list(form, R.id.recyclerViewList).getAdapter().getItemCount());
        assertEquals("300", amount.getText().toString());
        assertEquals("354.00", text(form, R.id.textViewGrandTotalAmount));
    }

    @Test
    public void salesOrderOffersOnlyThatCompanysCodesAndNumbersPerCode() throws Exception {
        Activity dashboard = login(true, SALES);
        row(dashboard, R.id.recyclerViewList, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewNervyLock).performClick();
        Activity form = next(dashboard);
        assertEquals("Nervy Lock", text(form, R.id.textViewCompany));
        Spinner codes = form.findViewById(R.id.spinnerClientCode);
        waitFor(() -> codes.getAdapter() != null);
        assertEquals(6, codes.getAdapter().getCount());
        assertEquals("Select", codes.getAdapter().getItem(0));
        for (int i = 1; i < 6; i++) {
            assertTrue(((String) codes.getAdapter().getItem(i)).startsWith("NL"));
        }
        tap(form, R.id.textViewSubmit);
        assertEquals("Please select Client Code", ShadowToast.getTextOfLatestToast());

        codes.setSelection(3);
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("1"));
        assertEquals("NL203", codes.getSelectedItem());
        assertTrue(!text(form, R.id.textViewCity).isEmpty());
        tap(form, R.id.textViewSubmit);
        assertEquals("Please Enter items ", ShadowToast.getTextOfLatestToast());
        addLine(form, "Door closer", "3", "700");
        tap(form, R.id.textViewSubmit);
        assertEquals("Order placed successfully", placedMessage());
        assertEquals(0, codes.getSelectedItemPosition());
        codes.setSelection(3);
        waitFor(() -> text(form, R.id.textViewOrderNumber).equals("2"));
    }
}
