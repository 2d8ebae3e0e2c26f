/*
 * Binds a list of PDF records to rows of the row_invoice layout and shows each record's title in
 * textViewOrder. The adapter keeps the caller's list and reads it again on every bind and count,
 * so the caller must notify the adapter after changing that list. A tap on a row's
 * linearLayoutParent builds an ACTION_VIEW intent from that record's URL and starts it through the
 * stored context.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.PDF;

import java.util.ArrayList;

/**
 * One document title per row. A tap opens the document's URL in whatever app views it.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, and getItemCount and every bind read it directly.
     */
    private ArrayList<PDF> data;
    private Context context;

    public DownloadAdapter(Context context, ArrayList<PDF> data) {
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
        holder.textViewOrder.setText(data.get(position).getTitle());

        // The listener is replaced on each bind, so a recycled row opens the record it now shows
        // and not the one it showed before.
        holder.linearLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(position).getUrl()));
                // The context given to the constructor starts the viewer, so it must be a context
                // that can start activities.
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
        TextView textViewOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayoutParent = itemView.findViewById(R.id.linearLayoutParent);
            textViewOrder = itemView.findViewById(R.id.textViewOrder);
        }
    }
}
