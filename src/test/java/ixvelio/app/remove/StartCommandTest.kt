/*
 * Runs StartAppRun through JUnitCore with System.out captured, then checks that the run passed and
 * that its printout names HomeActivity, an Anime Styles label and a style list starting with
 * Classic anime.
 */
package ixvelio.app.remove

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** README's start command (StartApp's run): the launcher's app talks to the stand-in server that the command started. */
class StartCommandTest {
    @Test
    fun theStartedAppOpensHomeAndReachesTheServerItStarted() {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        val result = try {
            JUnitCore.runClasses(StartAppRun::class.java)
        } finally {
            // Restored in finally, so a run that throws still gives the console back.
            System.setOut(console)
        }
        val printed = out.toString()
        assertTrue(result.failures.joinToString { it.trace }, result.wasSuccessful())
        assertTrue(printed, printed.contains("Now showing HomeActivity:") && printed.contains("MaterialTextView: Anime Styles"))
        assertTrue(printed, printed.contains("Anime styles from the stand-in server: [Classic anime,"))
    }
}
