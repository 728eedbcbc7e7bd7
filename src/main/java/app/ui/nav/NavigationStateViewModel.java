package app.ui.nav;

import b.p.n;
import b.p.u;

public class NavigationStateViewModel extends u {
    /**
     * Each instance creates its own pair of fields, so view models never share them.
     */
    public n<Boolean> loadingState = new n<>();
    public n<Boolean> visibleState;

    public NavigationStateViewModel() {
        new n<>();
        visibleState = new n<>();
    }
}
