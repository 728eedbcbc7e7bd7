/*
 * Lets Gson read a Uri back from its JSON string form by passing the string to Uri.parse; it is
 * the counterpart of UriSerializer.
 */
package app.core.util;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri> {
    @Override
    public Uri deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return Uri.parse(jsonElement.getAsString());
    }
}
