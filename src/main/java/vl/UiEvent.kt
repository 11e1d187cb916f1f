package vl

/** Marker of a one-time screen event that an error can carry, so the screen can retry it. */
interface UiEvent
