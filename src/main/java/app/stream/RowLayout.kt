/*
 * Row layouts; each label is written into row tracking names.
 */
package app.stream

enum class RowLayout(val label: String) {
    CAROUSEL("carousel"),
    GRID("grid"),
    MARQUEE("marquee")
}
