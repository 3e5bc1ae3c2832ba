/*
 * Empty interface: implementing it adds a type but no methods.
 */
package com.lanvonex.mobile.settopbox;

public interface ReceiverMarker
{
}
