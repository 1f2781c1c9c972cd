/*
 * Shows the PDF entries in reverse order as cards and keeps a set of selected positions for the
 * appointment letter activity's action mode. Binding fills in the name, creation date and size,
 * and sets up taps. While that activity has an action mode, a tap or a long press passes the row's
 * current position to the activity; otherwise a tap opens the file. The activity is expected to
 * call toggleSelection or removeSelection, which redraw every row so the highlight set in
 * onBindViewHolder follows the selection.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.AppointmentLetterActivity;
import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.PDFClass;

import java.util.ArrayList;
import java.util.Collections;

public class Appointment_Letter_Display_Recycler_Adapter extends RecyclerView.Adapter<Appointment_Letter_Display_Recycler_Adapter.ViewHolder>{

    ArrayList<PDFInfo> pdfList;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Holds the selected positions, storing only true values, so its size equals the number of
     * selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    AlertDialogManager alertDialogManager;

    public Appointment_Letter_Display_Recycler_Adapter(Context context, ArrayList<PDFInfo> pdfList) {
        this.context = context;
        this.pdfList = pdfList;
        // Reverses the caller's list in place, so any code sharing that list, and every position
        // this adapter reports, refer to the reversed order.
        Collections.reverse(this.pdfList);
        mSelectedItemsIds = new SparseBooleanArray();
        alertDialogManager = new AlertDialogManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        CardView cardView = (CardView) inflater.inflate(R.layout.pay_slip_pdf_recycler_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
      final CardView cardView = holder.cardView;
      final PDFInfo info = pdfList.get(position);
        holder.text_pay_slip_pdf_name.setText("Name: "+info.PdfSimpleName);
        holder.text_pay_slip_pdf_creation_date.setText("Creation Date: "+info.PdfCreationDate);
        // Divides the byte count by 1000 as a float, so a PdfSize of 2048 shows as "Size: 2.048
        // KB".
        holder.text_pay_slip_pdf_size.setText("Size: "+String.valueOf((float)info.PdfSize/1000)+" KB");
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(AppointmentLetterActivity.instance!=null && AppointmentLetterActivity.instance.mActionMode!=null){
                    // getAdapterPosition is read when the click happens, not when the row was
                    // bound, so the value matches the row's current place in the list.
                    AppointmentLetterActivity.instance.onListItemSelect(holder.getAdapterPosition(),pdfList);
                }else{
                    PDFClass.viewPDFUsingIntent(context,info.PdfAbsoluteFile);
                }

            }
        });
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if(AppointmentLetterActivity.instance!=null)
                {
                    AppointmentLetterActivity.instance.onListItemSelect(holder.getAdapterPosition(),pdfList);
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Every bind sets the background, either to the highlight or to 0, so a recycled card
        // never keeps another row's highlight.
        cardView.setBackgroundColor(mSelectedItemsIds.get(position) ?Color.parseColor("#2196F3"): 0);

    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_pay_slip_pdf_name)
        TextView text_pay_slip_pdf_name;

        @BindView(R.id.image_pay_slip_pdf)
        ImageView image_pay_slip_pdf;

        @BindView(R.id.text_pay_slip_pdf_creation_date)
        TextView text_pay_slip_pdf_creation_date;

        @BindView(R.id.text_pay_slip_pdf_size)
        TextView text_pay_slip_pdf_size;

        CardView cardView;

        public ViewHolder(CardView cardView) {
            super(cardView);
            this.cardView=cardView;
            ButterKnife.bind(this,cardView);
        }
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a missing key, so an unselected position
        // becomes selected and a selected one is removed.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replaces the array instead of clearing it, so an array obtained earlier from
        // getSelectedIds keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        // Redraws all rows, not just the one that changed.
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, so changes made through it appear on the next bind.
        return mSelectedItemsIds;
    }

}
