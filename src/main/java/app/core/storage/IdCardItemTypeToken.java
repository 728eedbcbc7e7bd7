package app.core.storage;

import app.core.model.PathPair;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken records PathPair as the type Gson should parse or write.
 */
public class IdCardItemTypeToken extends TypeToken<PathPair> {
    public IdCardItemTypeToken(DocsDatabaseHelper helper) {
    }
}
