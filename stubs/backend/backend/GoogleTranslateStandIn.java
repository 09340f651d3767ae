// Stand-in for Google's Translation service, which can't be had here, for the tests that need a translation: a
// Robolectric shadow (with the tests) of the library stand-in's TranslateOptions, whose service translates each word of
// a text through the glossary that test code fills and keeps a word it has no entry for, as the service leaves a word
// it can't translate.
package backend;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

@Implements(TranslateOptions.class)
public class GoogleTranslateStandIn {

    /** English for each word the service knows. */
    public static final Map<String, String> glossary = new HashMap<>();

    @Implementation
    public Translate getService() {
        return (text, options) -> {
            StringBuilder english = new StringBuilder();
            for (String word : text.trim().split("\\s+")) {
                english.append(english.length() > 0 ? " " : "").append(glossary.getOrDefault(word, word));
            }
            try {
                // The library makes its translations itself; its constructor is not public.
                Constructor<Translation> translation = Translation.class.getDeclaredConstructor(String.class);
                translation.setAccessible(true);
                return translation.newInstance(english.toString());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    @Resetter
    public static void reset() {
        glossary.clear();
    }
}
