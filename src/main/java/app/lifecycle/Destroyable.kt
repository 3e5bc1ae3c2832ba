package app.lifecycle

/**
 * Implemented by components which need to know when they are about to be destroyed,
 * e.g. to perform some cleanup operations.
 */
interface Destroyable {
    /**
     * Put cleanup here, before the component is torn down.
     */
    fun destroy()
}
