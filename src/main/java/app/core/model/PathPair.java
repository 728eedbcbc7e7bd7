package app.core.model;

import java.util.ArrayList;

/**
 * PathPair
 * <p>
 * A simple container holding a file path and its associated name.
 */
public class PathPair {

    /** The file path string. */
    public String path;

    /**
     * Constructs an empty PathPair instance.
     */
    public PathPair() {
        // List created but not kept
        new ArrayList<>();
    }

    /** The display name for the file. */
    public String name;
}
