/*
 * Shows employee references as read-only cards, one per entry in the list it was given. Each card
 * displays the reference's name, mobile number, status and city. The list is held by reference,
 * not copied. getItemCount and onBindViewHolder read whatever the list holds at the time
 * RecyclerView calls them.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Properties.EmployeeReferenceInfo;
import ems.millionmind.sipl.com.millionmindems.R;

import java.util.List;

public class Reference_Recycler_Adapter extends RecyclerView.Adapter<Reference_Recycler_Adapter.ViewHolder> {

    Context context;
    List<EmployeeReferenceInfo> referenceList;

    public Reference_Recycler_Adapter(Context context, List<EmployeeReferenceInfo> referenceList) {
        this.context = context;
        this.referenceList = referenceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.reference_recycler_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(cardView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The values are set without label prefixes. A null field shows as empty text, because
        // TextView.setText treats null as an empty string.
        EmployeeReferenceInfo referenceInfo = referenceList.get(position);
        holder.text_view_Ref_Name.setText(referenceInfo.ReferenceName);
        holder.text_view_Ref_Mobile_No.setText(referenceInfo.ReferenceMobileNo);
        holder.text_view_Status.setText(referenceInfo.Status);
        holder.text_view_city.setText(referenceInfo.City);
    }

    @Override
    public int getItemCount() {
        return referenceList.size();
    }

    /**
     * ButterKnife fills the four annotated text views from the inflated card. The card itself is
     * also kept in cardView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_Ref_Name)
        TextView text_view_Ref_Name;
        @BindView(R.id.text_view_Ref_Mobile_No)
        TextView text_view_Ref_Mobile_No;
        @BindView(R.id.text_view_Status)
        TextView text_view_Status;
        @BindView(R.id.text_view_city)
        TextView text_view_city;

        CardView cardView;

        public ViewHolder(CardView v) {
            super(v);
            cardView = v;
            ButterKnife.bind(this, v);
        }
    }
}
