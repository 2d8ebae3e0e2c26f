/*
 * Lists sales clients in a RecyclerView, one row per client. Each row shows the party name with
 * its code, and the city. Tapping a row opens SalesDistributorProfileActivity for that client. The
 * row layout is the invoice row, reused with its own view names. Rows alternate background color
 * by position.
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
import com.valvolin.activity.SalesDistributorProfileActivity;
import com.valvolin.model.SalesCleint;

import java.util.ArrayList;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ViewHolder> {

    /**
     * The caller's list, read directly; the row count is its size.
     */
    private ArrayList<SalesCleint> data;
    private Context context;

    public ClientAdapter(Context context, ArrayList<SalesCleint> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ClientAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_invoice, parent, false);
        return new ClientAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientAdapter.ViewHolder holder, int position) {

        // For example, party "Party A" with code "C12" shows as "Party A(C12)", with no space
        // before the bracket.
        holder.textViewOrder.setText(data.get(position).getParty() + "(" + data.get(position).getCode() + ")");
        holder.textViewTime.setText(data.get(position).getCity());
        holder.linearLayoutParent.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));

        holder.linearLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen receives the client's code and company name under the "code"
                // and "companyName" keys. The position is the one captured at bind time, so it
                // must still match the list when the row is tapped.
                Intent intent = new Intent(context, SalesDistributorProfileActivity.class);
                intent.putExtra("code", data.get(position).getCode());
                intent.putExtra("companyName", data.get(position).getCompanyName());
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
