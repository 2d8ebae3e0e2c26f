/*
 * Binds Invoice records to rows of the row_cheque layout, which puts invoice fields into the views
 * of the cheque row. The invoice number goes in textViewDD, the date in textViewDepositDate, the
 * amount due in textViewAmount and the day count in textViewStatus. Rows alternate between a pink
 * and a white background by position. The adapter reads the caller's list directly, so the list's
 * size is the row count.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.Invoice;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists outstanding invoices on the cheque row: number, date, amount due and days.
 */
public class OutstandingAdapter extends RecyclerView.Adapter<OutstandingAdapter.ViewHolder> {

    private ArrayList<Invoice> data;
    private Context context;

    public OutstandingAdapter(Context context, ArrayList<Invoice> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_cheque, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions get #FFE0E0 and odd ones get white. Both colours are set on every bind
        // because a recycled row would otherwise keep the colour of its previous position.
        holder.relativeLayoutParent.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));

        holder.textViewDD.setText("Invoice No: " + data.get(position).getInvoiceNo());
        holder.textViewDepositDate.setText(data.get(position).getIDate());

        // The amount due arrives as a string, is parsed as a double, and is then formatted as
        // Indian-English currency. For example, "1500" shows as the rupee sign followed by
        // 1,500.00. A null or non-numeric value makes parseDouble throw, and the bind fails.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        holder.textViewAmount.setText("Amount: " + format.format(Double.parseDouble(data.get(position).getAmountDue())));
        holder.textViewStatus.setText("Days: " + data.get(position).getDays());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayoutParent;
        TextView textViewDepositDate;
        TextView textViewDD;
        TextView textViewAmount;
        TextView textViewStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayoutParent = itemView.findViewById(R.id.relativeLayoutParent);
            textViewDepositDate = itemView.findViewById(R.id.textViewDepositDate);
            textViewDD = itemView.findViewById(R.id.textViewDD);
            textViewAmount = itemView.findViewById(R.id.textViewAmount);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
        }
    }
}
