package com.lanvonex.mobile.components.tvod;

/**
 * Empty interface with no members, so it carries only a type.
 */
public interface TvodMarker {
}
