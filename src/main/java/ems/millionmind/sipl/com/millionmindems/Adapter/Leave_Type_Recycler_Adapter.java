/*
 * Edits a list of leave dates, one card per date, each with a spinner for its leave type. Each
 * spinner choice is written back into the matching LeaveType entry. The list lives in a static
 * field, so the static helpers read, clear and count whatever list the most recently constructed
 * adapter received. Rows are matched by each entry's POSITION field, not by adapter position. Each
 * spinner carries its holder as its tag, so its listener finds the row it currently shows.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.helpers.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Leave_Type_Recycler_Adapter extends RecyclerView.Adapter<Leave_Type_Recycler_Adapter.ViewHolder> {
    Context context;
    /**
     * Shared by all instances. The constructor replaces it with the caller's list reference, which
     * is then edited in place.
     */
    private static List<LeaveType> leaveTypeList = new ArrayList<>();

    public Leave_Type_Recycler_Adapter(Context context,List<LeaveType> leaveTypeList) {
        this.context=context;
        Leave_Type_Recycler_Adapter.leaveTypeList = leaveTypeList;
    }

    @Override
    public Leave_Type_Recycler_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView cardView= (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_date_template,
                        parent,
                        false);
        ViewHolder viewHolder=new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Leave_Type_Recycler_Adapter.ViewHolder holder, final int position) {
        LeaveType dates= leaveTypeList.get(position);
        // Stored so the spinner listener knows which entry to update. It is the entry's own
        // POSITION value, not the row index; for example, row 0 may carry POSITION 3.
        holder.position=dates.POSITION;

        holder.text_view_leave_date.setText(dates.LEAVE_DATE);
        // Restores the spinner to the stored leave type, using the index CommonFunction.getIndex
        // finds for it in the spinner.
        holder.spinner_leave_type.setSelection(CommonFunction.getIndex(holder.spinner_leave_type, dates.LEAVE_TYPE));
        holder.spinner_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The holder comes from the spinner's tag, so after recycling the update goes to
                // the entry the row now shows.
                ViewHolder viewHolder=(ViewHolder)((AppCompatSpinner)adapterView).getTag();
                saveSpinnerState(viewHolder.position,viewHolder.spinner_leave_type.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.spinner_leave_type.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return leaveTypeList.size();
    }
    /**
     * Scans the whole list and sets LEAVE_TYPE on every entry whose POSITION equals the given one.
     * With no match nothing changes; with duplicates, all of them change.
     */
    public void saveSpinnerState(int position,String leaveType) {
        for(int index=0;index<leaveTypeList.size();index++)
        {
            if(position==leaveTypeList.get(index).POSITION)
            {
                leaveTypeList.get(index).LEAVE_TYPE=leaveType;
            }
        }

    }
    public static List<LeaveType> getProcessedLeaveList()
    {
        return leaveTypeList;
    }
    /**
     * Empties the shared list in place and returns the same reference, so any adapter or caller
     * holding it sees it empty.
     */
    public static List<LeaveType> clearList()
    {
        leaveTypeList.clear();
        return leaveTypeList;
    }
    public static int getListSize()
    {
        return leaveTypeList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        /**
         * Copy of the bound entry's POSITION, refreshed on every bind.
         */
        int position;
        @BindView(R.id.text_view_leave_date)
        AppCompatTextView text_view_leave_date;

        @BindView(R.id.spinner_leave_type)
        AppCompatSpinner spinner_leave_type;

        public ViewHolder(CardView cardView)
        {
            super(cardView);
            this.cardView=cardView;
            ButterKnife.bind(this, cardView);
        }
    }
}
