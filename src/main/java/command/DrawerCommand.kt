/*
 * Commands are matched by exact enum name; an unknown or null action gives null from fromAction
 * and false from isCommand.
 */
package command

/**
 * Commands for DrawerService; each travels as an intent action holding its name.
 */
enum class DrawerCommand {
    DrawerToggle, ToolboxToggle, DrawerStop;

    companion object {
        fun isCommand(action: String?) = fromAction(action) != null

        fun fromAction(action: String?) = values().firstOrNull { it.name == action }
    }
}
