/*
 * Shows a list of ESICInfo records as cards in a RecyclerView, one card per list entry.
 * onCreateViewHolder inflates the card layout, and the ViewHolder fills its TextView fields
 * through ButterKnife. onBindViewHolder then copies month, year, wages, both contributions and net
 * amount from the record at that position into those fields. The adapter keeps the list reference
 * it was given, so later changes to that list change what getItemCount reports.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Properties.ESICInfo;
import ems.millionmind.sipl.com.millionmindems.R;

import java.util.List;

public class ESIC_Recycler_Adapter extends RecyclerView.Adapter<ESIC_Recycler_Adapter.ViewHolder> {

    Context context;
    List<ESICInfo> docList;

    public ESIC_Recycler_Adapter(Context context, List<ESICInfo> docList) {
        this.context = context;
        this.docList = docList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The cast requires the layout's root element to be a CardView. Passing attachToRoot false
        // applies the parent's layout params and leaves attaching to RecyclerView.
        CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.esic_adapter_layout, viewGroup, false);
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // RecyclerView passes positions from 0 to getItemCount()-1, so get(i) stays in range as
        // long as docList changes are reported to the adapter.
        ESICInfo dr = docList.get(i);

        viewHolder.txt_month.setText(dr.Month);
        viewHolder.txt_year.setText(dr.Year);
        viewHolder.txt_wages.setText(dr.Wages);
        viewHolder.txt_emp_contr.setText(dr.EmployeeContr);
        viewHolder.txt_emplr_contr.setText(dr.EmployerContr);
        viewHolder.txt_net_amount.setText(dr.NetAmount);


    }

    @Override
    public int getItemCount() {
        return docList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {

        CardView cardView;
        @BindView(R.id.txt_month)
        TextView txt_month;

        @BindView(R.id.txt_year)
        TextView txt_year;

        @BindView(R.id.txt_wages)
        TextView txt_wages;

        @BindView(R.id.txt_emp_contr)
        TextView txt_emp_contr;

        @BindView(R.id.txt_emplr_contr)
        TextView txt_emplr_contr;

        @BindView(R.id.txt_net_amount)
        TextView txt_net_amount;



        public ViewHolder(@NonNull CardView cardView) {
            super(cardView);
            this.cardView = cardView;
            // Binding runs after super so the @BindView fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, cardView);
        }

    }

}
