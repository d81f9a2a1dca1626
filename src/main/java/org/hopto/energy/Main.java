/*
 * Chooses at program start between the update window and the launcher. When BrineHandler reports a
 * latest version above the running one, FrmUpdate is shown with that number; otherwise start opens
 * the launcher frame, and an IOException there is printed and shown as an error dialog.
 */
package org.hopto.energy;

import java.io.IOException;

import javax.swing.JOptionPane;

import com.norbelix.BrineHandler;
import com.norbelix.FrmUpdate;

import net.minecraft.launcher.Launcher;

/**
 * Program start: offers a newer launcher when there is one, otherwise opens the launcher.
 */
public class Main {

    /**
     * Inicia o programa, mostrando a janela de atualização se houver versão mais nova
     * @param args Não usados
     */
    public static void main(String[] args) {
        int latest = BrineHandler.getLatestVersion();
        // Only a strictly greater number shows FrmUpdate; an equal one, as with 2 in
        // FrmUpdateTest, opens the launcher.
        if(latest > BrineHandler.getLauncherVersion())
            new FrmUpdate(latest).setVisible(true);
        else
            try {
                start();
            } catch (IOException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "Não foi possível abrir o launcher: "+ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
    }

    /**
     * Cria o launcher, carregando os perfis salvos, e mostra a sua janela
     */
    public static void start() throws IOException {
        new Launcher().getUserInterface().getFrame().setVisible(true);
    }
}
