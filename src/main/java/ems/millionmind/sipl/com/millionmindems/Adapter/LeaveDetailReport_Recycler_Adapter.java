/*
 * Shows LeaveType records as cards in a RecyclerView, one per list entry. onCreateViewHolder
 * inflates the leave report card, and the ViewHolder binds its four text views through
 * ButterKnife. onBindViewHolder writes labelled text for date, type, status and applied date of
 * the record at each position. getItemCount reads the stored list's size, so that list decides how
 * many rows appear.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.R;

import java.util.List;

public class LeaveDetailReport_Recycler_Adapter extends RecyclerView.Adapter<LeaveDetailReport_Recycler_Adapter.ViewHolder> {

    Context context;
    List<LeaveType> listLeave;

    public LeaveDetailReport_Recycler_Adapter(Context context, List<LeaveType> listLeave) {
        this.context = context;
        this.listLeave = listLeave;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout root must be a CardView for this cast. attachToRoot false leaves adding the
        // card to RecyclerView.
        CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leave_detail_report_template, viewGroup, false);
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LeaveType lv = listLeave.get(i);

        // Each value gets a fixed label: LEAVE_DATE "X" shows "Leave Date: X". A null field shows
        // "Leave Date: null".
        viewHolder.text_view_leave_date.setText("Leave Date: "+lv.LEAVE_DATE);
        viewHolder.text_view_leave_type.setText("Leave Type: "+lv.LEAVE_TYPE);
        viewHolder.text_view_leave_status.setText("Leave Status: "+lv.LEAVE_STATUS);
        viewHolder.text_view_applied_date.setText("Applied Date: "+lv.APPLIED_DATE);

    }

    @Override
    public int getItemCount() {
        return listLeave.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder
    {

        CardView cardView;

        @BindView(R.id.text_view_leave_date)
        AppCompatTextView text_view_leave_date;

        @BindView(R.id.text_view_leave_type)
        AppCompatTextView text_view_leave_type;

        @BindView(R.id.text_view_leave_status)
        AppCompatTextView text_view_leave_status;

        @BindView(R.id.text_view_applied_date)
        AppCompatTextView text_view_applied_date;


        public ViewHolder(@NonNull CardView cardView) {
            super(cardView);
            this.cardView = cardView;
            // Binding follows super so the fields are set before the first onBindViewHolder.
            ButterKnife.bind(this, cardView);
        }

    }

}
