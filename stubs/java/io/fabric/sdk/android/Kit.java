// Stand-in for Fabric (not on Maven Central): a kit handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
