// Stand-in for GeckoLib's DataTicket.
package software.bernie.geckolib.constant.dataticket;

/**
 * Equality is by identity here; GeckoLib's ticket also holds a type and compares by id and type.
 */
public class DataTicket<D> {
    private final String id;

    public DataTicket(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
