package app.core.storage;

import app.core.model.UriBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken records UriBatch as the type Gson should handle.
 */
public class ScanItemTypeToken extends TypeToken<UriBatch> {
    public ScanItemTypeToken(DocsDatabaseHelper helper) {
    }
}
