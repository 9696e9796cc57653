package com.lorvirex;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

/**
 * The device's APK signature check, the host's part under Robolectric (registered in
 * robolectric.properties): the platform's own verifier needs natives and JDK internals that the
 * sandbox does not have, so an archive's signers are read here from its JAR signature, which the
 * JDK verifies. The package name still comes from the platform's parser. An unsigned archive, or
 * one with an unsigned or altered entry, reads as null, as on a device. {@link #signAppArchive}
 * signs the app's resource archive with a new key, as a release build would.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowApkVerifier extends ShadowApplicationPackageManager {
  /**
   * Used for the temporary keystore and its one key alone.
   */
  private static final char[] PASSWORD = "host-glue".toCharArray();

  @Implementation
  @Override
  protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
    // The parser is asked without GET_SIGNATURES; the signatures are filled in below only when the
    // caller asked for them.
    PackageInfo info = super.getPackageArchiveInfo(archiveFilePath, flags & ~PackageManager.GET_SIGNATURES);
    if (info == null || (flags & PackageManager.GET_SIGNATURES) == 0) {
      return info;
    }
    // true turns on JAR signature verification.
    try (JarFile jar = new JarFile(archiveFilePath, true)) {
      Certificate[] signers = null;
      for (JarEntry entry : Collections.list(jar.entries())) {
        // META-INF holds the signature files themselves, which are not signed entries.
        if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
          continue;
        }
        // An entry's certificates are known only after its data is read to the end; an altered
        // entry throws here, which the catch turns into null.
        try (InputStream in = jar.getInputStream(entry)) {
          in.readAllBytes();
        }
        Certificate[] certificates = entry.getCertificates();
        // Every entry must carry the same signer chain; one unsigned entry or one with another
        // signer makes the whole archive read as unsigned.
        if (certificates == null || (signers != null && !Arrays.equals(signers, certificates))) {
          return null;
        }
        signers = certificates;
      }
      // No signed entry at all, such as an archive of only directories and META-INF.
      if (signers == null) {
        return null;
      }
      // One Signature per certificate of the chain, in its order.
      info.signatures = new Signature[signers.length];
      for (int i = 0; i < signers.length; i++) {
        info.signatures[i] = new Signature(signers[i].getEncoded());
      }
      return info;
    } catch (Exception e) {
      return null;
    }
  }

  /** Writes the app's resource archive, signed with a new key, to out; returns the key's signature. */
  public static Signature signAppArchive(File out) throws Exception {
    Properties config = new Properties();
    try (InputStream in = ShadowApkVerifier.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
      // Properties.load throws NullPointerException when the resource is absent.
      config.load(in);
    }
    File keystore = File.createTempFile("release-key", ".p12");
    // Only the unique name is kept; keytool would otherwise try to load the existing empty file as
    // a keystore.
    keystore.delete();
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
        "-genkeypair", "-alias", "release", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
        "-dname", "CN=Lorvirex", "-storetype", "PKCS12", "-keystore", keystore.getPath(),
        "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
        .redirectErrorStream(true).start();
    // Output is drained before waitFor so a full pipe cannot block keytool; stderr is merged into
    // it above.
    keytool.getInputStream().readAllBytes();
    if (keytool.waitFor() != 0) {
      throw new IllegalStateException("keytool failed");
    }
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keystore)) {
      store.load(in, PASSWORD);
    }
    // The keystore file is removed once loaded; the key remains only in memory.
    keystore.delete();
    KeyStore.PrivateKeyEntry key = (KeyStore.PrivateKeyEntry)
        store.getEntry("release", new KeyStore.PasswordProtection(PASSWORD));
    try (ZipFile archive = new ZipFile(config.getProperty("android_resource_apk"));
        OutputStream signed = new FileOutputStream(out)) {
      new JarSigner.Builder(key).build().sign(archive, signed);
    }
    // Same encoding as getPackageArchiveInfo produces, so the installed and downloaded signatures
    // compare equal.
    return new Signature(key.getCertificate().getEncoded());
  }
}
