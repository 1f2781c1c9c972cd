/*
 * Lets the user choose how to sign in: one button opens phone verification and the other opens
 * email sign-in, and either choice finishes this activity. The screen also shows the installed
 * version name. When it is started with the extra GoToMarket set to Yes, it shows a non-cancelable
 * update prompt whose OK button opens the app's store page.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;

public class Login_Method_Activity extends AppCompatActivity {
    @BindView(R.id.button_OTP_Sign_In)
    AppCompatButton button_OTP_Sign_In;
    @BindView(R.id.button_Sign_In_With_Email)
    AppCompatButton button_Sign_In_With_Email;
    @BindView(R.id.text_version_name)
    AppCompatTextView text_version_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_method);
        ButterKnife.bind(this);
        text_version_name.setText("Version : " + getVersionName());
        // The null check comes first because calling equals on a missing extra would throw; any
        // value other than Yes shows no prompt.
        if (getIntent().getStringExtra("GoToMarket") != null) {
            if (getIntent().getStringExtra("GoToMarket").equals("Yes")) {
                showAlertDialog(this);
            }
        }
    }

    /**
     * Reads this package's own info. If the package cannot be found, a toast is shown and an empty
     * string is returned, so the label reads "Version : " with nothing after it.
     */
    public String getVersionName() {
        String versionName = "";
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Application.showToast("Not Able To Get Version Name");
            e.printStackTrace();
        }
        return versionName;
    }

    @OnClick({R.id.button_OTP_Sign_In, R.id.button_Sign_In_With_Email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_OTP_Sign_In:
                startActivity(new Intent(this, Phone_Verification_Activity.class));
                // Finishing removes this chooser from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
                break;
            case R.id.button_Sign_In_With_Email:
                startActivity(new Intent(this, Sign_In_Activity.class));
                finish();
                break;
        }
    }

    public void showAlertDialog(Context context) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("New application update is available.\nYou are using old version app.")
                .setTitle("Old Version")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).create().show();
    }
}
