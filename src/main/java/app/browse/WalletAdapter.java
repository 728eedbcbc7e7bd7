/*
 * Lists wallet card entries as titled rows, each with an icon and a clickable container. The icon
 * is chosen only from the row's position, not from the card's data. A tap on the container goes to
 * WalletCardClickListener, built with this adapter and the bound position. The context is used
 * both to inflate rows and to load the icon drawables.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

import app.core.listener.KeyValueListener;
import app.core.model.PathPair;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    /**
     * Kept by reference. The item count and each title come from this list.
     */
    public ArrayList<PathPair> walletCards;
    public Context context;

    public KeyValueListener listener;

    public class WalletViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public CardView cardContainer;

        public WalletViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.card_title);
            iconView = view.findViewById(R.id.icon_ids);
            cardContainer = view.findViewById(R.id.card_container);

        }

    }

    /**
     * The list, context and listener are stored as given, with no copying or checks.
     */
    public WalletAdapter(Context context, ArrayList<PathPair> walletCards, KeyValueListener listener) {
        this.walletCards = walletCards;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.wallet_item_row, parent, false);

        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder holder, int position) {


        // Only the name field of each PathPair is shown.
        holder.titleView.setText(walletCards.get(position).name);

        context.getResources().getDrawable(R.drawable.ic_id_card_white);

        // The icon is chosen by the card's position in the list
        switch (position) {
            // Positions 0 and 6 share the same ID card icon.
            case 0:
            case 6:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_id_card));
                break;
            case 1:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drlicense));
                break;
            case 2:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pasport));
                break;
            case 3:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_business));
                break;
            case 4:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_debit_card));
                break;
            case 5:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_adhar));
                break;
            case 7:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_insurance));
                break;
            case 8:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_shopping));
                break;
            case 9:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_visiting_card));
                break;
            // Any position above 9 gets the default icon. For example, with 12 cards, positions 10
            // and 11 both show ic_default_id.
            default:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_id));

        }


        // The listener gets the position as it was when this row was bound.
        holder.cardContainer.setOnClickListener(new WalletCardClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return walletCards.size();
    }

}
