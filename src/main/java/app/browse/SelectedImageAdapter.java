/*
 * Shows images from a list of path strings, one image view per row, with Glide doing the loading.
 * Each bind starts a Glide request for the path at that position. The row shows the codeGray
 * colour until the image arrives, and the image is then center-cropped into the view.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {
    public Context context;

    /**
     * Kept by reference. The item count is its size, and each entry is passed to Glide as is.
     */
    public ArrayList<String> imagePaths;

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SelectedImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    public SelectedImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public SelectedImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.selected_image_list, parent, false);
        return new SelectedImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedImageViewHolder holder, int position) {

        // Load the image path as a drawable with a placeholder colour
        RequestManager requestManager = Glide.with(this.context);
        String imagePath = this.imagePaths.get(position);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(imagePath);
        // Calling into() on a recycled view replaces any earlier request for that view, so a
        // reused row does not later show an older image.
        requestBuilder.placeholder(R.color.codeGray).centerCrop().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }
}
