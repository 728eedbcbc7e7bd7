package app.core.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.model.Document;

import java.util.ArrayList;

/**
 * Singleton ViewModel holding shared live data and document lists.
 */
public class HomeViewModel extends ViewModel {

    /**
     * Singleton instance.
     */
    public static HomeViewModel instance;

    public MutableLiveData<Boolean> loadingState;

    public MutableLiveData<Boolean> successState;

    public MutableLiveData<Integer> countState;

    public MutableLiveData<Boolean> flagState;

    public ArrayList<Document> files;

    public ArrayList<Document> recentFiles;

    public MutableLiveData<Boolean> editingState;

    public MutableLiveData<Integer> editedPositionState;

    public MutableLiveData<Integer> selectedCountState;

    /**
     * Constructor initializes all live data objects and file lists.
     */
    private HomeViewModel() {
        loadingState = new MutableLiveData<>();
        successState = new MutableLiveData<>();
        countState = new MutableLiveData<>();
        flagState = new MutableLiveData<>();
        // Live data created but not kept
        new MutableLiveData<>();
        // Both lists start empty rather than null, so callers can add to them right away.
        files = new ArrayList<>();
        recentFiles = new ArrayList<>();
        new MutableLiveData<>();
        editingState = new MutableLiveData<>();
        editedPositionState = new MutableLiveData<>();
        selectedCountState = new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Provides the singleton instance of {@code HomeViewModel}.
     *
     * @return Shared {@code HomeViewModel} instance.
     */
    public synchronized static HomeViewModel getInstance() {
        // synchronized keeps two threads from each creating an instance; the private constructor
        // makes this the only place one is created.
        if (instance == null) {
            instance = new HomeViewModel();
        }
        return instance;
    }
}
