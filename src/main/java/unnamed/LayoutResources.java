/*
 * Holds one layout resource id constant, assigned in a static initializer.
 */
package unnamed;

public abstract class LayoutResources {
   public static final int layoutResourceId;

   static {
      layoutResourceId = 2130969118;
   }
}
