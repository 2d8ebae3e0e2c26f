/*
 * Lists orders in a RecyclerView in one of two looks fixed at construction. The compact look is a
 * single line with the order number. The expanded look shows number and date on an alternating
 * background. Both looks live in the same row layout, and binding shows one and hides the other. A
 * tap anywhere on the row opens OrderDetailActivity with the tapped order.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.activity.OrderDetailActivity;
import com.valvolin.model.Order;

import java.util.ArrayList;

public class DistributorOrderAdapter extends RecyclerView.Adapter<DistributorOrderAdapter.ViewHolder> {

    private ArrayList<Order> data;
    private Context context;
    /**
     * Fixed for the adapter's lifetime; there is no setter, so switching looks needs a new
     * adapter.
     */
    private boolean isCompact;

    public DistributorOrderAdapter(Context context, ArrayList<Order> data, boolean isCompact) {
        this.data = data;
        this.context = context;
        this.isCompact = isCompact;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_distributor_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both visibilities are set on every bind in each branch, so each row shows exactly one
        // section whatever the layout's defaults are.
        if (isCompact) {
            holder.linearLayoutCompact.setVisibility(View.VISIBLE);
            holder.relativeLayoutExpanded.setVisibility(View.GONE);
            // For example, order number 88 shows as "Order no (88)" here but as "Order No: 88" in
            // the expanded look.
            holder.textViewCompact.setText("Order no (" + data.get(position).getOrderNo() + ")");
        } else {
            holder.linearLayoutCompact.setVisibility(View.GONE);
            holder.relativeLayoutExpanded.setVisibility(View.VISIBLE);
            // Only the expanded section gets the alternating background; compact rows keep
            // whatever background the layout gives them.
            holder.relativeLayoutExpanded.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#FFE0E0" : "#ffffff"));
            holder.textViewOrder.setText("Order No: " + data.get(position).getOrderNo());
            holder.textViewTime.setText(data.get(position).getOrderDate());
        }

        // The listener sits on the parent, so taps on either section open the same detail screen.
        // The position is the one captured at bind time.
        holder.relativeLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The whole Order is passed under the "data" key as a Serializable.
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
        RelativeLayout relativeLayoutParent;
        RelativeLayout relativeLayoutExpanded;
        TextView textViewOrder;
        TextView textViewTime;
        TextView textViewCompact;
        LinearLayout linearLayoutCompact;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayoutParent = itemView.findViewById(R.id.relativeLayoutParent);
            relativeLayoutExpanded = itemView.findViewById(R.id.relativeLayoutExpanded);
            textViewOrder = itemView.findViewById(R.id.textViewOrder);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewCompact = itemView.findViewById(R.id.textViewCompact);
            linearLayoutCompact = itemView.findViewById(R.id.linearLayoutCompact);
        }
    }
}
