/*
 * Checks that every DrawerCommand's action string is its enum name, and that null, empty or other
 * action strings are rejected.
 */
package command

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DrawerCommandTest {
    @Test
    fun actionsAreTheEnumNames() {
        for (command in DrawerCommand.values()) {
            assertTrue(DrawerCommand.isCommand(command.name))
            assertEquals(command, DrawerCommand.fromAction(command.name))
        }
        // isCommand and fromAction must agree: each of these gives false and null.
        for (action in listOf(null, "", "drawertoggle", "android.intent.action.MAIN")) {
            assertFalse(DrawerCommand.isCommand(action))
            assertNull(DrawerCommand.fromAction(action))
        }
    }
}
