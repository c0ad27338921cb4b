// Stand-in for the one Iris API call IrisCompat makes. Iris is never loaded here; if asked, no shader pack is in use.
package net.irisshaders.iris.api.v0;

public interface IrisApi {
    static IrisApi getInstance() { return () -> false; }

    boolean isShaderPackInUse();
}
