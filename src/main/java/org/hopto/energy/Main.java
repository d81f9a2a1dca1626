package org.hopto.energy;

import java.io.IOException;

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
    public static void main(String[] args) throws IOException {
        int latest = BrineHandler.getLatestVersion();
        if(latest > BrineHandler.getLauncherVersion())
            new FrmUpdate(latest).setVisible(true);
        else
            start();
    }

    /**
     * Cria o launcher, carregando os perfis salvos, e mostra a sua janela
     */
    public static void start() throws IOException {
        new Launcher().getUserInterface().getFrame().setVisible(true);
    }
}
