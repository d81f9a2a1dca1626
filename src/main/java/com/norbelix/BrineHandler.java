package com.norbelix;

import com.mojang.launcher.OperatingSystem;
import com.mojang.launcher.versions.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.SwingUserInterface;
import net.minecraft.launcher.game.GameLaunchDispatcher;
import net.minecraft.launcher.profile.Profile;
import net.minecraft.launcher.profile.ProfileManager;
import net.minecraft.launcher.updater.MinecraftVersionManager;
import net.minecraft.launcher.updater.VersionList;

/**
 * Static-only helper; all state is shared per JVM and nothing here needs an instance.
 */
public class BrineHandler {
    private static List<Profile> profiles = new ArrayList<>();
    /**
     * Profile name fragment stored by chooseVersion and applied only when startMC runs.
     */
    private static String chv = "";
    private static int version = 0;
    /**
     * Version number of this build; FrmUpdate compares it with the value from getLatestVersion.
     */
    private static int launcherversion = 2;
    
    /**
     * Retorna a última versão do launcher
     * @return Última versão, ou a versão atual se a consulta falhar
     */
    public static int getLatestVersion(){
        // A null result on network failure makes parseInt throw, as does a non-numeric body, so
        // both fall back to this build's own version.
        String resp = requestUrl("http://www.launcher-site.example/api/launcherversion.php");
        try{ 
            return Integer.parseInt(resp);
        }catch(Exception e){
            return launcherversion;
        }
    }
    
    /**
     * Faz uma requisição à api
     * @return Retorna uma String com as respostas da api, ou nulo se falhar
     */
    private static String requestUrl(String url){
        try {
            URL website = new URL(url);
            URLConnection connection = website.openConnection();
            // Connect and each blocked read give up after 3000 ms each, so an unreachable server
            // delays startup by seconds rather than hanging it.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            // Request
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            connection.getInputStream()))) {
                
                // Response
                StringBuilder response = new StringBuilder();
                String inputLine;

                // readLine drops line terminators, so a multi-line body is joined with no
                // separator and a trailing newline does not break parseInt.
                while ((inputLine = in.readLine()) != null) 
                    response.append(inputLine);

                
                return response.toString();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an HTTP error status, ends up here; callers must handle null.
            return null;
        }
    }
        
    /**
     * Copia uma pasta de um lugar para outro
     * @param src File source (pasta)
     * @param dest File destino (pasta)
     */
    public static void copyFolder(File src, File dest){
        // Every error is swallowed, so a partial copy looks the same as a complete one to the
        // caller.
        try{
            if(src == null || !src.exists())
                return;
            src = src.getAbsoluteFile();
            if(!src.exists())
                return;
            if(src.isDirectory()){
                // The mkdirs result is ignored; if it fails, the child copies fail silently.
                if(!dest.exists())
                    dest.mkdirs();

                File[] flist=  src.listFiles();

                // listFiles returns null on an I/O error, so the folder is skipped rather than
                // throwing.
                if(flist == null)
                    return;
                for (File srcFile : flist) {
                    File destFile = new File(dest, srcFile.getName());
                    //Recursive function to copy every file/folder
                    try{
                        // A failing entry is skipped so the remaining siblings are still copied.
                        copyFolder(srcFile, destFile);
                    }
                    catch(Exception e){
                        continue;
                    }
                }
            }
            else{
                // A plain file is copied to dest as a file path, and an existing dest is truncated
                // and overwritten. Both streams are closed even when the copy fails.
                try (InputStream in = new FileInputStream(src);
                     OutputStream out = new FileOutputStream(dest)) {

                    byte[] buffer = new byte[1024];
                    int length;
                    //copy the file content in bytes 
                    while ((length = in.read(buffer)) > 0){
                       out.write(buffer, 0, length);
                    }
                }
            }
        }
        catch(Exception e){
            //A operação é silenciosa
        }
    }
    
    /**
     * Retorna o caminho da pasta de documentos
     * @return Pasta de documentos
     */
    public static File getDocumentsFolder(){
        // Uses Swing's default directory for the platform, the one the file chooser opens at.
        JFileChooser chooser = new JFileChooser(); 
        FileSystemView fileSystemView = chooser.getFileSystemView();
        return fileSystemView.getDefaultDirectory();
    }
    
    /**
     * Deleta uma pasta
     * @param file Pasta a ser deletada
     */
    public static void recursiveDelete(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. Delete
        // results are ignored, so failures are silent.
        if(file == null) return;
        //Directory check
        if (file.isDirectory()) {

            //Get list of all the files
            File[] flist = file.listFiles();
            if(flist != null){
                for (File fls : flist) {
                    recursiveDelete(fls);
                }
            }
        }
        file.delete();
    }    

    /**
     * Inicia o Minecraft, se já houver instância de jogo com a mesma versão 
     * rodando então será mostrado uma caixa de diálogo confirmando o 
     * lançamento de uma segunda instância
     */
    public static void startMC(){
        // Selects and saves the profile matching chv before anything is launched.
        setVersion(chv);
        GameLaunchDispatcher dispatcher = Launcher.getInstance().getLaunchDispatcher();
        if(dispatcher.isRunningInSameFolder()){
            // Only YES launches a second instance; NO or closing the dialog cancels. The cast
            // requires the Swing user interface.
            int answer = JOptionPane.showConfirmDialog(
                    ((SwingUserInterface)Launcher.getInstance().getUserInterface()).getFrame(), //Parent window
                    "Há dois Minecraft's na mesma versão abertos, isto pode causar bugs, tem certeza que deseja continuar?",
                    "Alerta",
                    JOptionPane.YES_NO_OPTION);
            if(answer == JOptionPane.YES_OPTION)
                dispatcher.play();
        }else{
            dispatcher.play();
        }
    }
    
    /**
     * Retorna a versão atual do launcher
     * @return launcherversion
     */
    public static int getLauncherVersion(){
        return launcherversion;
    }
    
    /**
     * Escolhe a versão usada ao iniciar o jogo
     * @param v Nome do perfil
     */
    public static void chooseVersion(String v){
        chv = v;
    }
    
    /**
     * limpa a lista de nicks lembrados
     */
    public static void clearNicks(){
        // Forgets the remembered names, then removes every known UUID one at a time.
        Launcher.getInstance().getProfileManager().getAuthDatabase().getKnownNames().clear();
        for(String uuid : Launcher.getInstance().getProfileManager().getAuthDatabase().getknownUUIDs()){
            Launcher.getInstance().getProfileManager().getAuthDatabase().removeUUID(uuid);
        }
    }
    
    /**
     * Seleciona o primeiro perfil cujo nome contém a versão e salva os perfis
     * @param v Versão procurada no nome do perfil
     */
    private static void setVersion(String v){
        // Picks the first profile in map iteration order whose name contains v, so "1.1" also
        // matches "1.10". If none matches, the selection is unchanged but profiles are still
        // saved.
        ProfileManager manager = Launcher.getInstance().getProfileManager();
        Map<String, Profile> profiles = manager.getProfiles();
        for(Profile profile : profiles.values()){
            System.out.println(profile.getName());
            if(profile.getName().contains(v)){
                System.out.println("Selecionado "+v);
                manager.setSelectedProfile(profile.getName());
                break;
            }
        }
        // A save failure is only logged and never reaches the caller.
        try {
            manager.saveProfiles();
        } catch (IOException ex) {
            Logger.getLogger(BrineHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Retorna a lista de todos os perfis
     * @return lista de todos os perfis
     */
    public static Collection<Profile> getProfiles() {
        ProfileManager manager = Launcher.getInstance().getProfileManager();
        Map<String, Profile> profiles = manager.getProfiles();
        // The returned collection is the values view of the map the manager returned.
        return profiles.values();
    }
    
    /**
     * Retorna um perfil por nome
     * @param name Nome do perfil
     * @return Perfil ou nulo
     */
    public static Profile getProfile(String name) {
        for (Profile profile : getProfiles()) {
            // Case-insensitive exact match; the first hit wins and null is returned when none
            // match.
            if (profile.getName().equalsIgnoreCase(name)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Cria o perfil 1.10 se ainda não existir
     */
    public static void createVersions() {
        ProfileManager manager = Launcher.getInstance().getProfileManager();
        Map<String, Profile> profiles = manager.getProfiles();
        // Any name containing "1.10", such as "1.10.2", counts as already present.
        for(Profile p : profiles.values()) {
            if(p.getName().contains("1.10")){
                return;
            }
        }
        File workingDir = Launcher.getInstance().getLauncher().getWorkingDirectory();
        String javaDir = OperatingSystem.getCurrentPlatform().getJavaDir();
        MinecraftVersionManager versionManager = MinecraftVersionManager.getInstance();
        VersionList versionList = versionManager.getRemoteVersionList();
        
        Profile newProfile = new Profile("1.10");
        newProfile.setGameDir(workingDir);
        newProfile.setAllowedReleaseTypes(null);
        newProfile.setJavaDir(javaDir);
        
        // Takes the first remote id containing "1.10" in list order; with no match the last
        // version id is left unset.
        for(Version remoteVersion : versionList.getVersions()) {
            if(remoteVersion.getId().contains("1.10")){
                newProfile.setLastVersionId(remoteVersion.getId());
                break;
            }
        }
        // Keyed by profile name, the same key setVersion selects by.
        profiles.put(newProfile.getName(), newProfile);
        try {
            manager.saveProfiles();
        } catch (IOException ex) {
            Logger.getLogger(BrineHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
