/*
 * A marker interface for SearchPresenter that declares no members.
 */
package app.search

interface SearchPresenterContract
