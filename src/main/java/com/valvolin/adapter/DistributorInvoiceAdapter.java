/*
 * Lists invoices in a RecyclerView, with the invoice number and date on each row and row colors
 * alternating by position. Tapping a row opens InvoiceDetailActivity for that invoice. The row
 * layout is shared with the client list.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.activity.InvoiceDetailActivity;
import com.valvolin.model.Invoice;

import java.util.ArrayList;

public class DistributorInvoiceAdapter extends RecyclerView.Adapter<DistributorInvoiceAdapter.ViewHolder> {

    /**
     * The caller's list, read directly for each bind and for the count.
     */
    private ArrayList<Invoice> data;
    private Context context;

    public DistributorInvoiceAdapter(Context context, ArrayList<Invoice> data) {
        this.data = data;
        this.context = context;
    }


    @NonNull
    @Override
    public DistributorInvoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_invoice, parent, false);
        return new DistributorInvoiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistributorInvoiceAdapter.ViewHolder holder, int position) {
        // For example, invoice number 1045 shows as "Invoice No: 1045". The date text appears
        // exactly as getIDate returns it, with no formatting.
        holder.textViewOrder.setText("Invoice No: " + data.get(position).getInvoiceNo());
        holder.textViewTime.setText(data.get(position).getIDate());
        // Positions 0, 2 and 4 take the first color and 1, 3 and 5 the second. It is set on every
        // bind, so recycled rows are recolored.
        holder.linearLayoutParent.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));

        holder.linearLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped invoice is found by the position captured at bind time, so the
                // adapter must be refreshed after any change to the list to keep it in step.
                Intent intent = new Intent(context, InvoiceDetailActivity.class);
                // The whole Invoice is passed under the "data" key as a Serializable.
                intent.putExtra("data", data.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutParent;
        TextView textViewTime;
        TextView textViewOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayoutParent = itemView.findViewById(R.id.linearLayoutParent);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewOrder = itemView.findViewById(R.id.textViewOrder);
        }
    }
}
