package app.core.util;

import android.net.Uri;

import c.e.c.o;
import c.e.c.p;
import c.e.c.q;

import java.lang.reflect.Type;

public class UriDeserializer implements p {
    @Override
    public Object a(q jsonElement, Type type, o jsonDeserializationContext) {
        // This is the inverse of UriSerializer: the Uri is parsed back from its string text.
        return Uri.parse(jsonElement.g());
    }
}
