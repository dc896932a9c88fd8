// Stand-in for NetworkX (not served here): how often the library would poll; this stand-in asks on demand instead.
package com.rommansabbir.networkx.strategy

enum class NetworkXObservingStrategy { MEDIUM }
