/*
 * Action that asks for program details by id; cid may be null, teaserId cannot.
 */
package app.collection.action

data class OpenProgramDetails(val programId: Long, val cid: String?, val teaserId: String) : CollectionAction()
