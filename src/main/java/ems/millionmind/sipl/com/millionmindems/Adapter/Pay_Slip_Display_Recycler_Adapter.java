/*
 * Shows pay slip PDFs as cards in reverse order and keeps a set of selected positions. A tap
 * normally opens the card's PDF file. While PaySlipActivity's static instance exists and has an
 * action mode, a tap instead reports the row to that activity's onListItemSelect. A long press
 * reports it whenever the instance exists. Selection is keyed by adapter position and stored in a
 * SparseBooleanArray. selectView, toggleSelection and removeSelection each call
 * notifyDataSetChanged, which rebinds every row, and binding paints selected cards with a coloured
 * background.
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

import ems.millionmind.sipl.com.millionmindems.BaseActivities.PaySlipActivity;
import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.PDFClass;

import java.util.ArrayList;
import java.util.Collections;

public class Pay_Slip_Display_Recycler_Adapter extends RecyclerView.Adapter<Pay_Slip_Display_Recycler_Adapter.ViewHolder> {

    Context context;
    /**
     * This is the caller's own list, not a copy. It is reversed in place by the constructor and
     * handed unchanged to onListItemSelect.
     */
    ArrayList<PDFInfo> pdfList;
    ProgressDialog progressDialog;
    /**
     * Holds only true entries, because selectView deletes a position instead of storing false. As
     * a result, size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    AlertDialogManager alertDialogManager;

    public Pay_Slip_Display_Recycler_Adapter(Context context, ArrayList<PDFInfo> pdfList) {
        this.context = context;
        this.pdfList = pdfList;
        // The caller sees this new order too. Every position used by this adapter and its
        // selection set refers to the reversed order.
        Collections.reverse(this.pdfList);
        mSelectedItemsIds = new SparseBooleanArray();
        alertDialogManager=new AlertDialogManager(context);
    }

    @Override
    public Pay_Slip_Display_Recycler_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_slip_pdf_recycler_adapter, parent, false);
        Pay_Slip_Display_Recycler_Adapter.ViewHolder viewHolder = new Pay_Slip_Display_Recycler_Adapter.ViewHolder(cardView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CardView cardView = holder.cardView;
        final PDFInfo info = pdfList.get(position);

        holder.text_pay_slip_pdf_name.setText("Name: " + info.PdfSimpleName);
        holder.text_pay_slip_pdf_creation_date.setText("Creation Date: " + info.PdfCreationDate);
        // Sizes are divided by 1000 as a float. For example, a PdfSize of 2048 becomes 2.048,
        // shown as "Size: 2.048 KB".
        holder.text_pay_slip_pdf_size.setText("Size: " + String.valueOf(info.PdfSize / (float) 1000) + " KB");

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaySlipActivity.instance != null && PaySlipActivity.instance.mActionMode != null) {
                    // getAdapterPosition is read at click time. The listener then gets the row's
                    // current position rather than the bound position captured when the listener
                    // was set.
                    PaySlipActivity.instance.onListItemSelect(holder.getAdapterPosition(), pdfList);
                }else {
                    PDFClass.viewPDFUsingIntent(context,info.PdfAbsoluteFile);
                }
            }
        });

        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (PaySlipActivity.instance != null) {
                    PaySlipActivity.instance.onListItemSelect(holder.getAdapterPosition(), pdfList);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // This runs on every bind. A recycled card is reset to transparent unless its new position
        // is selected, so an earlier row's highlight is not kept.
        cardView.setBackgroundColor(mSelectedItemsIds.get(position) ? Color.parseColor("#2196F3") : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    //toggle selection
    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a missing key. An unselected position is
        // therefore selected, and a selected one is deleted.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    //remove selection
    public void removeSelection() {
        // The array is replaced rather than cleared. An array obtained earlier from getSelectedIds
        // keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    //put and remove id in selected id
    //notify data change when ever ids change
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    //get total selected count
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    //get all selected ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the adapter's live array, so changes made through it change this adapter's
        // selection until removeSelection replaces it.
        return mSelectedItemsIds;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_pay_slip_pdf)
        ImageView image_pay_slip_pdf;
        @BindView(R.id.text_pay_slip_pdf_name)
        TextView text_pay_slip_pdf_name;
        @BindView(R.id.text_pay_slip_pdf_creation_date)
        TextView text_pay_slip_pdf_creation_date;
        @BindView(R.id.text_pay_slip_pdf_size)
        TextView text_pay_slip_pdf_size;

        CardView cardView;

        public ViewHolder(CardView v) {
            super(v);
            cardView = v;
            // The card is kept for the listeners and background set in onBindViewHolder.
            // ButterKnife fills the four annotated child fields from it.
            ButterKnife.bind(this, v);
        }
    }
}
