/*
 * Kotlin singleton function object run on the floating button's tap.
 */
package app.floating

/**
 * Runs on its own thread each time the floating button is tapped, before the app opens: asks for
 * root again, as the service does when it starts, and closes that shell at once. A failure (no
 * root) is ignored.
 */
object OpenHomeBlock : () -> Unit {
    override fun invoke() {
        try {
            val shell = Runtime.getRuntime().exec("su")
            // Closing the shell's input ends it, so waitFor returns instead of blocking on a shell
            // waiting for commands.
            shell.outputStream.close()
            shell.waitFor()
        } catch (e: Exception) {
        }
    }
}
