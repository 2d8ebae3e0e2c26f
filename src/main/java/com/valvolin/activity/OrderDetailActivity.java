/*
 * Shows the details of one order, read from a serialized Order passed in the launching intent
 * under the "data" extra. initViews finds the views, sets the title and the back button, then
 * calls setData. setData fills each field behind a leading ": " and formats the total as currency
 * for the English-India locale.
 */
package com.valvolin.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.Order;

import java.text.NumberFormat;
import java.util.Locale;

public class OrderDetailActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle, textViewTotal,textViewStatus,textViewTrackId,textViewSendDate,textViewOrderDate,textViewCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews(){
        imageViewBack=findViewById(R.id.imageViewBack);
        textViewTitle=findViewById(R.id.textViewTitle);
        textViewTotal=findViewById(R.id.textViewTotal);
        textViewStatus=findViewById(R.id.textViewStatus);
        textViewTrackId=findViewById(R.id.textViewTrackId);
        textViewSendDate=findViewById(R.id.textViewSendDate);
        textViewOrderDate=findViewById(R.id.textViewOrderDate);
        textViewCode=findViewById(R.id.textViewCode);

        textViewTitle.setText("Order Detail");

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setData();
    }
    private void setData(){
        // The launching intent must carry an Order under "data". Without it, order is null and the
        // first getter call throws.
        Order order = (Order) getIntent().getSerializableExtra("data");
        textViewCode.setText(": "+order.getOrderNo());
        textViewOrderDate.setText(": "+order.getOrderDate());
        textViewSendDate.setText(": "+order.getSentDate());
        textViewStatus.setText(": "+order.getStatus());
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        // The total is stored as a string and must parse as a double, or parseDouble throws
        // NumberFormatException. The parsed value is then printed by the locale's currency format,
        // for example "1250.5" as an amount with two decimals.
        textViewTotal.setText(": "+format.format(Double.parseDouble(order.getTotal())));
        textViewTrackId.setText(": "+order.getTrackId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
