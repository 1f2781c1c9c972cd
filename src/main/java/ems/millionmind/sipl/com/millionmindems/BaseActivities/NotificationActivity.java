/*
 * Loads notifications for the stored user with one GET request when the screen is created, and
 * lists them in a RecyclerView. getNotificationData picks the Type header from the stored
 * candidate type and shows a shared progress dialog that the user cannot cancel. Its success
 * callback then parses the JSON array into notificationList. NotificationAdapter reads that list
 * and alternates row colours. An empty result, a parse failure or a network error each ends in a
 * toast, while a null or empty body ends silently.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Properties.Notification;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Also serves as the tag when the request is queued; nothing here cancels it.
     */
    public final static String TAG = "NotificationActivity";
    SharedPreferenceManager spMan;
    RecyclerView rvNotification;
    NotificationAdapter nAdapter;
    /**
     * Filled by the response callback and handed to the adapter as the same list object.
     */
    List<Notification> notificationList = new ArrayList<>();
    ProgressDialog progressDialog;
    LinearLayoutManager llm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        spMan = new SharedPreferenceManager(NotificationActivity.this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Notification");
        }

        // Built once and reused. Because it cannot be cancelled, only the two request callbacks
        // close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        rvNotification = (RecyclerView)findViewById(R.id.rvNotification);
        // Runs on every onCreate, so a configuration change that recreates the activity sends the
        // request again.
        getNotificationData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getNotificationData(){
        progressDialog.show();
        // Declared final so getHeaders in the anonymous request can read it.
        final String CANTYPE;
        // Any value other than "Employee" (case ignored) maps to "Candidate": "employee" gives
        // "Employee", and "Trainee" gives "Candidate".
        if( spMan.getCandidateType().equalsIgnoreCase("Employee") ){
            CANTYPE = "Employee";
        } else{
            CANTYPE = "Candidate";
        }
        StringRequest strReq = new StringRequest(Request.Method.GET,"https://hrms.example/API/EMSWebAPI/getNotificationData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        notificationList.clear();
                        // The dialog is closed before the early return so that a blank body does
                        // not leave the screen blocked.
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                        // A null or empty body returns with no list update and no toast.
                        if(response==null || response.isEmpty()) return;
                        JSONObject object;
                        try {
                            JSONArray array = new JSONArray(response);
                            if(array.length()>0) {
                                for (int x = 0; x < array.length(); x++) {
                                    // A missing key in any element throws, and the catch skips the
                                    // adapter setup. Rows parsed so far are not shown, and an
                                    // error toast appears.
                                    object = array.getJSONObject(x);
                                    Notification n = new Notification();
                                    n.DATE = object.getString("EntryDate");
                                    // Keys are matched exactly as written here against the
                                    // server's field names.
                                    n.NOTIFICATION = object.getString("Notifiaction");
                                    notificationList.add(n);
                                }
                            }

                            // Example: "[]" yields zero rows and the "No notifications" toast,
                            // while two valid elements bind a new adapter showing two rows.
                            if(notificationList.size()>0){
                                llm = new LinearLayoutManager(NotificationActivity.this);
                                rvNotification.setLayoutManager(llm);
                                nAdapter = new NotificationAdapter(NotificationActivity.this,notificationList);
                                rvNotification.setAdapter(nAdapter);
                                nAdapter.notifyDataSetChanged();
                            }else{
                                Toast.makeText(NotificationActivity.this,"No notifications for you.",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NotificationActivity.this,"Unable to read notifications.",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is not cancelable, so it must be closed here as well
                if(progressDialog.isShowing()) progressDialog.dismiss();
                error.getMessage();
                Toast.makeText(NotificationActivity.this,"Unable to load notifications. Please try again.",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Token",ApplicationConfiguration.GetToken());
                // Sends the stored candidate code for both employees and candidates.
                headers.put("EmployeeID",spMan.getCandidateCode());
                headers.put("Type",CANTYPE);
                return headers;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq,TAG);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

        Context context;
        List<Notification> notifyList;
        /**
         * Keeps the caller's list reference, so getItemCount follows later changes to that list.
         */
        public NotificationAdapter(Context context, List<Notification> notifyList) {
            this.context = context;
            this.notifyList = notifyList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.notification_adapter, parent, false);
            // The root of the inflated layout must be a CardView, or this cast throws.
            ViewHolder vh = new ViewHolder((CardView) v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Notification item = notifyList.get(position);
            CardView cardview = holder.cardview;
            // A value that reads "null", case ignored, is shown as blank.
            holder.txtDate.setText(item.DATE.equalsIgnoreCase("null")?"":item.DATE);
            holder.txtNotification.setText(item.NOTIFICATION.equalsIgnoreCase("null")?"":item.NOTIFICATION);
            // The colour is set on every bind because holders are recycled and would otherwise
            // keep an earlier row's colour. Rows 0, 2 and 4 are light grey, and rows 1 and 3 are
            // white.
            if (position % 2 == 0) {
                cardview.setBackgroundColor(Color.LTGRAY);
            } else {
                cardview.setBackgroundColor(Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            return notifyList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            CardView cardview;
            TextView txtDate, txtNotification;

            public ViewHolder(CardView v) {
                super(v);
                cardview = v;
                txtDate = (TextView) cardview.findViewById(R.id.txtDate);
                // Child views are looked up once per holder and reused across binds.
                txtNotification = (TextView) cardview.findViewById(R.id.txtNotification);
            }
        }
    }
}
