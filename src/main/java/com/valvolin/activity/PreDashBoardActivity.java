/*
 * Home screen for dealers after login. It fetches the distributor records for the saved mobile
 * number and splits them by exact company name into two one-column lists, each with its own
 * adapter and empty-state view. initViews binds both lists to their adapters before hitApi runs,
 * so the callback only fills the backing lists and notifies. The logout link opens a confirm
 * dialog, and confirming clears the login flag and the saved distributor info, then returns to the
 * pre-login screen with the other screens closed.
 */
package com.valvolin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolin.R;
import com.valvolin.adapter.PreDashBoardAdapter;
import com.valvolin.model.DisInfo;
import com.valvolin.model.ModelDistributorDetailResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreDashBoardActivity extends NewBaseActivity {

    private RecyclerView recyclerViewList, recyclerViewNervyList;
    /**
     * These are the records matching the first company string in hitApi. The adapter holds this
     * reference, so the list is appended to and never replaced.
     */
    private ArrayList<DisInfo> mLinkLockList = new ArrayList<>();
    /**
     * These are the records matching the second company string in hitApi. The list is shared with
     * nervyAdapter the same way.
     */
    private ArrayList<DisInfo> mNervyLockList = new ArrayList<>();
    ImageView imageViewBack;
    TextView textViewTitle, textViewLogout;
    View viewNoRecordFoundLink,viewNoRecordFoundNervy;

    PreDashBoardAdapter adapter,nervyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_dash_board);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews(){
        imageViewBack=findViewById(R.id.imageViewBack);
        textViewTitle=findViewById(R.id.textViewTitle);
        textViewLogout=findViewById(R.id.textViewLogout);
        viewNoRecordFoundLink=findViewById(R.id.viewNoRecordFoundLink);
        viewNoRecordFoundNervy=findViewById(R.id.viewNoRecordFoundNervy);

        textViewTitle.setText("Home");
        recyclerViewList=findViewById(R.id.recyclerViewList);
        recyclerViewList.setHasFixedSize(true);
        GridLayoutManager layoutManager=new GridLayoutManager(this,1);
        recyclerViewList.setLayoutManager(layoutManager);
        adapter=new PreDashBoardAdapter(this,mLinkLockList);
        recyclerViewList.setAdapter(adapter);

        recyclerViewNervyList=findViewById(R.id.recyclerViewNervyList);
        recyclerViewNervyList.setHasFixedSize(true);
        GridLayoutManager nervyLayoutManager=new GridLayoutManager(this,1);
        recyclerViewNervyList.setLayoutManager(nervyLayoutManager);
        nervyAdapter=new PreDashBoardAdapter(this,mNervyLockList);
        recyclerViewNervyList.setAdapter(nervyAdapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textViewLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(PreDashBoardActivity.this);
                dialog.setContentView(R.layout.dialog_yes); // your custom view.
                dialog.setTitle("");
                // The dialog's views are looked up on the dialog, not on the activity, so
                // setContentView must run before these lookups.
                TextView textViewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
                textViewTitle.setText("Logout");
                TextView textViewDescription = (TextView) dialog.findViewById(R.id.textViewDescription);
                textViewDescription.setText("Do you want to logout?");
                dialog.show();

                Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        logout();
                    }
                });
                Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
                buttonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        hitApi();
    }

    private void hitApi(){
        mProgressDialog.show();
        // This is the number LoginActivity saves before it starts this screen.
        String mobile=PrefManager.getMobileNumber(this);
        RestClientApi api=new RestClientApi();
        api.getApiService(this).GetDistributorDetails(mobile).enqueue(new Callback<ModelDistributorDetailResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorDetailResponse> call, Response<ModelDistributorDetailResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Both filters read this one copy of the server list.
                    ArrayList<DisInfo> mDisInfoOriginal=new ArrayList<>();
                    mDisInfoOriginal.addAll(response.body().getDisInfo());
                    // The match uses exact, case-sensitive equals. A record whose company name is
                    // neither string appears in neither list.
                    mLinkLockList.addAll(getData("Link Locks",mDisInfoOriginal));
                    mNervyLockList.addAll(getData("Nervy Lock",mDisInfoOriginal));
                    // Each empty-state view follows its own list, so one section can show no
                    // records while the other has rows.
                    viewNoRecordFoundLink.setVisibility(mLinkLockList.size()==0?View.VISIBLE:View.GONE);
                    viewNoRecordFoundNervy.setVisibility(mNervyLockList.size()==0?View.VISIBLE:View.GONE);
                    adapter.notifyDataSetChanged();
                    nervyAdapter.notifyDataSetChanged();
                }else {
                    Utility.showDialog("Message", response.body().getMessage(),PreDashBoardActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ModelDistributorDetailResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error),PreDashBoardActivity.this);
            }
        });
    }

    /**
     * Scans mList and returns a new list of the entries whose company name equals companyName
     * exactly, keeping their original order. An empty input gives an empty list.
     */
    private ArrayList<DisInfo> getData(String companyName , ArrayList<DisInfo> mList){
        ArrayList<DisInfo> filterList=new ArrayList<>();
        for (int i=0;i<mList.size();i++){
            if(mList.get(i).getCompanyName().equals(companyName)){
                filterList.add(mList.get(i));
            }
        }
        return filterList;
    }

    /**
     * Clears the login flag and the saved distributor info, then starts the pre-login screen.
     * finishAffinity closes this activity and those below it, so Back cannot return to the
     * logged-in screens.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void logout(){
        Toast.makeText(this, "Logout Successfully", Toast.LENGTH_SHORT).show();
        PrefManager.saveLoginStatus(this,false);
        PrefManager.saveDisInfo(this,null);
        Intent intent=new Intent(this,PreLoginActivity.class);
        startActivity(intent);
        finishAffinity();
        finish();
    }
}
