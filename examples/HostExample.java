/*
 * Drives BrineHandler's static jobs in the order a host screen would: it opens the launcher, adds
 * versions, lists and looks up profiles, then chooses and starts a version, clears nicks, and
 * finally replaces one folder with a copy of another inside an FrmTransfer window. The arguments
 * are read by position: profile name, version, source folder and destination folder, so a missing
 * one throws ArrayIndexOutOfBoundsException where it is first indexed.
 */
import java.io.File;

import com.norbelix.BrineHandler;
import com.norbelix.FrmTransfer;

import net.minecraft.launcher.profile.Profile;

import org.hopto.energy.Main;

/**
 * Plays the host launcher's part: its screens call BrineHandler's jobs like this.
 * Usage: java -cp target/norbelix-addon-2.jar examples/HostExample.java PERFIL VERSAO ORIGEM DESTINO
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        // Runs before any BrineHandler call, as the tests' setup also does, so a launcher exists
        // for the calls that follow.
        Main.start();
        BrineHandler.createVersions();
        for (Profile profile : BrineHandler.getProfiles())
            System.out.println("Perfil: " + profile.getName() + " (versão " + profile.getLastVersionId() + ")");
        Profile found = BrineHandler.getProfile(args[0]);
        System.out.println("Perfil " + args[0] + ": " + (found == null ? "não encontrado" : found.getName()));
        BrineHandler.chooseVersion(args[1]);
        BrineHandler.startMC();
        BrineHandler.clearNicks();
        System.out.println("Documentos: " + BrineHandler.getDocumentsFolder());

        FrmTransfer transfer = new FrmTransfer();
        transfer.setVisible(true);
        transfer.run(() -> {
            // Deleting the destination first leaves it holding only what the source has; run hands
            // this work to a thread other than the caller's, as FrmTransferTest checks.
            BrineHandler.recursiveDelete(new File(args[3]));
            BrineHandler.copyFolder(new File(args[2]), new File(args[3]));
            transfer.dispose();
            System.out.println("Copiado " + args[2] + " para " + args[3]);
            // exit ends the program although the launcher window opened by Main.start is still
            // showing.
            System.exit(0);
        });
    }
}
