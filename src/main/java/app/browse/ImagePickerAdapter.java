/*
 * Backs an image-picker grid. The first two positions are fixed tiles showing an icon and a
 * caption, and every later position is a gallery photo with a checkbox. Both holder types send
 * clicks to the static selectListener, passing the adapter position and the clicked view. Because
 * selectListener is static, every instance shares it, and it must be assigned before the first
 * click. Selection state lives in each GalleryItem's selected flag and is only read here, so
 * whoever changes the flag must notify the adapter to refresh the checkbox.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.model.GalleryItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.talvaria.pdf.docscanner.ImageSelectionHandler;
import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<GalleryItem> items;
    /**
     * Static, so it outlives any one adapter and is shared across instances; if it is null, any
     * tile click throws.
     */
    public static ImageSelectListener selectListener;

    public ImagePickerAdapter(Context context, ArrayList<GalleryItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is a gallery photo with a checkbox; type 1, used only for the first two
        // positions, is the icon-and-caption tile.
        if(viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_list, viewGroup, false);
            return new CheckableImageViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_picker_list, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 yield 1 and all later positions yield 0; with five items, for example,
        // positions 2 to 4 are photos.
        return position <2 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == 0){
            CheckableImageViewHolder checkableImageViewHolder = (CheckableImageViewHolder)holder;
            RequestManager requestManager = Glide.with(context);
            String path = items.get(position).path;
            // Drawable request with the file path as its model
            RequestBuilder<Drawable> glideRequest = requestManager.load(path);
            // centerCrop fills the tile. The 500 ms cross-fade is set on the same builder before
            // into() starts the load.
            RequestBuilder<Drawable> placeholderRequest = glideRequest.placeholder(R.color.codeGray).centerCrop();
            placeholderRequest.transition(DrawableTransitionOptions.withCrossFade(500));
            placeholderRequest.into(checkableImageViewHolder.image);

            // Both branches set the checkbox explicitly, because holders are recycled and would
            // otherwise keep the previous item's check state.
            if (items.get(position).selected) {
                checkableImageViewHolder.checkBox.setChecked(true);
            } else {
                checkableImageViewHolder.checkBox.setChecked(false);
            }
        }
        else {
            ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
            // On the first two tiles, iconRes holds a drawable resource id and caption holds the
            // caption text.
            imageViewHolder.image.setImageResource(items.get(position).iconRes);
            imageViewHolder.titleView.setText(items.get(position).caption);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CheckableImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public CheckBox checkBox;

        public CheckableImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            checkBox = itemView.findViewById(R.id.circle);

            // getAdapterPosition is read at click time rather than captured at bind time, so the
            // index stays current after items move. While the item is being removed it can be
            // RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageSelectionHandler) selectListener).onImageSelected(getAdapterPosition(), v);
                }
            });
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView titleView;

        public ImageViewHolder(View view) {
            super(view);

            image = (ImageView)view.findViewById(R.id.image);
            titleView = (TextView)view.findViewById(R.id.title);
            // Uses the same dispatch as the photo tile, so the listener can tell the fixed tiles
            // apart only by their positions, 0 and 1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageSelectionHandler) selectListener).onImageSelected(getAdapterPosition(), v);

                }
            });
        }
    }

    /**
     * Empty subtype of ImageSelectionHandler. The field is declared with this type, but clicks
     * cast it back to ImageSelectionHandler to call onImageSelected.
     */
    public interface ImageSelectListener extends ImageSelectionHandler {

    }

}
