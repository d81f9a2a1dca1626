/*
 * Shows a fixed, non-resizable popup that tells the user to wait while the launcher makes changes,
 * and offers run(Runnable) to do the slow work on a new background thread. The constructor builds
 * the two labels, centres the window on screen and sets the window icon from /icon.png when that
 * resource exists. Nothing in the class shows, hides or disposes the window, so the caller must do
 * that around the work it passes to run.
 */
package com.norbelix;

import java.awt.Font;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import net.minecraft.launcher.ui.popups.login.LogInPopup;

public class FrmTransfer extends JFrame {

    /**
     * Cria uma nova janela de espera; use run(Runnable) para fazer operações que vão demorar
     */
    public FrmTransfer() {
        initComponents();
        // Centring comes after initComponents because pack there fixes the window size that
        // setLocationRelativeTo needs to place it in the middle of the screen.
        this.setLocationRelativeTo(null);
        
        // The icon is optional; a missing resource keeps the default icon.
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
    }
    
    /**
     * Each call starts a fresh thread and returns at once, without waiting for the Runnable to
     * finish. Any Swing changes the Runnable makes must be passed back to the event thread.
     */
    public void run(Runnable r){
        new Thread(r).start();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        // The close button is ignored, so the user cannot dismiss the notice mid-operation. Only
        // code that hides or disposes the frame removes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Aguarde...");
        setResizable(false);
        setType(Window.Type.POPUP);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel1.setText("O launcher está fazendo algumas alterações");

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        jLabel2.setText("Aguarde...");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(91, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addGap(79, 79, 79))
            .addGroup(layout.createSequentialGroup()
                .addGap(222, 222, 222)
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(78, 78, 78)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 142, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addGap(49, 49, 49))
        );

        pack();
    }


    private JLabel jLabel1;
    private JLabel jLabel2;
}
