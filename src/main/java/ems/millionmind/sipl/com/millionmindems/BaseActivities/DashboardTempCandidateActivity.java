/*
 * Shows the candidate dashboard: a navigation drawer and five buttons that open the basic info,
 * bank info, document info and job search screens, or log the user out. Button clicks (wired by
 * ButterKnife), drawer items and the toolbar logout item all lead either to navigationOfActivity
 * or to the same logout confirmation. On confirm, that dialog clears the stored preferences, opens
 * the login-method screen and finishes this activity. A static instance reference is set in
 * onCreate and onStart and cleared in onDestroy. Back closes an open drawer first; otherwise it
 * needs a second press within two seconds to leave.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

public class DashboardTempCandidateActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    @BindView(R.id.btnBankDetail)
    Button btnBankDetail;
    @BindView(R.id.btnDocumentInfo)
    Button btnDocumentInfo;
    @BindView(R.id.btnJobSearch)
    Button btnJobSearch;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.btnCandidateHome)
    Button btnCandidateHome;
    DrawerLayout drawer;
    CircleImageView img_candidate_profile_pic;
    private static final int RESULT_BROWSE_IMAGE = 699;
    Toolbar toolbar;
    /**
     * Set by the first back press and reset by a task posted for 2000 ms later; a back press while
     * it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    AlertDialogManager alertDialogManager;
    SharedPreferenceManager spManager;
    /**
     * Static handle to the live dashboard; onDestroy clears it only when it still refers to this
     * object, so a newer dashboard that has already replaced it keeps its reference.
     */
    public static DashboardTempCandidateActivity instance;
    /**
     * True from onStart until onPause, onStop or onDestroy.
     */
    boolean isActivityOnFront = false;
    String tag_string_req = "DashboardTempCandidateActivity";
    MenuItem action_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_temp_candidate);
        // Binding has to come after setContentView, because it looks up the annotated buttons in
        // the inflated layout and sends their clicks to onClick.
        ButterKnife.bind(this);
        instance = this;
        alertDialogManager = new AlertDialogManager(this);
        spManager = new SharedPreferenceManager(this);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The drawer field must be assigned before the FromBackwards check below, because
        // navigationOfActivity and onBackPressed read it.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (toolbar != null)
        {
            toolbar.setTitle("Acme EMS");
            toolbar.setSubtitle("Dashboard");
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's menu icon; syncState makes that icon match
        // whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.getHeaderView(0);
        navigationView.getMenu();

        if(getIntent() != null)
        {
            // When the starting intent carries FromBackwards=true, the basic info screen is opened
            // at once on top of the dashboard; when the extra is absent it defaults to false.
            boolean fromBackwards = getIntent().getBooleanExtra("FromBackwards", false);
            if (fromBackwards)
            {
                navigationOfActivity(BasicInfoActivity.class);
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        isActivityOnFront = true;

        instance = this;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isActivityOnFront = false;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        isActivityOnFront = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isActivityOnFront = false;
        if (instance == this)
        {
            instance = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.logout_menu, menu);
        // The logout item is kept in a field once the menu has been inflated.
        action_logout = menu.findItem(R.id.action_logout);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Choosing logout only shows the confirmation dialog; the clearing runs later in the
        // listener if the user confirms. The superclass result is returned in every case.
        if (id == R.id.action_logout)
        {
            alertDialogManager.showDialog(getResources().getString(R.string.logout_title), getResources()
                    .getString(R.string.logout_message), true, new ICustomClickListener()
            {
                @Override
                public void onClick()
                {
                    // Both the general and the attendance preference sets are cleared before the
                    // login-method screen starts; finish removes the dashboard so that back cannot
                    // return to it.
                    spManager.removeSharedPreference();
                    spManager.removeAttendanceSharedPreference();
                    Intent intent = new Intent(DashboardTempCandidateActivity.this, Login_Method_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }, null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A single handler serves all five bound buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btnCandidateHome, R.id.btnBankDetail, R.id.btnDocumentInfo, R.id.btnJobSearch, R.id.btnLogout})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnCandidateHome:
                navigationOfActivity(BasicInfoActivity.class);
                break;
            case R.id.btnBankDetail:
                navigationOfActivity(BankInfoActivity.class);
                break;
            case R.id.btnDocumentInfo:
                navigationOfActivity(CandidateDocumentInfoActivity.class);
                break;
            case R.id.btnJobSearch:
                navigationOfActivity(JobSearchActivity.class);
                break;
            case R.id.btnLogout:
                alertDialogManager.showDialog(getResources().getString(R.string.logout_title), getResources()
                        .getString(R.string.logout_message), true, new ICustomClickListener()
                {
                    @Override
                    public void onClick()
                    {
                        spManager.removeSharedPreference();
                        spManager.removeAttendanceSharedPreference();
                        Intent intent = new Intent(DashboardTempCandidateActivity.this, Login_Method_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }, null);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the drawer if it is open, so it is not still showing on return, then starts cls
     * without finishing this activity, so back comes back to the dashboard.
     */
    public void navigationOfActivity(Class<?> cls)
    {
        if(drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }

        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Returning true marks the item as handled; any id not listed returns false.
        switch (item.getItemId())
        {
            case R.id.nav_candidate_basic_info:
                navigationOfActivity(BasicInfoActivity.class);
                return true;

            case R.id.nav_candidate_bank_info:
                navigationOfActivity(BankInfoActivity.class);
                return true;

            case R.id.nav_candidate_document_info:
                navigationOfActivity(CandidateDocumentInfoActivity.class);
                return true;

            case R.id.nav_candidate_job_search:
                navigationOfActivity(JobSearchActivity.class);
                return true;

            case R.id.nav_candidate_logout:
                alertDialogManager.showDialog(getResources().getString(R.string.logout_title), getResources()
                        .getString(R.string.logout_message), true, new ICustomClickListener()
                {
                    @Override
                    public void onClick()
                    {
                        spManager.removeSharedPreference();
                        spManager.removeAttendanceSharedPreference();
                        Intent intent = new Intent(DashboardTempCandidateActivity.this, Login_Method_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }, null);
                return true;

            default:
                return false;
        }
    }

        @Override
    public void onBackPressed()
    {
        // An open drawer takes priority, so that back press only closes it and does not count
        // toward exiting.
        if(drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            // Example: a press at 0 s sets the flag and shows the toast, and a second press at 1.5
            // s exits through super. A second press at 2.5 s instead finds the flag reset and
            // starts the cycle again.
            if (doubleBackToExitPressedOnce)
            {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Application.showToast("Please click BACK again to exit");

            // The Handler is created on the UI thread, so the reset also runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }
}
