/*
 * Shows a candidate's documents as cards, each with two actions: viewing the image and deleting
 * the record. Viewing passes the document id to the document info activity's getDocImage, but only
 * when the device is online and the activity instance exists. Deleting first asks for
 * confirmation. It then sends a GET to the delete endpoint with the token, the document id and
 * candidate values from shared preferences as headers, and reports the JSON reply in a dialog.
 * After a successful delete, pressing that dialog's button makes the activity reload the
 * candidate's documents, which is how the list gets updated.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.CandidateDocumentInfoActivity;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Document_Info_Recycler_Adapter  extends RecyclerView.Adapter<Document_Info_Recycler_Adapter.ViewHolder>{
    Context context;
    List<DocumentInfo> docList;
    /**
     * Tag attached to every request this adapter adds to the shared Volley queue.
     */
    String tag_string_req="DocumentInfoRecyclerAdapter";
    ConnectionDetector connectionDetector;
    AlertDialogManager alertDialogManager;
    ProgressDialog pDialog;
    AsyncTask deleteTask,imageTask;
    SharedPreferenceManager sharedPreferenceManager;
    public Document_Info_Recycler_Adapter(Context context, List<DocumentInfo> docList) {
        this.context = context;
        this.docList = docList;
        connectionDetector = new ConnectionDetector(context);
        alertDialogManager = new AlertDialogManager(context);
        // The adapter builds one progress dialog, which showDialog and dismissDialog reuse.
        pDialog = new ProgressDialog(context);
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        CardView cardView = (CardView) inflater.inflate(R.layout.document_info_recycler_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DocumentInfo info=docList.get(position);
        holder.text_doc_type.setText("Document: "+info.DocType);
        holder.text_sub_doc_type.setText("Sub-Document: "+info.SubDocType);
        // The caption is shown as it is, with no label in front.
        holder.text_caption.setText(info.Caption);

        holder.button_view_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // A tap while offline does nothing and shows no message.
                if(connectionDetector.isConnectingToInternet())
                {
                    if(CandidateDocumentInfoActivity.getInstance()!=null)
                    {
                        CandidateDocumentInfoActivity.getInstance().getDocImage(info.CandidateDocID);
                    }
                }


            }
        });

        holder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Deletion starts only from this dialog's confirm callback.
                alertDialogManager.showDialog("Confirm Delete", "Do you want to delete the document details?", true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        deleteDoc(info.CandidateDocID);
                    }
                }, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return docList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_doc_type)
        TextView text_doc_type;

        @BindView(R.id.text_sub_doc_type)
        TextView text_sub_doc_type;

        @BindView(R.id.text_caption)
        TextView text_caption;

        @BindView(R.id.button_view_photo)
        AppCompatButton button_view_photo;

        @BindView(R.id.button_delete)
        AppCompatButton button_delete;

        CardView cardView;

        public ViewHolder(CardView cardView) {
            super(cardView);
            this.cardView=cardView;
            ButterKnife.bind(this,cardView);
        }
    }

    public void deleteDoc(final String candidateDocID) {
        // While offline, the method returns without sending a request or showing anything.
        if(!connectionDetector.isConnectingToInternet()) {
            return;
        }
        StringRequest strReq=new StringRequest(Request.Method.GET,
                "https://ems.example/API/EMSWebAPI/deleteDocument",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Starts as a failure with the string resource message, which is what
                        // appears when the response is null or the array is empty.
                        boolean recordSaveStatus=false;
                        String recordSaveMsg= context.getResources().getString(R.string.record_save_status_fail);
                        if(response!=null) {
                            try {
                                JSONArray array = new JSONArray(response);
                                if(array.length()>0) {
                                    JSONObject jsonObject = array.getJSONObject(0);
                                    // Only the first array element is read, and an "Error" key
                                    // takes precedence over State, with its text becoming the
                                    // message.
                                    if (!jsonObject.has("Error")) {
                                        // A true State marks success and Res supplies the text. A
                                        // false State keeps the failure but still shows Res. For
                                        // example, [{"State":true,"Res":"Deleted"}] gives a
                                        // success dialog reading Deleted.
                                        if (jsonObject.getBoolean("State")) {
                                            recordSaveStatus = true;
                                            recordSaveMsg = jsonObject.getString("Res");
                                            notifyDataSetChanged();
                                        } else {
                                            recordSaveMsg = jsonObject.getString("Res");
                                        }
                                    } else {
                                        recordSaveMsg = jsonObject.getString("Error");
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON, or a missing State or Res key, ends up here, and
                                // the parser's message is shown as the failure text.
                                recordSaveMsg=e.getMessage();
                            }
                        }
                        if(recordSaveStatus) {
                            alertDialogManager.showDialog(context.getResources().getString(R.string.record_save_status_title), recordSaveMsg, false, new ICustomClickListener() {
                                @Override
                                public void onClick() {
                                    // Pressing the success dialog's button reloads the documents
                                    // through the activity, so the deleted entry leaves the list.
                                    CandidateDocumentInfoActivity.getInstance().getCandidateDocumentDetail();
                                }
                            }, null);
                        }
                        else {
                            alertDialogManager.showDialog(context.getResources().getString(R.string.record_save_status_title), recordSaveMsg, false, new ICustomClickListener() {
                                @Override
                                public void onClick() {
                                }
                            }, null);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // All network and HTTP errors get the same generic failure text, and the error
                // details are not shown.
                alertDialogManager.showDialog(context.getResources().getString(R.string.record_save_status_title), context.getResources().getString(R.string.record_save_status_fail), false, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                    }
                }, null);
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley builds the headers when it performs the request, so the preference values
                // read here are the ones current at that moment.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("CandidateDocID", candidateDocID);
                SharedPreferences sharedPreferences=context.getSharedPreferences("Candidate",Context.MODE_PRIVATE);
                // The candidate id and type come from the "Candidate" preferences file, with the
                // id defaulting to "0" when none is stored.
                headers.put("CandidateID",sharedPreferences.getString("CandidateID","0"));
                headers.put("Type",sharedPreferences.getString("CandidateType",""));
                return headers;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Shows the shared progress dialog as non-cancelable, so it stays on screen until
     * dismissDialog is called.
     */
    public void showDialog() {
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void dismissDialog() {
        if(pDialog!=null) {
            pDialog.dismiss();
        }
    }
}
