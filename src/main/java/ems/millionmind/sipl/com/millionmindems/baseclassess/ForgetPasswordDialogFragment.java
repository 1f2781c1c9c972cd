/*
 * Shows a dialog that asks for a code and, on OK, sends it to a web API to start password
 * recovery, then shows the server's reply in an alert. onCreateView inflates the layout, binds the
 * views, and creates the connection checker and alert manager that onClick and forgetPassword rely
 * on. Clicks therefore work only after it has run. forgetPassword queues a GET on the
 * application's shared request queue under this fragment's tag, passing the code in a header.
 * Cancel and onDetach drop requests with that tag, so a reply does not arrive after the dialog is
 * gone.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordDialogFragment extends DialogFragment {
    /**
     * Groups this fragment's requests in the shared queue. The same string is used both to queue
     * and to cancel.
     */
    String tag_string_req = "ForgetPasswordDialogFragment";
    @BindView(R.id.edit_text_tpcode)
    AppCompatEditText edit_text_tpcode;
    @BindView(R.id.button_cancel)
    AppCompatButton button_cancel;
    @BindView(R.id.button_ok)
    AppCompatButton button_ok;
    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;
    /**
     * Both are created in onCreateView, so they are null until the view exists.
     */
    AlertDialogManager alertDialog;
    ConnectionDetector cd;

    public ForgetPasswordDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ForgetPasswordDialogFragment.
     */
    public static ForgetPasswordDialogFragment newInstance(String param1, String param2) {
        ForgetPasswordDialogFragment fragment = new ForgetPasswordDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_forget_password_dialog, container, false);
        // Let the list container fill the dialog
        final FrameLayout frameLayout = (FrameLayout) fragmentView.findViewById(R.id.listContainer);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getDialog().setTitle("Forget Password");
        // Binding must happen before any click or request, because it fills the view fields and
        // attaches the onClick listeners.
        ButterKnife.bind(this, fragmentView);
        cd = new ConnectionDetector(getActivity());
        alertDialog = new AlertDialogManager(getActivity());
        return fragmentView;
    }

    @OnClick({R.id.button_cancel, R.id.button_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                // Cancels any in-flight recovery request before dismissing, so its listener does
                // not update the progress bar of a closed dialog.
                if (getDialog().isShowing()) {
                    Application.getInstance().cancelPendingRequests(tag_string_req);
                    getDialog().dismiss();
                }
                break;
            case R.id.button_ok:
                // Checks connectivity first and then that the code field is not empty, and either
                // failure shows a toast and sends nothing. The emptiness test uses the untrimmed
                // text, so whitespace-only input passes it, while the header sends the trimmed
                // value.
                if (cd.isConnectingToInternet()) {
                    if (!edit_text_tpcode.getText().toString().isEmpty()) {
                        forgetPassword();
                    } else {
                        Application.showToast(getResources().getString(R.string.forget_password_tpcode_validation));
                    }
                } else {
                    Application.showToast(getResources().getString(R.string.internet_connection_error));
                }
                break;
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    public void forgetPassword() {
        // The bar stays visible until one of the two listeners hides it.
        progressbar.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://api.example/API/EMSWebAPI/forgetPassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressbar.setVisibility(View.INVISIBLE);
                // The expected reply is a JSON array whose first object carries either an Error or
                // a Status message. An empty array, or an object with neither key, shows nothing
                // and leaves the dialog open.
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() != 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            if (jsonObject.has("Error")) {
                                alertDialog.showDialog(getResources().getString(R.string.forget_password_otp_status), jsonObject.getString("Error"), false, null, null);
                            } else if (jsonObject.has("Status")) {
                                alertDialog.showDialog(getResources().getString(R.string.forget_password_otp_status), jsonObject.getString("Status"), false, null, null);
                                if (getDialog() != null && getDialog().isShowing()) {
                                    getDialog().dismiss();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        alertDialog.showDialog(getResources().getString(R.string.forget_password_otp_status), response, false, null, null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.setVisibility(View.INVISIBLE);
                // The failure text comes from VolleyErrorList.
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("TPCode", edit_text_tpcode.getText().toString().trim());
                return headers;
            }
        };
        // Queued under the tag so the cancel button and onDetach can drop it.
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling on detach keeps a late reply from reaching listeners that call getResources
        // and getDialog on a fragment that is no longer attached.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }
}
