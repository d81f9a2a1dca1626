/*
 * Tests the update window FrmUpdate and Main.main's choice to show it. Windows are shown and
 * clicked on the event thread through invokeAndWait, and buttons are found by walking the
 * component tree. Every window is disposed after each test. The tests expect the continue button
 * to stay disabled through a countdown of about five seconds when the new version is two ahead,
 * and to be enabled at once for a gap of one.
 */
package com.norbelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.hopto.energy.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.launcher.Launcher;

class FrmUpdateTest {
    @TempDir
    Path dir;

    @AfterEach
    void closeWindows() {
        for (Window window : Window.getWindows())
            window.dispose();
    }

    /** All components of type inside container, in order. */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                found.add(type.cast(component));
            if (component instanceof Container)
                found.addAll(find((Container) component, type));
        }
        return found;
    }

    private static FrmUpdate show(int version) throws Exception {
        FrmUpdate frame = new FrmUpdate(version);
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        return frame;
    }

    /** Clicks the button as the mouse does, even disabled; Xvfb may misreport window positions. */
    private static void click(JButton button) throws Exception {
        // Dispatching the event to the button directly does not depend on where the window sits on
        // screen; the point is the button's centre.
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, button.getWidth() / 2, button.getHeight() / 2, 1, false, MouseEvent.BUTTON1)));
    }

    private static boolean updateShown() {
        for (Window window : Window.getWindows())
            if (window instanceof FrmUpdate && window.isShowing())
                return true;
        return false;
    }

    @Test
    void startShowsTheUpdateWindowOnlyForANewerVersion() throws Exception {
        // Main.main may open the launcher, so its working folder is moved into the temp folder
        // first.
        System.setProperty("launcher.workDir", dir.toString());
        // A latest version of 2, equal to the running one, must open the launcher frame and no
        // update window; 4 must show FrmUpdate.
        BrineHandlerTest.withUpdateServer("2", () -> { Main.main(new String[0]); return null; });
        assertFalse(updateShown());
        assertTrue(Launcher.getInstance().getUserInterface().getFrame().isShowing());
        BrineHandlerTest.withUpdateServer("4", () -> { Main.main(new String[0]); return null; });
        assertTrue(updateShown());
    }

    @Test
    void continueWaitsOutTheCountdownThenStartsTheLauncher() throws Exception {
        System.setProperty("launcher.workDir", dir.toString());
        FrmUpdate frame = show(4);
        JButton continuar = find(frame.getContentPane(), JButton.class).get(0);
        assertFalse(continuar.isEnabled());
        // Version 4 is two ahead: a click while disabled must leave the frame open, and after 5.5
        // s the button must be enabled and labelled with the running version, and a click must
        // dispose the frame and open the launcher.
        click(continuar);
        assertTrue(frame.isDisplayable());
        Thread.sleep(5500);
        assertTrue(continuar.isEnabled());
        assertEquals("Continuar para o jogo (v2)", continuar.getText());
        click(continuar);
        assertFalse(frame.isDisplayable());
        assertTrue(Launcher.getInstance().getUserInterface().getFrame().isShowing());
    }

    @Test
    void aGapOfOneVersionLetsContinueAtOnce() throws Exception {
        // Index 0 is the continue button and 1 the download button, in the order find returns
        // them.
        List<JButton> buttons = find(show(3).getContentPane(), JButton.class);
        assertTrue(buttons.get(0).isEnabled());
        assertEquals("Continuar para o jogo (v2)", buttons.get(0).getText());
        assertEquals("Baixar atualização (v3)", buttons.get(1).getText());
    }
}
