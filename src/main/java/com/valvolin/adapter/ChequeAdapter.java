/*
 * Binds a list of cheques to RecyclerView rows, one row per entry. Each row shows the cheque
 * number, reference code, deposit date, an amount formatted in en-IN currency, and the status.
 * Rows alternate background color by position. The adapter keeps the caller's list rather than a
 * copy, so changes to that list need a notify call on the adapter.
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
import com.valvolin.model.Cheque;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChequeAdapter extends RecyclerView.Adapter<ChequeAdapter.ViewHolder> {

    /**
     * The caller's list, stored without copying; getItemCount and onBindViewHolder read it
     * directly.
     */
    private ArrayList<Cheque> data;
    private Context context;

    public ChequeAdapter(Context context, ArrayList<Cheque> data) {
        this.data = data;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_cheque, parent, false);
        return new ChequeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions get one color and odd positions the other; for example, rows 0 and 2
        // match and row 1 differs.
        holder.relativeLayoutParent.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));

        // The empty-string prefix makes this a String call; an int passed to setText would be
        // treated as a string resource id.
        holder.textViewDD.setText("" + data.get(position).getChequeNo());
        holder.textViewRef.setText("Ref No: " + data.get(position).getCode());

        holder.textViewDepositDate.setText((data.get(position).getDepositeDate()));

        // A new formatter is built for each bound row. It formats a value such as 1500 with the
        // currency symbol and two decimals, as in 1,500.00.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

        // The amount arrives as a string. parseDouble throws on empty or non-numeric text, so every
        // row needs a parsable amount. A double keeps the paise of large amounts.
        holder.textViewAmount.setText("Amount: " + format.format(Double.parseDouble(data.get(position).getAmount())));
        holder.textViewStatus.setText("Status: " + data.get(position).getStatus());

        holder.relativeLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayoutParent;
        TextView textViewDepositDate;
        TextView textViewDD;
        TextView textViewRef;
        TextView textViewAmount;
        TextView textViewStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            relativeLayoutParent = itemView.findViewById(R.id.relativeLayoutParent);
            textViewDepositDate = itemView.findViewById(R.id.textViewDepositDate);
            textViewDD = itemView.findViewById(R.id.textViewDD);
            textViewRef = itemView.findViewById(R.id.textViewRef);
            textViewAmount = itemView.findViewById(R.id.textViewAmount);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
        }
    }


}
