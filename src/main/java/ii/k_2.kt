/*
 * ClassCastException subclass whose message always reports a null cast to Args.
 */
package ii

class k_2 : ClassCastException("null cannot be cast to non-null type Args")
