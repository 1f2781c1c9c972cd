/*
 * Lists bank details as cards, one per entry, showing the bank name, account holder, account
 * number and IFSC code, each with a label in front. The adapter keeps the list it was given
 * without copying or reordering it, so later changes to that list appear once the adapter is
 * notified. Rows have no click handling.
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

import ems.millionmind.sipl.com.millionmindems.Properties.BankDetailInfo;
import ems.millionmind.sipl.com.millionmindems.R;

import java.util.List;

public class Bank_Detail_Recycler_Adapter extends RecyclerView.Adapter<Bank_Detail_Recycler_Adapter.ViewHolder>{
    Context context;
    List<BankDetailInfo> docList;

    public Bank_Detail_Recycler_Adapter(Context context, List<BankDetailInfo> docList) {
        this.context = context;
        this.docList = docList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false lets the RecyclerView attach the card itself, and the
        // cast requires the layout's root to be a CardView.
        CardView cardView = (CardView) inflater.inflate(R.layout.bank_detail_recycler_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BankDetailInfo info=docList.get(position);
        holder.text_bank_name.setText("Bank : "+info.BankName);
        holder.text_account_holder.setText("Account Holder : "+info.AccountHolder);
        holder.text_account_number.setText("Account Number : "+info.AccountNumber);
        holder.text_ifsc_code.setText("IFSC Code : "+info.IFSCCode);

    }

    @Override
    public int getItemCount() {
        return docList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_bank_name)
        TextView text_bank_name;

        @BindView(R.id.text_account_holder)
        TextView text_account_holder;

        @BindView(R.id.text_account_number)
        TextView text_account_number;

        @BindView(R.id.text_ifsc_code)
        TextView text_ifsc_code;

        CardView cardView;

        public ViewHolder(CardView cardView) {
            super(cardView);
            this.cardView=cardView;
            // Fills the @BindView fields from the card, so each id must exist in
            // bank_detail_recycler_adapter.
            ButterKnife.bind(this,cardView);
        }
    }
}
