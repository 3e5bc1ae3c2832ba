/*
 * Generic holder whose type parameter is covariant and limited to the nested Command marker
 * interface.
 */
package com.lanvonex.core.util.n1

internal class CommandHolder<out C: CommandHolder.Command>(command: C) {
    interface Command
}
