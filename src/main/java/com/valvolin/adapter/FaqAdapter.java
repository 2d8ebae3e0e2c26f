/*
 * Binds FAQ entries to rows of the row_invoice layout, the same layout the order and account lists
 * use. Each row shows the question in textViewOrder and the answer in textViewTime. The adapter
 * reads the caller's list directly on each bind and count, and rows have no click handling.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.ModelFaqResponse;

import java.util.ArrayList;

/**
 * One FAQ entry per row: the question, and its answer below it.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private ArrayList<ModelFaqResponse.FAQList> data;
    private Context context;

    public FaqAdapter(Context context, ArrayList<ModelFaqResponse.FAQList> data) {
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

    /**
     * The question and answer reuse the order and time text views of the shared row layout, so
     * these view names do not describe the content.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textViewOrder.setText(data.get(position).getQuestion());
        holder.textViewTime.setText(data.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The two text views are looked up once per inflated row, so binds do not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTime;
        TextView textViewOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewOrder = itemView.findViewById(R.id.textViewOrder);
        }
    }
}
