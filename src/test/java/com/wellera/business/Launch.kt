package com.wellera.business

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Entry point of the start command: runs AppLauncher under Robolectric. */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println(it.trace) }
        println("launch ok=" + result.wasSuccessful())
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
