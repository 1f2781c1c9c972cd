/*
 * Lists PDF files as cards showing name, creation date and size. A tap opens the file, unless
 * OfferLetterActivity's static instance has an action mode running, in which case the tap goes to
 * its selection handling; a long press always goes there when the instance exists. Selection is
 * kept in a SparseBooleanArray keyed by row position. toggleSelection, selectView and
 * removeSelection update it and rebind all rows. onBindViewHolder then paints selected cards blue
 * and the others transparent.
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

import ems.millionmind.sipl.com.millionmindems.BaseActivities.OfferLetterActivity;
import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.PDFClass;

import java.util.ArrayList;
import java.util.Collections;

public class Offer_Letter_Display_Recycler_Adapter extends RecyclerView.Adapter<Offer_Letter_Display_Recycler_Adapter.ViewHolder> {
    Context context;
    ArrayList<PDFInfo> pdfList;
    ProgressDialog progressDialog;
    /**
     * Holds only selected positions: selected ones are put as true, deselected ones are deleted,
     * so size() is the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    AlertDialogManager alertDialogManager;

    public Offer_Letter_Display_Recycler_Adapter(Context context,ArrayList<PDFInfo> pdfList) {
        this.context=context;
        this.pdfList=pdfList;
        // Collections.reverse works on the passed list itself, so [a, b, c] becomes [c, b, a] for
        // the caller as well.
        Collections.reverse(pdfList);
        mSelectedItemsIds = new SparseBooleanArray();
        alertDialogManager=new AlertDialogManager(context);
    }

    @Override
    public Offer_Letter_Display_Recycler_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView cardView= (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pay_slip_pdf_recycler_adapter,
                        parent,
                        false);
        ViewHolder viewHolder=new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Offer_Letter_Display_Recycler_Adapter.ViewHolder holder, final int position) {

        CardView cardView=holder.cardView;
        final PDFInfo pdfInfo=pdfList.get(position);

        holder.text_pay_slip_pdf_name.setText("Name: "+pdfInfo.PdfSimpleName);

        holder.text_pay_slip_pdf_creation_date.setText("Creation Date: "+pdfInfo.PdfCreationDate);

        // PdfSize divided by 1000 as a float; for example, 2500 shows as "Size: 2.5 KB".
        holder.text_pay_slip_pdf_size.setText("Size: "+ String.valueOf(pdfInfo.PdfSize/1000f)+" KB");

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the activity's action mode is active, a tap changes the selection;
                // otherwise it opens the file through PDFClass.viewPDFUsingIntent.
                if(OfferLetterActivity.instance!=null && OfferLetterActivity.instance.mActionMode!=null)
                {
                    // getAdapterPosition gives the holder's position at click time, not the
                    // position captured at bind.
                    OfferLetterActivity.instance.onListItemSelect(holder.getAdapterPosition(),pdfList);
                }
                else
                {
                    PDFClass.viewPDFUsingIntent(context,pdfInfo.PdfAbsoluteFile);
                }
            }
        });

        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(OfferLetterActivity.instance!=null)
                {
                    OfferLetterActivity.instance.onListItemSelect(holder.getAdapterPosition(),pdfList);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Rows are coloured on every bind, so the notifyDataSetChanged calls in the selection
        // helpers are what repaint cards after a change.
        if (mSelectedItemsIds.get(position)) {
            cardView.setBackgroundColor(Color.parseColor("#2196F3"));
        } else {
            cardView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }


    public void toggleSelection(int position) {
        // Flips the stored flag: for example, an unselected position 2 becomes selected, and a
        // selected one is removed.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Clear all selections
    public void removeSelection() {
        // Replacing the array instead of clearing it means a reference returned earlier by
        // getSelectedIds keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // Mark or unmark the item at the given position
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    // Get number of selected item count
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    // Return all selected ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, so later selection changes show through it until removeSelection
        // replaces it.
        return mSelectedItemsIds;
    }



    class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        @BindView(R.id.image_pay_slip_pdf)
        ImageView image_pay_slip_pdf;
        @BindView(R.id.text_pay_slip_pdf_name)
        TextView text_pay_slip_pdf_name;
        @BindView(R.id.text_pay_slip_pdf_creation_date)
        TextView text_pay_slip_pdf_creation_date;
        @BindView(R.id.text_pay_slip_pdf_size)
        TextView text_pay_slip_pdf_size;

        public ViewHolder(CardView cardView)
        {
            super(cardView);
            this.cardView=cardView;
            ButterKnife.bind(this, cardView);
        }
    }
}
