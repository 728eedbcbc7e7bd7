package app.core.viewmodel;

import b.p.n;
import b.p.u;

import app.core.model.Document;

import java.util.ArrayList;

/**
 * Singleton ViewModel holding shared live data and document lists.
 */
public class HomeViewModel extends u {

    /**
     * Singleton instance.
     */
    public static HomeViewModel instance;

    public n<Boolean> loadingState;

    public n<Boolean> successState;

    public n<Integer> countState;

    public n<Boolean> flagState;

    public ArrayList<Document> files;

    public ArrayList<Document> recentFiles;

    public n<Boolean> syncState;

    public n<Integer> pageCountState;

    public n<Integer> selectedCountState;

    /**
     * Constructor initializes all live data objects and file lists.
     */
    private HomeViewModel() {
        loadingState = new n<>();
        successState = new n<>();
        countState = new n<>();
        flagState = new n<>();
        // Live data created but not kept
        new n<>();
        // Both lists start empty rather than null, so callers can add to them right away.
        files = new ArrayList<>();
        recentFiles = new ArrayList<>();
        new n<>();
        syncState = new n<>();
        pageCountState = new n<>();
        selectedCountState = new n<>();
        new n<>();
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
