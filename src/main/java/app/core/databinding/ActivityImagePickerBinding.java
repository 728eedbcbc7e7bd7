package app.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.browse.ImageStripAdapter;
import app.core.viewmodel.HomeViewModel;

/**
 * Base for the image picker layout. It has three variables (imageStripAdapter, homeViewModel,
 * clickListener) and twelve views that the constructor receives.
 */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {

    public ImageStripAdapter imageStripAdapter;
    public HomeViewModel homeViewModel;
    public View.OnClickListener clickListener;
    public final android.widget.ImageView micIcon;
    public final android.widget.ImageView cameraIcon;
    public final android.widget.ImageView galleryIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ImageView docIcon;
    public final android.widget.ImageView toolIcon;
    public final android.widget.ImageView scanIcon;
    public final android.widget.ImageView exportIcon;
    public final android.widget.FrameLayout previewFrame;
    public final androidx.recyclerview.widget.RecyclerView documentList;
    public final android.widget.ImageView settingsIcon;
    public final com.google.android.material.tabs.TabLayout tabBar;


    /**
     * Despite its name, this setter takes an ImageStripAdapter.
     */
    public abstract void setViewModel(app.browse.ImageStripAdapter viewModel);

    public abstract void setClickListener(android.view.View.OnClickListener listener);

    /**
     * Despite its name, this setter takes a HomeViewModel.
     */
    public abstract void setTabAdapter(app.core.viewmodel.HomeViewModel tabAdapter);

    /**
     * Many fields are stored under names that differ from their parameters: add becomes micIcon,
     * imgAdd becomes docIcon, imgMike becomes toolIcon, imgWrite becomes scanIcon, imgCamera
     * becomes exportIcon, imageRv becomes documentList and imgTap becomes settingsIcon. The
     * argument order must match the subclass casts.
     */
    public ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView add, ImageView cameraIcon, ImageView imgGallary, ConstraintLayout imageLayout, ImageView imgAdd, ImageView imgMike, ImageView imgWrite, ImageView imgCamera, FrameLayout previewFrame, Guideline guide400, Guideline guide600, RecyclerView imageRv, RelativeLayout topToolLayout, ImageView imgTap, TabLayout tabLayout, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.micIcon = add;
        this.cameraIcon = cameraIcon;
        this.galleryIcon = imgGallary;
        this.contentLayout = imageLayout;
        this.docIcon = imgAdd;
        this.toolIcon = imgMike;
        this.scanIcon = imgWrite;
        this.exportIcon = imgCamera;
        this.previewFrame = previewFrame;
        this.documentList = imageRv;
        this.settingsIcon = imgTap;
        this.tabBar = tabLayout;
    }

}
