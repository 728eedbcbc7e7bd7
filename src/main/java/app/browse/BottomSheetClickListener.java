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
import app.core.listener.Marker;
import app.core.viewmodel.DismissClick;

import java.util.ArrayList;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final DocsAdapter host;
    public final int position;

    public BottomSheetClickListener(DocsAdapter docsAdapter, int i) {
        this.host = docsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DocsAdapter docsAdapter = this.host;
        int i = this.position;
        Marker marker = docsAdapter.callback;
        ArrayList<Uri> uriList = docsAdapter.docs.get(i).imageUris;
        String docType = docsAdapter.docs.get(i).description;
        // The adapter's callback must be a HomeFragment; any other Marker fails this cast.
        HomeFragment homeFragment = (HomeFragment) marker;
        // The selection is recorded before the sheet opens, so the fragment's click handling on
        // the sheet reads the chosen document.
        homeFragment.selectedUris = uriList;
        homeFragment.selectedPosition = i;
        homeFragment.selectedName = docType;
        // The sheet content comes from this binding. It is inflated with attach set to false, so
        // it is not added to the fragment's view.
        ButtonGroupBinding bind = DataBindingUtil.inflate(LayoutInflater.from(homeFragment.getActivity()), R.layout.bottom_sheet, (ViewGroup) homeFragment.binding.getRoot(), false);
        homeFragment.progressDialog = new BottomSheetDialog(homeFragment.requireContext());
        homeFragment.progressDialog.setContentView(bind.getRoot());
        bind.setClickListener(homeFragment);
        bind.getRoot().setOnClickListener(new DismissClick(homeFragment));
        homeFragment.progressDialog.show();
    }
}
