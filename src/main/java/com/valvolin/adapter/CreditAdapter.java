/*
 * Shows credit balance entries in a RecyclerView using the cheque row layout. Each row maps the
 * company name, code, the date from getInstDate, a credit amount formatted in en-IN currency, and
 * the details onto the cheque row's text views. Rows alternate background color by position. The
 * caller's list is read directly, so changes to it need an adapter notify call.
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
import com.valvolin.model.ModelCreditBalanceResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.ViewHolder> {

    /**
     * Entries are of the nested CreditbalList type of the credit balance response.
     */
    private ArrayList<ModelCreditBalanceResponse.CreditbalList> data;
    private Context context;

    public CreditAdapter(Context context, ArrayList<ModelCreditBalanceResponse.CreditbalList> data) {
        this.data = data;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reuses row_cheque, so the view ids below are those of the cheque row; for example,
        // textViewDD carries the company name here.
        View view = inflater.inflate(R.layout.row_cheque, parent, false);
        return new CreditAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.relativeLayoutParent.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));

        // With the empty-string prefix, a null company name shows as "null" instead of throwing.
        holder.textViewDD.setText("" + data.get(position).getCompanyName());
        holder.textViewRef.setText("Code: " + data.get(position).getCode());

        holder.textViewDepositDate.setText((data.get(position).getInstDate()));

        // A credit amount of 2500, for example, is shown as "Amount: " followed by the currency
        // symbol and 2,500.00.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

        // The empty-string prefix turns the credit amount into text before parsing. A null amount
        // becomes "null", and parseDouble then throws NumberFormatException.
        holder.textViewAmount.setText("Amount: " + format.format(Double.parseDouble("" + data.get(position).getCreditAmt())));
        // Unlike ChequeAdapter, the details text gets no "Status: " label.
        holder.textViewStatus.setText("" + data.get(position).getDetails());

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
