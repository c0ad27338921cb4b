// Stand-in for GeckoLib's GeoBone: a named bone with its rotation and cube count.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private final int cubes;
    private float rotX, rotY, rotZ;

    public GeoBone(String name, int cubes) { this.name = name; this.cubes = cubes; }

    public String getName() { return name; }
    public int cubeCount() { return cubes; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public void setRotX(float v) { rotX = v; }
    public void setRotY(float v) { rotY = v; }
    public void setRotZ(float v) { rotZ = v; }
}
