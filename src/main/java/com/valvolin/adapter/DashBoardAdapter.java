/*
 * Builds the home-screen grid in a RecyclerView. Each tile shows a title and icon from its model
 * and, when tapped, starts an activity chosen by the user's role from PrefManager. The model's id,
 * not the tile's position, selects the target: ids count from 1 into one of two class tables, one
 * for sales users and one for the rest. The exception is the tile at position 1 for sales users.
 * It opens a dialog to choose a company first, then starts CreateOrderActivity with that choice.
 */
package com.valvolin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.activity.ClientListActivity;
import com.valvolin.activity.CreateOrderActivity;
import com.valvolin.activity.CustomerReportActivity;
import com.valvolin.activity.DistributorOrderListActivity;
import com.valvolin.activity.DistributorProfileActivity;
import com.valvolin.activity.DownloadActivity;
import com.valvolin.activity.EnquiryActivity;
import com.valvolin.activity.FaqActivity;
import com.valvolin.activity.InvoiceListActivity;
import com.valvolin.activity.ProfileActivity;
import com.valvolin.model.ModelDashBoard;
import com.valvolin.utils.DynamicSquareLayout;
import com.valvolin.utils.PrefManager;

import java.util.ArrayList;

public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.ViewHolder> {

    private ArrayList<ModelDashBoard> data;
    private Context context;


    public DashBoardAdapter(Context context, ArrayList<ModelDashBoard> data) {
        this.data = data;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_dashboard, parent, false);
        return new DashBoardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Target screens for non-sales users, indexed by id minus 1, so ids must lie in 1..7; for
        // example, id 3 opens DistributorOrderListActivity.
        Class[] toClassNames = {
                DistributorProfileActivity.class, CustomerReportActivity.class,
                DistributorOrderListActivity.class, InvoiceListActivity.class,
                EnquiryActivity.class, FaqActivity.class, DownloadActivity.class};
        // Target screens for sales users. With six entries, ids must lie in 1..6; the same id 3
        // opens ClientListActivity here. An id outside the range throws
        // ArrayIndexOutOfBoundsException on tap.
        Class[] toSalesClassNames = {
                ProfileActivity.class, InvoiceListActivity.class,
                ClientListActivity.class, EnquiryActivity.class,
                FaqActivity.class, DownloadActivity.class};

        holder.textViewTitle.setText(data.get(position).getTitle());
        // getDrawableId must return a drawable resource id, since setImageResource resolves it.
        holder.imageViewLogo.setImageResource(data.get(position).getDrawableId());


        holder.linearLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check uses the adapter position, not the id, so it depends on the order of
                // tiles in the list. isSales is read on each tap, not at bind time.
                if (PrefManager.isSales(context) && position == 1) {
                    // Sales users pick the company before creating an order
                    showDialog();
                } else {
                    Intent intent = new Intent(context, PrefManager.isSales(context) ?
                            toSalesClassNames[data.get(position).getId() - 1] :
                            toClassNames[data.get(position).getId() - 1]);
                    context.startActivity(intent);
                }
            }

            // Declared inside the anonymous listener so it can reach context. It builds a fresh
            // Dialog on every call.
            private void showDialog() {

                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.choose_dialog);
                dialog.setTitle("");
                // The views are looked up after setContentView, because findViewById on the dialog
                // searches the layout set there.
                TextView textViewLinkLock = (TextView) dialog.findViewById(R.id.textViewLinkLock);
                TextView textViewNervyLock = (TextView) dialog.findViewById(R.id.textViewNervyLock);
                dialog.show();
                textViewLinkLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first. Both buttons start CreateOrderActivity
                        // and differ only in the "company" extra.
                        dialog.dismiss();
                        Intent intent = new Intent(context, CreateOrderActivity.class);
                        intent.putExtra("company", "Link Locks");
                        context.startActivity(intent);
                    }
                });
                textViewNervyLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, CreateOrderActivity.class);
                        intent.putExtra("company", "Nervy Lock");
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the tile's title, its icon, and the square parent layout that receives the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTitle;
        private DynamicSquareLayout linearLayoutParent;
        private ImageView imageViewLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            linearLayoutParent = itemView.findViewById(R.id.linearLayoutParent);
            imageViewLogo = itemView.findViewById(R.id.imageViewLogo);
        }
    }
}
