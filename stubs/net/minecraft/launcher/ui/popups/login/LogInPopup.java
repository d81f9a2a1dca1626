/*
 * Stand-in for the host launcher (not rebuilt here): the project only finds resources through it.
 */
package net.minecraft.launcher.ui.popups.login;

public class LogInPopup {
}
