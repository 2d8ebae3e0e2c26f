/*
 * Shows the lines of an order being built, one RecyclerView row per request item. Each row shows
 * quantity, description, rate and line total, plus a delete icon. A delete goes through a
 * two-button confirmation dialog from Utility. Only after confirmation is the row's position
 * reported to the DeleteClickInterface given by the owner. The adapter never removes entries
 * itself; the owner of the list does that in its callback.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.ModelCreateOrderRequest;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.ViewHolder> {

    private ArrayList<ModelCreateOrderRequest> data;
    private Context context;
    /**
     * Receives confirmed delete requests. It is set in the constructor and called only from the
     * dialog's confirm callback.
     */
    DeleteClickInterface deleteClickInterface;
    private boolean isCompact;

    public CreateOrderAdapter(Context context, ArrayList<ModelCreateOrderRequest> data, DeleteClickInterface deleteClickInterface) {
        this.data = data;
        this.context = context;
        this.deleteClickInterface = deleteClickInterface;
    }

    /**
     * Callback for a confirmed delete; pos is the adapter position captured when the row was
     * bound.
     */
    public interface DeleteClickInterface {
        void onDeleteClicked(int pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_create_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Quantity, total and rate get an empty-string prefix so that setText takes them as text
        // rather than as a resource id.
        holder.textViewQuantity.setText("" + data.get(position).getQty());
        holder.textViewAmount.setText("" + data.get(position).getTotalAmount());
        holder.textViewDescription.setText(data.get(position).getDescription());
        // The rate column shows getAmount, while the amount column above shows getTotalAmount.
        holder.textViewRate.setText("" + data.get(position).getAmount());
        holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted unless the dialog's new-button callback fires. The position
                // is the one captured at this bind, so the owner must refresh the adapter after
                // each removal to keep positions in step.
                Utility.showTwoButtonDialog("Delete", "Do you wish to delete this entry",
                        context,
                        new Utility.ButtonClickInterface() {
                            @Override
                            public void onNewButtonClicked() {
                                deleteClickInterface.onDeleteClicked(position);
                            }
                        });
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutParent;
        TextView textViewAmount;
        TextView textViewDescription;
        TextView textViewQuantity;
        TextView textViewRate;
        ImageView imageViewDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            linearLayoutParent = itemView.findViewById(R.id.linearLayoutParent);
            textViewAmount = itemView.findViewById(R.id.textViewAmount);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            textViewQuantity = itemView.findViewById(R.id.textViewQuantity);
            textViewRate = itemView.findViewById(R.id.textViewRate);
            imageViewDelete = itemView.findViewById(R.id.imageViewDelete);

        }
    }
}
