/*
 * Home screen for logged-in users. It shows a grid of feature tiles that differs for sales users
 * and everyone else, a banner carousel fetched from the server that advances on a timer, and a
 * logout confirmation. onCreate builds the views first and then stops at once if no login is
 * saved. Otherwise, for sales users, it checks that a location provider is on, requests location
 * permission, and reports both the last known position and one fresh fix to the server. Returning
 * from any started activity re-runs that provider check, so the settings dialog keeps coming back
 * until GPS or network location is enabled.
 */
package com.valvolin.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvolin.R;
import com.valvolin.adapter.BannerAdapter;
import com.valvolin.adapter.DashBoardAdapter;
import com.valvolin.model.ModelBannerResponse;
import com.valvolin.model.ModelCommonResponse;
import com.valvolin.model.ModelDashBoard;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.tedpark.tedpermission.rx2.TedRx2Permission;

import io.fabric.sdk.android.Fabric;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle, textViewLogout;
    /**
     * Backs the tile grid; it is filled once in initViews from saveData and the adapter holds this
     * same list.
     */
    private ArrayList<ModelDashBoard> mDashBoardList = new ArrayList<>();
    private RecyclerView recyclerViewList;
    DashBoardAdapter adapter;
    ViewPager viewPag;
    NestedScrollView nsc;
    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Crash reporting starts on every launch, including launches that end at the login check
        // below.
        Fabric.with(this, new Crashlytics());
        // The keyboard starts hidden and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The views are built before the login check, so the tile grid is chosen by isSales even
        // for a user who is then sent away.
        initViews();

        // Users without a saved login status get a toast and every activity in this task is
        // finished; nothing else runs for them.
        if (!PrefManager.getLoginStatus(this)) {
            Toast.makeText(this, "You are not logged in, Please login first", Toast.LENGTH_LONG).show();
            finishAffinity();
            return;
        }
        // Set before the location check, whose permission result can arrive at once.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Only sales users have their location checked and uploaded.
        if (PrefManager.isSales(this)) {
            checkLocation();
        }

        // Both requests are fire-and-forget; neither result changes anything on this screen except
        // the banner pager.
        fcmTokenSendToServer();
        setBanner();
    }

    /**
     * The carousel's timer ends with the screen.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Stays null until a banner response succeeds; onDestroy cancels it only if it was created.
     */
    Timer timer;
    /**
     * Index of the next page to show; the Runnable wraps it back to 0 when it reaches the banner
     * count.
     */
    int currentPage = 0;
    /**
     * The first advance comes 3000 ms after scheduling, and later advances come every 3000 ms.
     */
    final long DELAY_MS = 3000;
    final long PERIOD_MS = 3000;

    private void setBanner() {

        new RestClientApi().getApiService(this).getBanner().enqueue(new Callback<ModelBannerResponse>() {
            @Override
            public void onResponse(Call<ModelBannerResponse> call, Response<ModelBannerResponse> response) {
                // Boolean.parseBoolean is true only for the text "true" in any case; anything
                // else, including null, leaves the pager without an adapter and starts no timer.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Only the getImg value of each banner is passed to the pager adapter, in
                    // server order.
                    int size = response.body().getBannerList().size();
                    String[] img = new String[size];
                    for (int i = 0; i < size; i++) {
                        img[i] = response.body().getBannerList().get(i).getImg();
                    }

                    BannerAdapter adapterView = new BannerAdapter(DashBoardActivity.this, img);
                    viewPag.setAdapter(adapterView);
                    // Retrofit delivers onResponse on the main thread, so this Handler is bound to
                    // it; the Timer thread only posts Update here, which keeps every ViewPager
                    // call on the main thread.
                    final Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // With 3 banners the items shown are 0, 1, 2, then currentPage equals
                            // 3 and resets to 0, giving an endless cycle; with 0 banners it resets
                            // every tick and keeps requesting item 0.
                            if (currentPage == img.length) {
                                currentPage = 0;
                            }
                            viewPag.setCurrentItem(currentPage++, true);
                        }
                    };

                    timer = new Timer(); // This will create a new Thread
                    timer.schedule(new TimerTask() { // task to be scheduled

                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, DELAY_MS, PERIOD_MS);

                }
            }

            // A failed banner request is ignored: the pager stays empty and no timer is created.
            @Override
            public void onFailure(Call<ModelBannerResponse> call, Throwable t) {

            }
        });


    }

    /**
     * Sends the saved mobile number and FCM token to the server; the reply and any failure are
     * ignored.
     */
    private void fcmTokenSendToServer() {


        String mobile = PrefManager.getMobileNumber(this);
        String fcmToken = PrefManager.getFcmToken(this);


        new RestClientApi().getApiService(this).sendTokenToServer(mobile, fcmToken).enqueue(new Callback<ModelCommonResponse>() {
            @Override
            public void onResponse(Call<ModelCommonResponse> call, Response<ModelCommonResponse> response) {
            }

            @Override
            public void onFailure(Call<ModelCommonResponse> call, Throwable t) {
            }
        });

    }

    private void checkLocation() {
        final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Each provider flag stays false if isProviderEnabled throws, so an error counts as the
        // provider being disabled.
        boolean gps_enabled = false;

        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception ex) {

        }


        boolean network_enabled = false;


        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        } catch (Exception ex) {

        }

        // With neither provider on, a non-cancelable dialog offers only the settings screen,
        // started with request code 20. onActivityResult then calls checkLocation again. With at
        // least one provider on, the location upload starts.
        if (!gps_enabled && !network_enabled) {


            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setCancelable(false);
            dialog.setMessage(getResources().getString(R.string.gps_network_not_enabled));
            dialog.setPositiveButton(getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {


                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    startActivityForResult(myIntent, 20);
                }
            });

            dialog.show();
        } else {
            updateCurrentLocation();

        }


    }

    private void updateCurrentLocation() {
        // The sales check is repeated here, so non-sales users are skipped even when this is
        // reached from another path.
        if (PrefManager.isSales(this)) {
            DashBoardActivity activity = this;
            // TedRx2Permission shows the rationale texts and emits one result for both permissions
            // together.
            TedRx2Permission.with(this).setRationaleTitle("Permissoins?").setRationaleMessage("we need permission for Location").setPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE).request().subscribe(result -> {
                if (result.isGranted()) {

                    // After the grant, the location calls go ahead only if fine or coarse location
                    // is actually held; otherwise the method returns silently.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    // The cached location comes back first and is sent only when present.
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(DashBoardActivity.this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                String LAT = location.getLatitude() + "";
                                String LNG = location.getLongitude() + "";

                                updateLatestLocation(LAT, LNG);
                            }
                        }

                    });


                    // A single fresh fix is also requested and sent, so one check can post the
                    // location twice: once cached and once current.
                    SmartLocation.with(activity).location().oneFix().start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            String LAT = location.getLatitude() + "";
                            String LNG = location.getLongitude() + "";

                            updateLatestLocation(LAT, LNG);

                        }

                    });


                } else {


                    // A denial only shows a toast listing the denied permissions; nothing is
                    // uploaded.
                    Toast.makeText(activity, "Permission Denied\n" + result.getDeniedPermissions().toString(), Toast.LENGTH_SHORT).show();
                }
            }, error -> {


            });
        }


    }

    /**
     * Posts the sales profile id with coordinates as strings made by string concatenation, for
     * example a latitude of 12.5 becomes "12.5". The response and any failure are ignored.
     */
    final void updateLatestLocation(String LAT, String LNG) {


        new RestClientApi().getApiService(this).updateLocation(PrefManager.getSalesProfile(this).getId(), LAT, LNG).enqueue(new Callback<ModelCommonResponse>() {
            @Override
            public void onResponse(Call<ModelCommonResponse> call, Response<ModelCommonResponse> response) {
            }

            @Override
            public void onFailure(Call<ModelCommonResponse> call, Throwable t) {

            }
        });


    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewLogout = (TextView) findViewById(R.id.textViewLogout);
        textViewTitle.setText("Home");
        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        viewPag = (ViewPager) findViewById(R.id.viewPag);
        nsc = (NestedScrollView) findViewById(R.id.nsc);
        // The scroll view can take focus in touch mode and takes it before its children.
        nsc.setFocusableInTouchMode(true);
        nsc.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        recyclerViewList.setHasFixedSize(true);

        // Three columns: the six sales tiles fill two rows, while the seven tiles for other users
        // leave one tile alone in a third row.
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        recyclerViewList.setLayoutManager(grid);

        mDashBoardList.addAll(saveData());
        adapter = new DashBoardAdapter(this, mDashBoardList);

        recyclerViewList.setAdapter(adapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textViewLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The confirmation reuses the dialog_yes layout; its own title and description
                // views are filled here.
                final Dialog dialog = new Dialog(DashBoardActivity.this);
                dialog.setContentView(R.layout.dialog_yes);
                dialog.setTitle("");
                TextView textViewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
                textViewTitle.setText("Logout");
                TextView textViewDescription = (TextView) dialog.findViewById(R.id.textViewDescription);
                textViewDescription.setText("Do you want to logout?");

                dialog.show();

                Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);

                // Yes closes the dialog before logging out; No only closes it.
                buttonOk.setOnClickListener(new View.OnClickListener() {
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


    }

    /**
     * Clears the saved login status and the stored distributor info, then opens PreLoginActivity.
     * finishAffinity closes every activity in this task, so Back cannot return to the dashboard.
     */
    @RequiresApi(api = 16)
    private void logout() {

        Toast.makeText(DashBoardActivity.this, "Logout Successfully", Toast.LENGTH_SHORT).show();


        PrefManager.saveLoginStatus(this, false);
        PrefManager.saveDisInfo(this, null);


        Intent intent = new Intent(this, PreLoginActivity.class);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes this screen; other items go to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }


    /**
     * Builds the tiles by role, with ids numbered from 1 in display order. The same label can
     * carry a different id per role: for example, "Order" is id 2 for sales users but id 3 for
     * others.
     */
    private ArrayList<ModelDashBoard> saveData() {

        ArrayList<ModelDashBoard> mList = new ArrayList<>();
        if (PrefManager.isSales(this)) {
            mList.add(new ModelDashBoard(1, R.drawable.profile_male, "Profile"));
            mList.add(new ModelDashBoard(2, R.drawable.order, "Order"));
            mList.add(new ModelDashBoard(3, R.drawable.invoice, "Clients"));
            mList.add(new ModelDashBoard(4, R.drawable.enquiry, "Enquiry"));
            mList.add(new ModelDashBoard(5, R.drawable.support, "Support"));
            mList.add(new ModelDashBoard(6, R.drawable.download_red, "Download"));
        } else {
            mList.add(new ModelDashBoard(1, R.drawable.profile_male, "Profile"));
            mList.add(new ModelDashBoard(2, R.drawable.customer_report, "Report"));
            mList.add(new ModelDashBoard(3, R.drawable.order, "Order"));
            mList.add(new ModelDashBoard(4, R.drawable.invoice, "Invoice"));
            mList.add(new ModelDashBoard(5, R.drawable.enquiry, "Enquiry"));
            mList.add(new ModelDashBoard(6, R.drawable.support, "Support"));
            mList.add(new ModelDashBoard(7, R.drawable.download_red, "Download"));
        }
        return mList;

    }

    /**
     * Any result, whatever its request code, re-runs the provider check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkLocation();
    }
}
