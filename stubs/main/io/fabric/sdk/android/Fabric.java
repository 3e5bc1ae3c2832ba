// Stand-in for Fabric (io.fabric.sdk.android), which is not served: a no-op with only the members
// this app calls (Builder(context).kits(...).build(), with(fabric)). Nothing is started.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
