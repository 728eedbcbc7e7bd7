/*
 * Holds two observable Boolean flags, loading and visible. Both have no value until a caller sets
 * one.
 */
package app.ui.nav;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NavigationStateViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleState;

    public NavigationStateViewModel() {
        visibleState = new MutableLiveData<>();
    }
}
