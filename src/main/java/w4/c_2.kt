package w4

/** A running Coil image request (coil.request.Disposable) under the shrunk build's name. */
typealias c_2 = coil.request.Disposable
