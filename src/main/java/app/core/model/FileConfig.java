package app.core.model;

/**
 * Model class holding a file name, quality, encryption flag and password.
 */
public class FileConfig {

    /** Name of the file. */
    public String name;

    /** Quality setting. */
    public int quality;

    /** Whether the file is encrypted. */
    public boolean encrypted;

    /** Password used when encryption is enabled. */
    public String password;
}
