/*
 * Produces one RecyclerView row per dashboard model, but only the list size matters. Each row gets
 * a drawable background that alternates between two resources by position, and nothing from the
 * model is shown.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvolin.R;
import com.valvolin.model.ModelDashBoard;

import java.util.ArrayList;

public class ClientDetailAdapter extends RecyclerView.Adapter<ClientDetailAdapter.ViewHolder> {

    private ArrayList<ModelDashBoard> data;
    private Context context;

    public ClientDetailAdapter(Context context, ArrayList<ModelDashBoard> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_client_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions (0, 2, 4) take gray_red_square and odd ones take gray_square. Unlike the
        // color-based adapters, this sets a drawable resource.
        holder.linearLayoutParent.setBackgroundResource((position % 2 == 0) ? R.drawable.gray_red_square : R.drawable.gray_square);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds only the row's parent layout, the one view that binding touches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutParent;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayoutParent = itemView.findViewById(R.id.linearLayoutParent);

        }
    }
}
