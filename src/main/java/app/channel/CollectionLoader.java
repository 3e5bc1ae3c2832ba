package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import f.m.a.a;
import f.m.b.c;

/**
 * Base for loaders that turn a cursor into a COLLECTION and report each replacement through
 * onChanged. Works with or without a loader manager.
 */
public abstract class CollectionLoader<COLLECTION> implements
        CollectionLoaderCallbacks.CollectionChangeListener<COLLECTION> {

    private final CollectionLoaderCallbacks<COLLECTION> loader;
    protected final Context context;
    private final a loaderManager;
    private c<Cursor> cursorLoader;
    private c.c_2<Cursor> loadCompleteListener;

    CollectionLoader(Context context, a loaderManager, int loaderId) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.loader = createLoader(loaderId);
        // Must be set, otherwise the callbacks drop every loaded cursor and the collection stays
        // at its initial value.
        this.loader.setChangeListener(this);
    }

    // Without a LoaderManager the cursor loader is driven directly
    CollectionLoader(Context context, int loaderId) {
        this.context = context;
        this.loaderManager = null;
        this.loader = createLoader(loaderId);
        this.loader.setChangeListener(this);
        // Kept in a field so startLoading and reset pass the same instance; a fresh method
        // reference would be a different object.
        this.loadCompleteListener = loader::a;
    }

    protected abstract CollectionLoaderCallbacks<COLLECTION> createLoader(int loaderId);

    protected void startLoading(Bundle args) {
        if (loaderManager != null) {
            loaderManager.b(loader.getLoaderId(), args, loader);
        } else {
            cursorLoader = loader.createCursorLoader(args);
            cursorLoader.a(loader.getLoaderId(), loadCompleteListener);
            cursorLoader.u();
        }
    }

    public void load() {
        startLoading(new Bundle());
    }

    public void reset() {
        if (loaderManager != null) {
            loaderManager.a(loader.getLoaderId());
        } else if (cursorLoader != null) {
            loader.a(cursorLoader);
            cursorLoader.a(loadCompleteListener);
            cursorLoader.s();
        }
    }

    protected COLLECTION getCollection() {
        return loader.getCollection();
    }
}
