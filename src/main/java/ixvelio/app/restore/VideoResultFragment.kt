package ixvelio.app.restore

/** The restoration screen names its video fragment this way. */
typealias VideoResultFragment = RestorationVideoResultFragment
