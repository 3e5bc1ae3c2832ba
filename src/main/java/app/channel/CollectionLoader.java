/*
 * Base for objects that load a cursor-backed collection and react when it changes; the subclass
 * supplies, through createLoader, the callbacks that build the cursor loader and turn the cursor
 * into a collection. It works in one of two modes: with a LoaderManager, which owns the loader
 * under its id, or without one, where this class creates, registers, starts and resets the cursor
 * loader itself and forwards completions to the callbacks' onLoadFinished. In both modes the
 * callbacks report old and new collections back through onChanged.
 */
package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public abstract class CollectionLoader<COLLECTION> implements
        CollectionLoaderCallbacks.CollectionChangeListener<COLLECTION> {

    private final CollectionLoaderCallbacks<COLLECTION> loader;
    protected final Context context;
    private final LoaderManager loaderManager;
    private Loader<Cursor> cursorLoader;
    private Loader.OnLoadCompleteListener<Cursor> loadCompleteListener;

    CollectionLoader(Context context, LoaderManager loaderManager, int loaderId) {
        this.context = context;
        this.loaderManager = loaderManager;
        // createLoader runs inside this constructor, before subclass field initializers, so
        // implementations and the callbacks' own constructor must not depend on subclass instance
        // fields.
        this.loader = createLoader(loaderId);
        this.loader.setChangeListener(this);
    }

    // Without a LoaderManager the cursor loader is driven directly
    CollectionLoader(Context context, int loaderId) {
        this.context = context;
        this.loaderManager = null;
        this.loader = createLoader(loaderId);
        this.loader.setChangeListener(this);
        this.loadCompleteListener = loader::onLoadFinished;
    }

    protected abstract CollectionLoaderCallbacks<COLLECTION> createLoader(int loaderId);

    protected void startLoading(Bundle args) {
        if (loaderManager != null) {
            // initLoader reuses a loader already registered under this id, so the args only take
            // effect when the loader is first created.
            loaderManager.initLoader(loader.getLoaderId(), args, loader);
        } else {
            // In manual mode each call builds a fresh cursor loader and replaces the reference,
            // and reset acts only on the latest one.
            cursorLoader = loader.createCursorLoader(args);
            cursorLoader.registerListener(loader.getLoaderId(), loadCompleteListener);
            cursorLoader.startLoading();
        }
    }

    public void load() {
        startLoading(new Bundle());
    }

    public void reset() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(loader.getLoaderId());
        } else if (cursorLoader != null) {
            // The callbacks are told of the reset first, then the listener is removed so that no
            // further completion reaches them.
            loader.onLoaderReset(cursorLoader);
            cursorLoader.unregisterListener(loadCompleteListener);
            cursorLoader.reset();
        }
    }

    protected COLLECTION getCollection() {
        return loader.getCollection();
    }
}
