/*
 * Each card is filled with labelled text built from one EmployeeRelationInfo. That same record is
 * stored as the tag on both icons, so a click handler reads its row from the clicked view rather
 * than from a captured position. Edit passes the record to setRecordInFields. Delete passes the
 * record's EmpFamilyDetailID and the candidate ID from SharedPreferenceManager to
 * deleteFamilyInfo. A click goes to FamilyInfoActivity when this adapter's Context is one.
 * Otherwise it goes to the Family_Info_Fragment instance if one exists, and it does nothing when
 * neither case holds.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.FamilyInfoActivity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Family_Info_Fragment;
import ems.millionmind.sipl.com.millionmindems.Properties.EmployeeRelationInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.List;

/**
 * Shows family members as cards whose edit and delete icons call back into the screen showing
 * them: FamilyInfoActivity or Family_Info_Fragment.
 */
public class Relation_Recycler_Adapter extends RecyclerView.Adapter<Relation_Recycler_Adapter.ViewHolder> {

    Context context;
    /**
     * The list is held by reference, not copied. getItemCount and binding follow whatever it
     * contains when RecyclerView asks.
     */
    List<EmployeeRelationInfo> relationList;

    public Relation_Recycler_Adapter(Context context, List<EmployeeRelationInfo> relationList) {
        this.context = context;
        this.relationList = relationList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_relation_template, parent, false);
        ViewHolder viewHolder = new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EmployeeRelationInfo info = relationList.get(position);

        // Each value is joined to its label by string concatenation, so a null field shows as the
        // word null, for example "DOB: null".
        holder.text_view_relative_name.setText("Name: " + info.Name);
        holder.text_view_relation.setText("Relation: " + info.Relation);
        holder.text_view_dob.setText("DOB: " + info.DOB);
        holder.text_view_is_residing.setText("Residing With Emp: " + info.IsResidingWithEmp);
        holder.text_view_Address.setText("Address: " + info.Address);
        holder.text_view_district.setText("District: " + info.District);
        holder.text_view_State.setText("State: " + info.State);
        holder.text_view_IsNominee.setText("IsNominee: " + info.IsNominee);
        holder.text_view_Percentage.setText("Percentage: " + info.Percentage);

        // Tagging each icon with its row's record on every bind keeps a recycled card's icons
        // pointing at the record it now shows.
        holder.img_edit.setTag(info);
        holder.img_delete.setTag(info);

        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast always succeeds, because this listener is attached only to img_edit,
                // which is bound as an AppCompatImageView.
                AppCompatImageView image_view = (AppCompatImageView) v;
                EmployeeRelationInfo employeeRelationInfo = (EmployeeRelationInfo) image_view.getTag();
                // The screen showing the list takes the row: the activity, or the dashboard's
                // family fragment.
                if (context instanceof FamilyInfoActivity) {
                    // The instanceof check tests this adapter's context, but the call goes through
                    // the activity's static instance field.
                    FamilyInfoActivity.instance.setRecordInFields(employeeRelationInfo);
                } else if (Family_Info_Fragment.getInstance() != null) {
                    Family_Info_Fragment.getInstance().setRecordInFields(employeeRelationInfo);
                }
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatImageView image_view = (AppCompatImageView) v;
                EmployeeRelationInfo  info=(EmployeeRelationInfo)image_view.getTag();
                if(context instanceof FamilyInfoActivity){
                    // The candidate ID is read at click time from a new SharedPreferenceManager.
                    // The activity takes the detail ID and candidate ID as two arguments, while
                    // the fragment takes them packed into a String array in the same order.
                    FamilyInfoActivity.instance.deleteFamilyInfo(info.EmpFamilyDetailID,
                            new SharedPreferenceManager(context).getCandidateID());
                } else if (Family_Info_Fragment.getInstance() != null) {
                    Family_Info_Fragment.getInstance().deleteFamilyInfo(new String[]{info.EmpFamilyDetailID,
                            new SharedPreferenceManager(context).getCandidateID()});
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return relationList.size();
    }


    /**
     * The nine text views and two icons are filled by ButterKnife.bind from the inflated card. The
     * card itself is kept in cardView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_relative_name)
        TextView text_view_relative_name;
        @BindView(R.id.text_view_relation)
        TextView text_view_relation;
        @BindView(R.id.text_view_dob)
        TextView text_view_dob;
        @BindView(R.id.text_view_is_residing)
        TextView text_view_is_residing;
        @BindView(R.id.text_view_Address)
        TextView text_view_Address;
        @BindView(R.id.text_view_district)
        TextView text_view_district;
        @BindView(R.id.text_view_State)
        TextView text_view_State;
        @BindView(R.id.text_view_IsNominee)
        TextView text_view_IsNominee;
        @BindView(R.id.text_view_Percentage)
        TextView text_view_Percentage;
        @BindView(R.id.img_edit)
        AppCompatImageView img_edit;
        @BindView(R.id.img_delete)
        AppCompatImageView img_delete;

        CardView cardView;

        public ViewHolder(CardView v) {
            super(v);
            cardView = v;
            ButterKnife.bind(this, v);
        }
    }
}
