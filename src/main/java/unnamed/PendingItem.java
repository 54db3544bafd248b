package unnamed;

/**
 * Named by CommonApplication as a type only.
 */
public class PendingItem {
}
