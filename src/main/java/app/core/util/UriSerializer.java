/*
 * Lets Gson write a Uri as a single JSON string holding its toString() form, which UriDeserializer
 * turns back into a Uri with Uri.parse.
 */
package app.core.util;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer<Uri> {
    @Override
    public JsonElement serialize(Uri value, Type type, JsonSerializationContext jsonSerializationContext) {
        Uri uri = (Uri) value;
        return new JsonPrimitive(uri.toString());
    }
}
