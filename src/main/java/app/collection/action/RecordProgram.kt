/*
 * Action that asks to record a program and carries whether the user may record.
 */
package app.collection.action

data class RecordProgram(val userCanRecord: Boolean,
                         val programId: Long,
                         val teaserId: String) : CollectionAction()
