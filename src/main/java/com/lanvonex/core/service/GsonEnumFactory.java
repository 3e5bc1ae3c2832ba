/*
 * Gson factory that gives each enum type its own adapter. The adapter maps JSON strings to
 * constants by their SerializedName value or, failing that, the constant name. Matching ignores
 * case unless the type is annotated CaseInsensitive(false). A string that matches nothing maps to
 * the constant marked DefaultEnumValue, or to null if no constant is marked.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GsonEnumFactory implements TypeAdapterFactory {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface DefaultEnumValue {

    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CaseInsensitive {

        /**
         * A missing annotation also means case-insensitive, so only an explicit false switches to
         * exact matching.
         */
        boolean value() default true;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Returning null lets Gson fall through to its other factories for non-enum types and for
        // the bare Enum class.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }

        // A constant with a class body is an anonymous subclass, which is not itself an enum, so
        // its superclass supplies the declaring enum type.
        Class enumType = rawType.isEnum() ? rawType : rawType.getSuperclass();
        return (TypeAdapter<T>) new EnumTypeAdapter(enumType);
    }

    private static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
        private final Map<String, T> enumByName;
        private final Map<T, String> nameByEnum;
        private final boolean ignoreCase;

        public EnumTypeAdapter(Class<T> cls) {
            enumByName = new HashMap<>();
            nameByEnum = new HashMap<>();
            try {
                CaseInsensitive annotation = cls.getAnnotation(CaseInsensitive.class);
                ignoreCase = annotation == null || annotation.value();
                for (T enumValue : cls.getEnumConstants()) {
                    String name = enumValue.name();
                    // the constant marked as default is stored under the null key and answers unknown values
                    if (cls.getField(name).getAnnotation(DefaultEnumValue.class) != null) {
                        enumByName.put(null, enumValue);
                    }
                    SerializedName serializedName = cls.getField(name).getAnnotation(SerializedName.class);
                    if (serializedName != null) {
                        name = serializedName.value();
                    }
                    // Keys are lowercased with the default locale, the same way read lowercases
                    // its input, so the two match. For example, SerializedName "HD" is stored
                    // under "hd", and the input "Hd" becomes "hd" and finds it. nameByEnum keeps
                    // the original case for writing.
                    enumByName.put(ignoreCase ? name.toLowerCase(Locale.getDefault()) : name, enumValue);
                    nameByEnum.put(enumValue, name);
                }
            } catch (NoSuchFieldException e) {
                // getField cannot fail here, since every enum constant is a public field with its
                // own name.
                throw new AssertionError();
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String name = in.nextString();
            if (ignoreCase && name != null) {
                name = name.toLowerCase(Locale.getDefault());
            }
            // Unknown names fall back to the entry under the null key. For example, "foo" returns
            // the DefaultEnumValue constant, or null when no constant is marked.
            if (!enumByName.containsKey(name)) {
                return enumByName.get(null);
            }
            return enumByName.get(name);
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // Writes the serialized name in its original case, or a JSON null for a null value.
            out.value(value == null ? null : nameByEnum.get(value));
        }
    }
}
