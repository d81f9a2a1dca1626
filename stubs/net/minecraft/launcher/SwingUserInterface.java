/*
 * Stand-in for the host launcher (not rebuilt here): its main window, empty.
 */
package net.minecraft.launcher;

import javax.swing.JFrame;

public class SwingUserInterface {
    private final JFrame frame = new JFrame("Launcher");

    public SwingUserInterface() {
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(854, 480);
        frame.setLocationRelativeTo(null);
    }

    public JFrame getFrame() {
        return frame;
    }
}
