/*
 * Loader callbacks that turn each finished cursor into a typed collection through buildCollection,
 * keep the latest one, and pass the previous and new collections to a single change listener. The
 * constructor calls buildCollection(null), so getCollection has a value before any load finishes.
 */
package app.channel;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

abstract class CollectionLoaderCallbacks<COLLECTION>
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private final int loaderId;
    private CollectionChangeListener<COLLECTION> changeListener;
    private COLLECTION collection;

    CollectionLoaderCallbacks(int loaderId) {
        this.loaderId = loaderId;
        this.collection = buildCollection(null);
    }

    int getLoaderId() {
        return this.loaderId;
    }

    public COLLECTION getCollection() {
        return collection;
    }

    public void setChangeListener(CollectionChangeListener<COLLECTION> changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns no loader for any id other than its own.
        if (id != loaderId) {
            return null;
        }

        return createCursorLoader(args);
    }

    protected abstract Loader<Cursor> createCursorLoader(Bundle args);

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results for another id, or results that arrive before a listener is set, are dropped,
        // and the stored collection stays as it was.
        if (loader.getId() != loaderId || changeListener == null) {
            return;
        }
        COLLECTION oldCollection = collection;
        collection = buildCollection(data);
        // The hook runs before the listener, so subclasses can rebuild derived state that
        // listeners then read.
        onCollectionLoaded(collection);
        changeListener.onChanged(oldCollection, collection);
    }

    protected abstract COLLECTION buildCollection(Cursor cursor);

    protected void onCollectionLoaded(COLLECTION collection) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public interface CollectionChangeListener<COLLECTION> {
        void onChanged(COLLECTION oldCollection, COLLECTION newCollection);
    }
}
