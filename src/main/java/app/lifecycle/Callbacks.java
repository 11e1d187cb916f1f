/*
 * Immutable holder of a single onClose callback typed l_2<T, m_2>; equality, hashing and the text
 * form are all derived from that one field.
 */
package app.lifecycle;

import app.util.args.m_2;

import app.function.l_2;

import vi.j_2;

public final class Callbacks<T> {

   public final l_2<T, m_2> onClose = null;

   public Callbacks(Object marker) {
   }

   public Callbacks() {
      this(null);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Callbacks)) {
         return false;
      } else {
         // The cast is raw, so holders with different type arguments are compared by their
         // callbacks alone.
         Callbacks callbacks = (Callbacks)other;
         return j_2.a(this.onClose, callbacks.onClose);
      }
   }

   @Override
   public final int hashCode() {
      l_2<T, m_2> onClose = this.onClose;
      int hash;
      // A null callback hashes to 0.
      if(onClose == null) {
         hash = 0;
      } else {
         hash = onClose.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      return "Callbacks(onClose=" + this.onClose + ")";
   }
}
