/*
 * Creates Intents in three ways: by action alone, by action plus a data URI built through
 * UriBuilderFactory, or by explicit component with optional flags.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {

    private final UriBuilderFactory uriFactory;

    IntentFactory(UriBuilderFactory uriFactory) {
        this.uriFactory = uriFactory;
    }

    public Intent createIntent(String action) {
        return new Intent(action);
    }

    public Intent createIntentWithData(String action, String uriPath) {
        final Intent intent = new Intent(action);
        intent.setData(uriFactory.newBuilderFor(uriPath).build());
        return intent;
    }

    public Intent createIntentWithFlags(Context context, Class<?> cls, int flags) {
        Intent intent = new Intent(context, cls);
        // A flags value of 0 skips setFlags and leaves the Intent's default flags untouched.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        return intent;
    }
}
