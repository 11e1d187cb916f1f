/*
 * Enum of three lifetime kinds, with no fields or behaviour.
 */
package app.lifecycle;

public enum Lifetime {

   Singleton,
   Factory,
   Scoped;
}
