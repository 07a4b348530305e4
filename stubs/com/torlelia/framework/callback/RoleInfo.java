// Stand-in for the game framework's role info (the host program that loads this plug-in): the game
// hands one over once a role is chosen; the plug-in only checks that it was given.
package com.torlelia.framework.callback;

public class RoleInfo {
}
