/*
 * Holds one resource id constant, assigned in a static initializer.
 */
package unnamed;

public abstract class IdResources {
   public static final int idResourceId;

   static {
      idResourceId = 2131297668;
   }
}
