/*
 * Declares no members; MainComponent extends it without gaining any methods.
 */
package app.di.component;

interface BaseComponent {

}
