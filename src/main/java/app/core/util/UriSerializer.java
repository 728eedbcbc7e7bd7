package app.core.util;

import android.net.Uri;

import c.e.c.q;
import c.e.c.v;
import c.e.c.w;
import c.e.c.x;

import java.lang.reflect.Type;

public class UriSerializer implements x {
    @Override
    public q a(Object value, Type type, w jsonSerializationContext) {
        Uri uri = (Uri) value;
        // The full Uri string is stored so that UriDeserializer can parse it back unchanged.
        return new v(uri.toString());
    }
}
