/*
 * Immutable event value that carries one integer enhance factor. Two instances are equal exactly
 * when their factors match, and the factor itself is the hash code, so equals and hashCode stay
 * consistent.
 */
package app.enhance;

import events.AnimeResultEvent;



public final class EnhanceFactorParams implements AnimeResultEvent {
    public final int factor;

    public EnhanceFactorParams(int i) {
        this.factor = i;
    }

    @Override
    public final String toString() {
        // For factor 3 this yields EnhanceImage(factor=3).
        return new StringBuilder("EnhanceImage(factor=").append(this.factor).append(')').toString();
    }

    @Override
    public final int hashCode() {
        return this.factor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof EnhanceFactorParams) && this.factor == ((EnhanceFactorParams) obj).factor;
    }
}
