/*
 * Shows the fields of one Invoice passed in the starting intent under the key "data", without any
 * network call. initViews binds the text views and then calls setData. setData puts ": " before
 * each value and formats the total as Indian rupees.
 */
package com.valvolin.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.Invoice;

import java.text.NumberFormat;
import java.util.Locale;

public class InvoiceDetailActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle;
    TextView textViewCases,textViewGrNumber,textViewTotalInvoice,textViewTransport,textViewOrderDate,textViewInvoiceNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewCases = (TextView) findViewById(R.id.textViewCases);
        textViewGrNumber = (TextView) findViewById(R.id.textViewGrNumber);
        textViewTotalInvoice = (TextView) findViewById(R.id.textViewTotalInvoice);
        textViewTransport = (TextView) findViewById(R.id.textViewTransport);
        textViewOrderDate = (TextView) findViewById(R.id.textViewOrderDate);
        textViewInvoiceNumber = (TextView) findViewById(R.id.textViewInvoiceNumber);
        textViewTitle.setText("Invoice Detail");

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // setData runs last because it writes to the views bound above.
        setData();
    }

    private void setData() {
        // The caller must put a Serializable Invoice under "data". Without it, invoice is null and
        // the first getter call throws.
        Invoice invoice = (Invoice) getIntent().getSerializableExtra("data");
        // Values are shown as returned, after ": ". Only the total gets number formatting, and the
        // date is not reformatted.
        textViewInvoiceNumber.setText(": "+invoice.getInvoiceNo());
        textViewOrderDate.setText(": "+invoice.getIDate());
        textViewTransport.setText(": "+invoice.getTransport());
        textViewGrNumber.setText(": "+invoice.getGrNo());
        textViewCases.setText(": "+invoice.getCases());

        // The en-IN locale uses the rupee sign and the Indian digit grouping of twos after the
        // first three digits.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        // totalValue must be a numeric string. A double keeps the paise, so 12345678.91 prints as
        // ₹1,23,45,678.91.
        textViewTotalInvoice.setText(": "+format.format(Double.parseDouble(invoice.getTotalValue())));
    }

    /**
     * The home item closes the screen. Other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();

            return true;

        }

        return super.onOptionsItemSelected(item);
    }





}
