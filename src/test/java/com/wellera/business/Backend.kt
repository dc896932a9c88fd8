package com.wellera.business

import backend.BackendServer

/** Starts the backend stand-in once, on a free loopback port, and points the app's base URL at it. */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("backend.url", it.url()) }
    }
}
