/*
 * Shows the images for text recognition as a list and marks one of them as selected.
 * selectedPosition decides which row shows the circle mark. Each image click goes to an
 * OcrClickListener built with this adapter and the row position.
 */
package app.browse;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.OcrImageListener;

import com.bumptech.glide.Glide;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class OcrImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Uri> uris;
    /**
     * The constructor does not set it, so it starts at 0 and the first image is marked until the
     * value changes. Moving the mark needs both the old row and the new row rebound.
     */
    public int selectedPosition;
    public OcrImageListener callback;

    public OcrImageAdapter(Context context, ArrayList<Uri> uris, OcrImageListener callback) {
        this.context = context;
        this.uris = uris;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(context).inflate(R.layout.image_item_ocr, parent, false);
        viewHolder = new OcrImageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        OcrImageViewHolder viewHolder = (OcrImageViewHolder)holder;
        // Loads with no placeholder or transition, straight into the view's bounds.
        Glide.with(context)
                .load(uris.get(position))
                .into(viewHolder.image);

        viewHolder.image.setOnClickListener(new OcrClickListener(this,position));

        // The else branch hides the mark with GONE, so a recycled holder that was once selected
        // stops showing it.
        if(selectedPosition == position){
            viewHolder.selectionMark.setVisibility(View.VISIBLE);
            viewHolder.selectionMark.setImageResource(R.drawable.circle_shape);
        }
        else {
            viewHolder.selectionMark.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return uris.size();
    }


    public static class OcrImageViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public ImageView selectionMark;

        public OcrImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.images_item);
            selectionMark = itemView.findViewById(R.id.images_item1);
        }
    }
}
