/*
 * Shows each leave application from the supplied list as a card with five labelled text lines and
 * a detail button. Rows are read straight from the list reference passed in, one card per element.
 * Each button carries its row's LeaveType as its tag, so the click handler can find the
 * application id without using the row position.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.LeaveStatusReportActivity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.LeaveStatusReportFragment;
import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.R;

import java.util.List;

/**
 * Lists leave applications as cards. Each card's button opens the detail dialog for that
 * application through the static instance of the screen showing the list.
 */
public class LeaveStatusReport_Recycler_Adapter extends RecyclerView.Adapter<LeaveStatusReport_Recycler_Adapter.ViewHolder> {
    /**
     * Used only in the click handler, to tell which screen hosts the list.
     */
    Context context;
    List<LeaveType> listLeave;

    public LeaveStatusReport_Recycler_Adapter(Context context,List<LeaveType> listLeave)
    {
        this.context=context;
        this.listLeave=listLeave;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the card itself. The layout's
        // root must be a CardView or the cast fails.
        CardView cardView= (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_report_template,
                        parent,
                        false);
        ViewHolder viewHolder=new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LeaveType leaveTypeList= listLeave.get(position);
        // Each value is appended as it is, so a null field shows as the text "null". For example,
        // a LEAVE_DAYS of 2 shows as "Leave Days: 2".
        holder.text_view_applied_date.setText("Applied Date: "+leaveTypeList.APPLIED_DATE);
        holder.text_view_leave_type.setText("Leave Type: "+leaveTypeList.LEAVE_TYPE);
        holder.text_view_leave_date.setText("Leave Date: "+leaveTypeList.LEAVE_DATE);
        holder.text_view_leave_days.setText("Leave Days: "+leaveTypeList.LEAVE_DAYS);
        holder.text_view_leave_status.setText("Leave Status: "+leaveTypeList.LEAVE_STATUS);

        // A new listener is set on every bind. It reads the row from the button's tag instead of
        // capturing position, so a recycled holder acts on the item it currently shows.
        holder.btnViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              LeaveType leaveType=(LeaveType)((AppCompatButton)view).getTag();
              // The screen showing the report opens the detail: the activity, or the dashboard's
              // report fragment.
              if(context instanceof LeaveStatusReportActivity)
              {
                  // Only the application id, as a string, is passed on. The host screen builds and
                  // shows the dialog.
                  LeaveStatusReportActivity.instance.openLeaveDetailDialog(String.valueOf(leaveType.LEAVE_APPLICATION_ID));
              }
              else if(LeaveStatusReportFragment.getInstance()!=null)
              {
                  LeaveStatusReportFragment.getInstance().openLeaveDetailDialog(String.valueOf(leaveType.LEAVE_APPLICATION_ID));
              }
            }
        });
        // The tag is replaced on every rebind, so after recycling it always matches the displayed
        // row.
        holder.btnViewDetail.setTag(leaveTypeList);
    }

    @Override
    public int getItemCount() {
        // One card per list element, read from the list given to the constructor.
        return listLeave.size();
    }

    /**
     * Holds the card and its bound views. ButterKnife fills the annotated fields from the card in
     * the constructor, so they are set once construction returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        @BindView(R.id.text_view_applied_date)
        AppCompatTextView text_view_applied_date;

        @BindView(R.id.text_view_leave_type)
        AppCompatTextView text_view_leave_type;

        @BindView(R.id.text_view_leave_date)
        AppCompatTextView text_view_leave_date;

        @BindView(R.id.text_view_leave_days)
        AppCompatTextView text_view_leave_days;

        @BindView(R.id.text_view_leave_status)
        AppCompatTextView text_view_leave_status;

        @BindView(R.id.btnViewDetail)
        AppCompatButton btnViewDetail;

        public ViewHolder(CardView cardView)
        {
            super(cardView);
            this.cardView=cardView;
            ButterKnife.bind(this, cardView);
        }
    }
}
