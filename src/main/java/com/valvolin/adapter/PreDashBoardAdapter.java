/*
 * Binds DisInfo accounts to row_invoice rows on alternating pink and white backgrounds. Each row
 * shows the party and code as one label, with the city below it. A tap stores the tapped account
 * through PrefManager.saveDisInfo and then starts DashBoardActivity. The intent carries no extras,
 * so the dashboard and the screens it opens read the current account from preferences. Saving
 * first matters because apply updates the in-memory preferences at once, so the account is already
 * there when the new activity reads it.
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
import com.valvolin.activity.DashBoardActivity;
import com.valvolin.model.DisInfo;
import com.valvolin.utils.PrefManager;

import java.util.ArrayList;

/**
 * Lists a distributor's accounts. A tap makes that account the current one and opens the
 * dashboard.
 */
public class PreDashBoardAdapter extends RecyclerView.Adapter<PreDashBoardAdapter.ViewHolder> {

    private ArrayList<DisInfo> data;
    private Context context;

    public PreDashBoardAdapter(Context context, ArrayList<DisInfo> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_invoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For party "Sharma Hardware" and code "LL101", this gives "Sharma Hardware(LL101)", with
        // no space before the bracket.
        holder.textViewOrder.setText(data.get(position).getParty() + "(" + data.get(position).getCode() + ")");
        holder.textViewTime.setText(data.get(position).getCity());
        // The colour is set on every bind so a recycled row does not keep the colour of its
        // earlier position.
        holder.linearLayoutParent.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));

        holder.linearLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefManager.saveDisInfo(context, data.get(position));
                context.startActivity(new Intent(context, DashBoardActivity.class));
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
