/*
 * Lists ID-card scans as rows that show a front and a back image, with an "add" tile fixed at the
 * first position. getItemViewType returns 1 for position 0 and 2 for every other position.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder switches on the same
 * values. Clicks go to listeners built with this adapter, plus the position for card rows.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.core.listener.KeyValueListener;
import app.core.model.UriBatch;
import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class IdCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<UriBatch> items;
    public KeyValueListener callback;

    public IdCardAdapter(Context context, ArrayList<UriBatch> items, KeyValueListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Only position 0 produces type 1; every other type, including 2, gets the card layout.
        if(viewType == 1){
            view = LayoutInflater.from(context).inflate(R.layout.add_item_row, parent, false);
            viewHolder = new AddItemViewHolder(view);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.ids_type_list_row, parent, false);
            viewHolder = new IdCardViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder's own view type picks the branch, not the position, so the casts below match
        // what onCreateViewHolder built.
        switch (holder.getItemViewType()){
            case 1:
                AddItemViewHolder addViewHolder = (AddItemViewHolder)holder;
                addViewHolder.addCard.setOnClickListener(new AddCardClickListener(this));
                break;
            // Position 0 is the add tile, so items.get(0) is never shown here. Card rows read
            // items at their adapter position, so with three items only indices 1 and 2 appear.
            case 2:
                IdCardViewHolder viewHolder = (IdCardViewHolder) holder;
                // The row name is totalSize passed through formatTime.
                viewHolder.nameView.setText(
                        DialogUtils.formatTime(items.get(position).totalSize));

                ImageView frontView = viewHolder.frontIcon;
                // Each batch needs at least two Uris: index 0 is the front image and index 1 the
                // back image.
                loadImage(frontView,items.get(position).uris.get(0));

                ImageView backView = viewHolder.backIcon;
                loadImage(backView,items.get(position).uris.get(1));
                viewHolder.itemView.setOnClickListener(new IdCardClickListener(this, position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class IdCardViewHolder extends RecyclerView.ViewHolder{

        public ImageView frontIcon;
        public ImageView backIcon;
        public TextView nameView;

        public IdCardViewHolder(View itemView) {
            super(itemView);
            frontIcon = itemView.findViewById(R.id.icon_card_front);
            backIcon = itemView.findViewById(R.id.icon_card_back);
            nameView = itemView.findViewById(R.id.tv_file_name);
        }
    }

    public class AddItemViewHolder extends RecyclerView.ViewHolder{
        public CardView addCard;
        public AddItemViewHolder(View itemView) {
            super(itemView);
            addCard = itemView.findViewById(R.id.container_add_item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 1, the add tile; position 3, for example, maps to 2, a card.
        return position==0 ? 1 : 2;
    }

    /**
     * Loads the Uri with the codeGray placeholder and a 50 ms cross-fade. There is no size
     * override, so Glide sizes the image to the target view.
     */
    public void loadImage(ImageView view, Uri uri){
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(uri).placeholder(R.color.codeGray);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(50));
        requestBuilder.into(view);
    }

}
