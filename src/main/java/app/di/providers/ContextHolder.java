/*
 * Implements CommandHolder.Command around a Context supplied at construction and kept in a final
 * field.
 */
package app.di.providers;

import android.content.Context;

import com.lanvonex.core.util.n1.CommandHolder;

public final class ContextHolder implements CommandHolder.Command {
    private final Context contextProvider;

    public ContextHolder(Context contextProvider) {
        this.contextProvider = contextProvider;
    }

}
