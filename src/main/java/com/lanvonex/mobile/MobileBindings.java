/*
 * Empty interface with no members.
 */
package com.lanvonex.mobile;

public interface MobileBindings {
}
