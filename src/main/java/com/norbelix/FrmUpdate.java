/*
 * Shows an update notice that lets the user either open the download page or continue to the game
 * with the current launcher version. The constructor takes the newest version number. When that
 * number is more than one ahead of BrineHandler.getLauncherVersion(), the continue button starts
 * disabled and a java.util.Timer counts down five seconds on the Swing event thread before
 * enabling it. Continuing closes the window and calls Main.start(). Downloading opens the page in
 * a browser and then closes the window. The window icon and the logo image are loaded from
 * resources when they can be read.
 */
package com.norbelix;

import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import net.minecraft.launcher.ui.LauncherPanel;
import net.minecraft.launcher.ui.popups.login.LogInPopup;

import org.hopto.energy.Main;

public class FrmUpdate extends JFrame {

    /**
     * Crie uma nova janela FrmUpdate recebendo a versão mais atualizada
     * @param version Versão mais atualizada do BrineLauncher
     */
    public FrmUpdate(int version) {
        // initComponents must run first, because every line below changes button text or fills
        // panelLogo, and both are created there.
        initComponents();
        btnAtualizar.setText("Baixar atualização (v"+version+")");
        // Worked example with launcher version 2: a newest version of 4 gives 4 - 2 = 2 > 1, so
        // the countdown runs. A newest version of 3 gives 1, so continuing is allowed at once.
        if(version - BrineHandler.getLauncherVersion() > 1){
            btnContinuar.setEnabled(false);
            // new Timer() starts a non-daemon thread that keeps running until cancel is called,
            // which happens once the countdown ends.
            Timer t = new Timer();
            // TimerTask runs on the Timer's background thread, so each tick hands its work to the
            // Swing event thread.
            t.schedule(new TimerTask() {
                // con is read and changed only inside invokeLater tasks, so only the event thread
                // touches it. The first tick shows 5 with no delay, then 4, 3, 2 and 1 follow one
                // second apart. The sixth tick, about five seconds in, sees 0 and enables the
                // button.
                private int con = 5;

                @Override
                public void run() {
                    SwingUtilities.invokeLater(() -> {
                        if(con>0)
                            btnContinuar.setText("Aguarde "+con+" segundos...");
                        else{
                            btnContinuar.setEnabled(true);
                            btnContinuar.setText("Continuar para o jogo (v"+BrineHandler.getLauncherVersion()+")");
                            // Cancelling stops the schedule, so the enabling branch runs once and
                            // the timer thread can end.
                            t.cancel();
                        }
                        // The decrement comes after the check, so the label counts from 5 down to
                        // 1 rather than from 4.
                        con --;
                    });
                }
            }, 0, 1000);
        }else
            btnContinuar.setText("Continuar para o jogo (v"+BrineHandler.getLauncherVersion()+")");
        
        // Centring runs after pack in initComponents, so the final window size is known. It runs
        // before the logo is added, so a loaded logo does not repack or re-centre the frame.
        this.setLocationRelativeTo(null);
        
        // ImageIO.read(URL) closes the stream it opens.
        URL url = LogInPopup.class.getResource("/icon.png");
        if (url != null) {
            try {
                BufferedImage image = ImageIO.read(url);
                this.setIconImage(new ImageIcon(image).getImage());
            } catch (IOException ex) {
                Logger.getLogger(FrmUpdate.class.getName()).log(Level.SEVERE, null, ex);
            }
        } 
        
        JLabel label;
        // If /craftlife.png cannot be read, label stays null and panelLogo keeps its empty 398 by
        // 141 placeholder.
        try {
            BufferedImage image = ImageIO.read(LauncherPanel.class.getResource("/craftlife.png"));
            label = new JLabel(new ImageIcon(image));
        } catch (IOException ex) {
            label = null;
        }
        if (label != null) {
            // The layout is replaced because initComponents gave panelLogo a GroupLayout with
            // empty groups. GroupLayout only lays out components placed in its groups, so a plain
            // add needs a different layout.
            panelLogo.setLayout(new BoxLayout(panelLogo, BoxLayout.Y_AXIS));
            panelLogo.add(label);
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        btnContinuar = new JButton();
        btnAtualizar = new JButton();
        panelLogo = new JPanel();

        // Dispose-on-close lets both buttons close the frame by dispatching a WINDOW_CLOSING
        // event.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Uma nova atualização está disponível!");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel1.setText("Atualização disponível!");

        btnContinuar.setText("Continuar para o jogo");
        btnContinuar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                btnContinuarMouseClicked(evt);
            }
        });

        btnAtualizar.setText("Baixar atualização");
        btnAtualizar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                btnAtualizarMouseClicked(evt);
            }
        });

        GroupLayout panelLogoLayout = new GroupLayout(panelLogo);
        panelLogo.setLayout(panelLogoLayout);
        // The logo panel is only a sized placeholder: 398 pixels wide by 141 high, able to grow.
        // The constructor fills it later.
        panelLogoLayout.setHorizontalGroup(
            panelLogoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        panelLogoLayout.setVerticalGroup(
            panelLogoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 141, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the logo sits at the right with a 65-pixel trailing gap. The buttons are
        // 189 and 314 pixels wide side by side, and the title label is indented 176 pixels below
        // them in the same column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(65, 65, 65))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btnContinuar, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 314, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(176, 176, 176)
                        .addComponent(jLabel1)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(panelLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnContinuar)
                    .addComponent(btnAtualizar))
                .addContainerGap())
        );

        pack();
    }

    private void btnContinuarMouseClicked(MouseEvent evt) {
        // Swing delivers mouseClicked to a disabled button too, so the countdown is honoured here.
        if(!btnContinuar.isEnabled())
            return;
        // Closes this window first, then continues through Main.start; an IOException there is
        // printed and shown to the user.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        try {
            Main.start();
        } catch (IOException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Não foi possível abrir o launcher: "+ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The window closes even when the browser could not be opened. The warning dialog is modal, so
     * it closes only after the user dismisses the message showing the link.
     */
    private void btnAtualizarMouseClicked(MouseEvent evt) {
        openLink("https://www.launcher-site.example/launcher");
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Abre um link no navegador
     */
    private void openLink(String lnk){
        try {
            URI link = new URI(lnk);
            // Desktop is reached by reflection; on any failure, such as a headless or unsupported
            // desktop, the user is shown the link instead.
            Class<?> desktopClass = Class.forName("java.awt.Desktop");
            Object desktop = desktopClass.getMethod("getDesktop").invoke(null);
            // getDesktop and browse are called through reflection. Any exception they throw
            // arrives wrapped in an InvocationTargetException, which the Throwable catch handles
            // like every other failure.
            desktopClass.getMethod("browse", URI.class).invoke(desktop, link);
        } catch (Throwable e) {
            // Falha ao abrir o navegador: mostra o link
            JOptionPane.showMessageDialog(this, "Não foi possível abrir o navegador. Acesse: "+lnk, "Atualização", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * These fields are set only in initComponents. Until it runs they are null, which is why the
     * constructor calls it first.
     */
    private JButton btnAtualizar;
    private JButton btnContinuar;
    private JLabel jLabel1;
    private JPanel panelLogo;
}
