/*
 * Handles a tap on a document row's menu button. It copies the tapped document's image Uris,
 * position and description onto the home fragment, then builds a bottom sheet and shows it. The
 * sheet's buttons report back to that fragment. The fields are set before the sheet appears
 * because the fragment's own click handling reads them later.
 */
package app.browse;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.ui.home.HomeFragment;

import app.core.databinding.ButtonGroupBinding;
import app.core.viewmodel.DismissClick;

import java.util.ArrayList;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final DocsAdapter host;
    public final int position;

    public BottomSheetClickListener(DocsAdapter docsAdapter, int position) {
        this.host = docsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Uri> uriList = host.docs.get(position).imageUris;
        String docType = host.docs.get(position).description;
        // The adapter's callback must be a HomeFragment; any other DocClickListener fails this
        // cast.
        HomeFragment homeFragment = (HomeFragment) host.callback;
        // These are stored on the fragment so that the sheet's buttons, which call back into the
        // fragment, know which document to act on.
        homeFragment.selectedUris = uriList;
        homeFragment.selectedPosition = position;
        homeFragment.selectedName = docType;
        // attachToRoot is false, so the fragment's root only supplies layout params and the bottom
        // sheet dialog becomes the real parent.
        ButtonGroupBinding bind = DataBindingUtil.inflate(LayoutInflater.from(homeFragment.getActivity()), R.layout.bottom_sheet, (ViewGroup) homeFragment.binding.getRoot(), false);
        homeFragment.bottomSheet = new BottomSheetDialog(homeFragment.requireContext());
        homeFragment.bottomSheet.setContentView(bind.getRoot());
        bind.setClickListener(homeFragment);
        bind.getRoot().setOnClickListener(new DismissClick(homeFragment));
        homeFragment.bottomSheet.show();
    }
}
