// Stand-in for Fabric's Kit (io.fabric.sdk.android), which is not served: base type of the kits
// passed to Fabric.Builder.kits. No behaviour.
package io.fabric.sdk.android;

public abstract class Kit {
}
